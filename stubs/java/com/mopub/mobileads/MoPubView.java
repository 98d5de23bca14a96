// Stand-in for MoPub's MoPubView (the SDK is not served by any registry).
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: a labelled 50 dp placeholder. loadAd answers on the main thread and fails without an
 * ad unit id.
 */
public class MoPubView extends TextView {
    private String adUnitId;
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
        setText("MoPub Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    /**
     * Unlike MoPub, this stub sends no request and never reports no fill: any non-empty ad unit id
     * loads, and only an empty one fails.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerAdListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    bannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.MISSING_AD_UNIT_ID);
                } else {
                    bannerAdListener.onBannerLoaded(MoPubView.this);
                }
            }
        });
    }

    public void destroy() {
        bannerAdListener = null;
    }

    public interface BannerAdListener {

        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
