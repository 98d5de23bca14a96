/*
 * Receives MoPub interstitial events for the detail screen and holds that activity; every callback
 * body here is empty, so load, failure, show, click and dismiss events leave the activity
 * unchanged.
 */
package com.tallatix.activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class ResDetailAdListener implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Detail activity this listener was built for; no callback here reads it.
     */
    final ResDetailActivity activity;

    ResDetailAdListener(ResDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
