package com.tallatix.activity;

import com.tallatix.ad.LogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The splash interstitial's listener: a loaded ad is shown unless the splash has already moved on
 * or is paused, and closing it opens main.
 */
class AdmobListener extends AdListener {
    final SplashActivity activity;
    final InterstitialAd interstitialAd;

    AdmobListener(SplashActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        LogUtil.d("splash ad loaded");
        activity.adLoaded = true;
        if (!activity.navigated && !activity.paused && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClosed() {
        activity.goToMain();
    }
}
