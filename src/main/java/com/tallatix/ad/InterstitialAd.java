/*
 * Minimal interstitial handle: it checks its inputs, keeps the listener from the latest load and
 * sends load, show and destroy calls to the AdManager singleton. Context and listener are soft
 * references that may read as null after collection.
 */
package com.tallatix.ad;

import android.content.Context;

import com.tallatix.ad.enums.ADSlot;

import java.lang.ref.SoftReference;

public class InterstitialAd {
    private final SoftReference<Context> mContext;
    private int adCount;
    private final ADSlot mAdSlot;
    private SoftReference<AdListener> mAdListener;

    public InterstitialAd(Context context, ADSlot adSlot, int adCount) {
        this.mContext = new SoftReference<>(context);
        if (adCount > 0) {
            this.adCount = adCount;
        } else {
            this.adCount = 1;
        }
        this.mAdSlot = adSlot;
    }

    public void destroy(AppAd ad) {
        // A null ad is accepted, since the manager skips it.
        AdManager.instance().destroy(ad);
    }

    public void loadInterstitialAd(AdListener listener) {
        if (this.mContext.get() == null || this.adCount <= 0 || listener == null) {
            LogUtil.e("load ad with invalid params");
            return;
        }
        this.adCount = 1;
        this.mAdListener = new SoftReference<>(listener);
        AdManager.instance().requestInterstitialAd(this.mAdSlot, this.mAdListener.get());
    }

    public void show(AppAd ad) {
        // No listener is passed; the manager shows through the ad's mode directly.
        AdManager.instance().show(ad);
    }
}
