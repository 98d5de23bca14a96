/*
 * Wraps one ad loaded through the com.facebook.ads SDK (a native ad, an interstitial or a banner
 * view) behind the AdMode interface, so the rest of the ad code can handle it without knowing the
 * SDK. In the shown requests, each successful load fills one of the three holders, and banners and
 * interstitials also set the format. convert() then wraps the model in an AppAd tagged FAN.
 * Display goes through this model or through the FanAdRegister it creates, which reads the same
 * interstitial back.
 */
package com.tallatix.ad.fan;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADFormat;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.model.AdRegister;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public class FanAdModel implements AdMode {

    /**
     * Set only by native loads; while it is null, getAdChoiceView returns null.
     */
    private NativeAd metaNativeAd;

    private InterstitialAd mInterstitialAd;

    private ADFormat adFormat;

    private View bannerView;

    @Override
    public AppAd convert() {
        // Each call builds a fresh AppAd pointing back at this model, so two calls give two
        // distinct wrappers of the same ad.
        AppAd appAd = new AppAd();
        appAd.setAdSource(AdType.FAN);
        appAd.setAdMode(this);
        return appAd;
    }

    @Override
    public void destroyInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    @Override
    public View getAdChoiceView(Context context, AppAd appAd) {
        // Only native models get an AdChoices view; banner and interstitial models get null. Each
        // call creates a new view.
        if (metaNativeAd != null) {
            AdChoicesView adChoicesView = new AdChoicesView(context, metaNativeAd, true);
            Log.d(FanAdModel.class.getName(), "getAdChoicesView----------------" + adChoicesView);
            return adChoicesView;
        }
        return null;
    }

    @Override
    public ADFormat getAdFormat() {
        return adFormat;
    }


    @Override
    public AdType getAdSource() {
        // Fixed, whichever ad holder is set.
        return AdType.FAN;
    }


    @Override
    public AdRegister getAdRegister(Context context, AdListener adListener) {
        // A new register on every call, bound to this model so that its showInterstitialAd can
        // reach the stored interstitial.
        return new FanAdRegister(context, this, adListener);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public NativeAd getMetaNativeAd() {
        return metaNativeAd;
    }


    @Override
    public void setAdFormat(ADFormat adFormat) {
        this.adFormat = adFormat;
    }


    @Override
    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
    }

    public void setMetaNativeAd(NativeAd metaNativeAd) {
        this.metaNativeAd = metaNativeAd;
    }


    @Override
    public void showInterstitialAd() {
        // Showing is skipped with no error when no interstitial is set or the SDK reports it has
        // not finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }
}
