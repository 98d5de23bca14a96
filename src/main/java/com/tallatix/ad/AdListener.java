package com.tallatix.ad;

import java.util.List;

/**
 * Callbacks of one ad request. ResponseHandler calls them on the main thread.
 */
public abstract class AdListener {

    public abstract void onAdLoaded(List<AppAd> ads);

    public abstract void onShown(AppAd ad);

    public abstract void onClick(AppAd ad);

    public abstract void onError(ADError error);

    /**
     * Called when an interstitial of this request is closed.
     */
    public void onAdClose() {
    }
}
