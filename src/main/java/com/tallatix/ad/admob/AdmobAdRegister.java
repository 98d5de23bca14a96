/*
 * Binds AdMob ads to the UI. Both registerViewForInteraction overloads leave views untouched.
 * showInterstitialAd ignores its ad argument and shows the interstitial of the AdMode passed at
 * construction, but only when that mode is an AdmobModel whose InterstitialAd has finished
 * loading.
 */
package com.tallatix.ad.admob;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.model.AdRegister;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class AdmobAdRegister extends AdRegister
{

    public AdmobAdRegister(Context context, AdMode mode, AdListener listener)
    {
        super(context, mode, listener);
    }

    @Override
    public void registerViewForInteraction(AppAd ad, View adView)
    {
    }

    @Override
    public void registerViewForInteraction(AppAd ad, List<View> clickableViews)
    {

    }

    @Override
    public void showInterstitialAd(AppAd ad)
    {
        if (mAdMode != null && mAdMode instanceof AdmobModel)
        {
            InterstitialAd interstitialAd = ((AdmobModel) mAdMode).getInterstitialAd();
            if (interstitialAd != null && interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        }
    }
}
