// Stand-in for Google Mobile Ads' AdListener (the SDK is not served by any registry).
package com.google.android.gms.ads;

/**
 * Load and display callbacks of an AdView or InterstitialAd, all on the main thread.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
