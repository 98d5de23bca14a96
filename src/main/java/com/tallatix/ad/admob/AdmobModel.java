/*
 * Holds one loaded AdMob ad, either a banner View or an InterstitialAd, together with its format,
 * as filled in by AdmobRequest. convert wraps the model in an AppAd tagged ADMOB that points back
 * to it. getAdRegister returns an AdmobAdRegister bound to this model, so showing an interstitial
 * through either path reaches the same InterstitialAd.
 */
package com.tallatix.ad.admob;

import android.content.Context;
import android.view.View;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADFormat;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.model.AdRegister;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobModel implements AdMode
{

    private ADFormat adFormat;
    /**
     * Set only for banners; it stays null for interstitial models.
     */
    private View bannerView;
    private InterstitialAd interstitialAd;

    @Override
    public AppAd convert()
    {
        // The AppAd keeps a reference to this model, which is how MangaAdLoader.checkCache gets an
        // AdMode back from a cached AppAd.
        AppAd ad = new AppAd();
        ad.setAdSource(AdType.ADMOB);
        ad.setAdMode(this);
        return ad;
    }

    @Override
    public void destroyInterstitialAd()
    {
        if (interstitialAd != null)
        {
        }
    }

    @Override
    public ADFormat getAdFormat()
    {
        return adFormat;
    }

    @Override
    public AdType getAdSource()
    {
        return AdType.ADMOB;
    }

    @Override
    public AdRegister getAdRegister(Context context, AdListener listener)
    {
        return new AdmobAdRegister(context, this, listener);
    }

    @Override
    public View getAdChoiceView(Context context, AppAd ad)
    {
        // This model supplies no AdChoices view for AdMob ads, so callers receive null.
        return null;
    }

    @Override
    public View getBannerView()
    {
        return bannerView;
    }

    public InterstitialAd getInterstitialAd()
    {
        return interstitialAd;
    }

    @Override
    public void setAdFormat(ADFormat format)
    {
        this.adFormat = format;
    }

    @Override
    public void setBannerView(View bannerView)
    {
        this.bannerView = bannerView;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd)
    {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Same guard as AdmobAdRegister.showInterstitialAd. With no interstitial set, nothing happens.
     */
    @Override
    public void showInterstitialAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }
}
