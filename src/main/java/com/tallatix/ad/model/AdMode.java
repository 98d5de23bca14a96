package com.tallatix.ad.model;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADFormat;
import com.tallatix.ad.enums.AdType;

/**
 * One loaded ad of a network: converts to an AppAd, holds its banner or interstitial and shows it.
 */
public interface AdMode {

    AppAd convert();

    void destroyInterstitialAd();

    ADFormat getAdFormat();

    AdType getAdSource();

    AdRegister getAdRegister(Context context, AdListener listener);

    View getAdChoiceView(Context context, AppAd ad);

    View getBannerView();

    void setAdFormat(ADFormat format);

    void setBannerView(View bannerView);

    void showInterstitialAd();
}
