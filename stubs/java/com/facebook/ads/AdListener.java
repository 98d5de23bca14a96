// Stand-in for Audience Network's AdListener (the SDK is not served by any registry).
package com.facebook.ads;

/**
 * Load callbacks of a banner or interstitial, on the main thread.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
