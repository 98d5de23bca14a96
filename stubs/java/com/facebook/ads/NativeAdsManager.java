// Stand-in for Audience Network's NativeAdsManager (the SDK is not served by any registry).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to a number of native ads for one placement id and hands them out in turn. The answer
 * comes on the main thread once both the load has ended and a listener is set, in either order.
 */
public class NativeAdsManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int adCount;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;
    private boolean answered;
    private boolean notified;

    public NativeAdsManager(Context context, String placementId, int adCount) {
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(placementId)) {
                    for (int i = 1; i <= adCount; i++) {
                        ads.add(new NativeAd());
                    }
                }
                answered = true;
                notifyListener();
            }
        });
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyListener();
            }
        });
    }

    private void notifyListener() {
        Listener target;
        synchronized (this) {
            if (!answered || listener == null || notified) {
                return;
            }
            notified = true;
            target = listener;
        }
        if (ads.isEmpty()) {
            target.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        } else {
            target.onAdsLoaded();
        }
    }

    public boolean isLoaded() {
        return !ads.isEmpty();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        NativeAd ad = ads.get(next % ads.size());
        next++;
        return ad;
    }

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
