// Stand-in for Audience Network's NativeAd (the SDK is not served by any registry).
package com.facebook.ads;

/**
 * One native ad with the texts a layout shows.
 */
public class NativeAd extends NativeAdBase implements Ad {
    private final String adHeadline;
    private final String adCallToAction;

    NativeAd(String adHeadline, String adCallToAction) {
        this.adHeadline = adHeadline;
        this.adCallToAction = adCallToAction;
    }

    public String getAdHeadline() {
        return adHeadline;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }
}
