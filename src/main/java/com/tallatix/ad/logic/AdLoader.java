/*
 * Base for loaders that keep one slot, the number of ads asked for and the listener for the
 * results. Subclasses decide how native, interstitial and banner requests are made.
 */
package com.tallatix.ad.logic;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.BannerSize;

/**
 * Loads ads of one slot for one listener.
 */
public abstract class AdLoader {
    protected final ADSlot mAdSlot;
    protected final int mAdCount;
    protected final AdListener mAdListener;

    public AdLoader(ADSlot adSlot, int adCount, AdListener listener) {
        this.mAdSlot = adSlot;
        this.mAdCount = adCount;
        this.mAdListener = listener;
    }

    protected abstract void requestNativeAd();

    protected abstract void requestInterstitialAd();

    protected abstract void requestBannerAd(BannerSize size);
}
