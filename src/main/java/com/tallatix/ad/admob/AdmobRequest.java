/*
 * Loads AdMob banners and interstitials through the Google Mobile Ads SDK on behalf of the
 * AdRequest base. Each load uses the application context from ADSDK and the ad unit id from
 * getRealPid. On success the ad is wrapped in an AdmobModel and an AppAd, stored in the inherited
 * adCache and passed to callback.onSuccess; any load error is reported as ADError.LOAD_NO_FILL.
 * Interstitials also forward the close event through onAdClosed, and native requests do nothing
 * here.
 */
package com.tallatix.ad.admob;

import android.app.Application;
import android.util.Log;

import com.tallatix.ad.ADError;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADFormat;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.logic.BaseAdLoader;
import com.tallatix.ad.model.AdMode;
import com.tallatix.ad.request.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdmobRequest extends AdRequest
{

    public AdmobRequest(ADSlot slot, int adCount)
    {
        super(slot, adCount);
    }

    @Override
    protected void realRequestBannerAd(BannerSize bannerSize, final BaseAdLoader.ADCallBack callback)
    {
        final AdView adView = new AdView(ADSDK.getContext());

        // Sizes are matched by width and height in dp. 300x250 selects MEDIUM_RECTANGLE, and
        // 320x50 selects SMART_BANNER rather than the fixed BANNER, so the served banner spans the
        // screen width.
        if (bannerSize.getWidth() == AdSize.MEDIUM_RECTANGLE.getWidth() && bannerSize.getHeight() == AdSize.MEDIUM_RECTANGLE.getHeight())
        {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }
        else if (bannerSize.getWidth() == AdSize.BANNER.getWidth() && bannerSize.getHeight() == AdSize.BANNER.getHeight())
        {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        else
        {
            // For any other BannerSize the method returns without calling the callback, so AdMob
            // reports neither success nor failure.
            return;
        }

        adView.setAdUnitId(getRealPid(ADSDK.getContext()));

        // The name is fully qualified because the simple name AdRequest refers to the imported
        // superclass.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The listener is attached before loadAd, so no load event is missed.
        adView.setAdListener(new AdListener()
        {

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Every error code collapses to LOAD_NO_FILL; the code itself only reaches the
                // log.
                super.onAdFailedToLoad(errorCode);
                Log.d("Admob", "------onAdError-------" + errorCode);
                if (callback != null)
                    callback.onFailure(ADError.LOAD_NO_FILL);

            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                if (callback != null)
                {
                    AdmobModel model = new AdmobModel();
                    model.setBannerView(adView);
                    model.setAdFormat(ADFormat.BANNER);
                    List<AdMode> list = new ArrayList<AdMode>();
                    list.add(model);
                    // Without an adCache there is nowhere to put the result, so a banner that did
                    // load is reported as a failure.
                    if (null == adCache)
                    {
                        if (callback != null)
                            callback.onFailure(ADError.LOAD_NO_FILL);
                        return;
                    }
                    List<AppAd> ads = new ArrayList<AppAd>();
                    AppAd appAd = model.convert();
                    if (appAd != null)
                    {
                        ads.add(appAd);
                    }

                    // These three fields are overwritten rather than appended, so adCache holds
                    // only this latest ad.
                    adCache.adType = getAdType();
                    adCache.adModes = list;
                    adCache.yodaAdList = ads;

                    if (callback != null)
                        callback.onSuccess(adCache);
                }

            }
        });
        adView.loadAd(adRequest);

    }

    /**
     * Stamped into adCache.adType on each successful load.
     */
    @Override
    protected AdType getAdType()
    {
        return AdType.ADMOB;
    }

    @Override
    protected void realRequestInterstitialAd(final BaseAdLoader.ADCallBack callback)
    {
        final Application context = ADSDK.getContext();
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getRealPid(context));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener()
        {
            // Closing the shown interstitial passes back the adCache that was filled when the ad
            // loaded.
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                callback.onAdClosed(adCache);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                Log.d("Admob", "------onAdError-------" + errorCode);
                if (callback != null)
                    callback.onFailure(ADError.LOAD_NO_FILL);
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                if (callback != null)
                {
                    AdmobModel model = new AdmobModel();
                    model.setAdFormat(ADFormat.INTERTITIAL);
                    // The model keeps the InterstitialAd so AdmobModel.showInterstitialAd or
                    // AdmobAdRegister can show it later.
                    model.setInterstitialAd(interstitialAd);
                    List<AdMode> list = new ArrayList<AdMode>();
                    list.add(model);
                    // As with banners, an interstitial that loads while adCache is null becomes a
                    // LOAD_NO_FILL failure.
                    if (null == adCache)
                    {
                        if (callback != null)
                            callback.onFailure(ADError.LOAD_NO_FILL);
                        return;
                    }
                    List<AppAd> ads = new ArrayList<AppAd>();
                    AppAd appAd = model.convert();
                    if (appAd != null)
                    {
                        ads.add(appAd);
                    }

                    adCache.adType = getAdType();
                    adCache.adModes = list;
                    adCache.yodaAdList = ads;

                    if (callback != null)
                        callback.onSuccess(adCache);
                }

            }
        });
    }

    /**
     * Nothing is requested and adCallBack is never called; MangaAdLoader sends native requests to
     * FAN only.
     */
    @Override
    protected void realRequestNativeAd(BaseAdLoader.ADCallBack adCallBack)
    {

    }

}
