/*
 * Fetches ads for one slot by sending requests to the FAN and AdMob request classes, each
 * reporting through its own ADCallBack tagged with the network type. Every request path first
 * needs the ad configuration. If AdCacheManager has none, ADSDK.initConfig is called and the
 * request continues only from its onSuccess; onError sends nothing. Native requests first consult
 * AdCacheManager.resultAds and go only to FAN on a cache miss, while interstitial and banner
 * requests go to both networks. Cached lists are pruned of ads whose hasImpl is set, and an ad is
 * reused while it is under an hour old.
 */
package com.tallatix.ad;

import android.text.format.DateUtils;

import com.tallatix.ad.admob.AdmobRequest;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.fan.FanAdRequest;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.ad.logic.BaseAdLoader;
import com.tallatix.ad.logic.ResponseHandler;
import com.tallatix.ad.model.AdMode;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MangaAdLoader extends BaseAdLoader
{

    public MangaAdLoader(ADSlot slot, int adCount, AdListener listener)
    {
        super(slot, adCount, listener);

    }

    @Override
    protected void requestNativeAd()
    {

        // A cache hit answers the listener with cached ads and skips both the config check and any
        // network request.
        if (checkCache())
        {
            return;
        }

        if (AdCacheManager.hasConfig())
        {
            doRequestNativeAd();
        }
        else
        {
            ADSDK.initConfig(new ADSDK.ConfigListener()
            {

                @Override
                public void onSuccess(ADConfig adConfig)
                {
                    doRequestNativeAd();
                }

                @Override
                public void onError()
                {

                }
            });
        }
    }

    private void doRequestNativeAd()
    {
        try
        {
            // The FAN native request runs on a worker thread from a newly created pool. The catch
            // only covers failure to submit the task, since exceptions thrown inside run occur on
            // that worker thread.
            final ExecutorService exec = Executors.newCachedThreadPool();
            exec.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    FanAdRequest fanRequest = new FanAdRequest(mAdSlot, mAdCount);
                    fanRequest.requestNativeAd(new ADCallBack(AdType.FAN));

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void requestInterstitialAd()
    {

        if (AdCacheManager.hasConfig())
        {
            doRequestInterstitialAd();
        }
        else
        {
            ADSDK.initConfig(new ADSDK.ConfigListener()
            {

                @Override
                public void onSuccess(ADConfig adConfig)
                {
                    doRequestInterstitialAd();

                }

                @Override
                public void onError()
                {

                }
            });
        }

    }

    private void doRequestInterstitialAd()
    {
        // Both networks are asked back to back without waiting, so two independent results can
        // arrive, one per ADCallBack.
        FanAdRequest fanRequest = new FanAdRequest(mAdSlot, mAdCount);
        fanRequest.requestInterstitialAd(new ADCallBack(AdType.FAN));

        AdmobRequest amRequest = new AdmobRequest(mAdSlot, mAdCount);
        amRequest.requestInterstitialAd(new ADCallBack(AdType.ADMOB));
    }

    /**
     * bannerSize is final so the anonymous ConfigListener can still use it when the config arrives
     * later.
     */
    @Override
    protected void requestBannerAd(final BannerSize bannerSize)
    {
        if (AdCacheManager.hasConfig())
        {

            FanAdRequest fanRequest = new FanAdRequest(mAdSlot, mAdCount);
            fanRequest.requestBannerAd(bannerSize, new ADCallBack(AdType.FAN));

            AdmobRequest amRequest = new AdmobRequest(mAdSlot, mAdCount);
            amRequest.requestBannerAd(bannerSize, new ADCallBack(AdType.ADMOB));
        }
        else
        {
            ADSDK.initConfig(new ADSDK.ConfigListener()
            {

                @Override
                public void onSuccess(ADConfig adConfig)
                {
                    FanAdRequest fanRequest = new FanAdRequest(mAdSlot, mAdCount);
                    fanRequest.requestBannerAd(bannerSize, new ADCallBack(AdType.FAN));

                    AdmobRequest amRequest = new AdmobRequest(mAdSlot, mAdCount);
                    amRequest.requestBannerAd(bannerSize, new ADCallBack(AdType.ADMOB));
                }

                @Override
                public void onError()
                {

                }
            });
        }

    }

    /**
     * Returns the AdMode of the first cached ad for slot that does not have hasImpl set and was
     * created less than an hour ago. Returns null when the slot has no list or no such ad. As a
     * side effect, entries with hasImpl set are removed from the cached list, while expired ones
     * stay.
     */
    public static AdMode checkCache(ADSlot slot)
    {
        if (AdCacheManager.resultAds.containsKey(slot) && AdCacheManager.resultAds.get(slot) != null)
        {
            List<AppAd> ads = AdCacheManager.resultAds.get(slot);
            if (ads != null)
            {
                long currentTime = System.currentTimeMillis();
                Iterator<AppAd> iter = ads.iterator();
                while (iter.hasNext())
                {
                    AppAd ad = iter.next();
                    try
                    {
                        if (ad != null && ad.hasImpl)
                        {
                            iter.remove();
                        }
                        else
                        {
                            // cached ads are reused for up to one hour
                            long diff = Math.abs(currentTime - ad.createTime);
                            // Math.abs treats a createTime in the future the same as one in the
                            // past. For example, an ad created 30 minutes ago gives a diff of
                            // 1,800,000 ms, under HOUR_IN_MILLIS of 3,600,000, so it is returned.
                            // One created 61 minutes ago is skipped and the scan continues.
                            if (diff < DateUtils.HOUR_IN_MILLIS)
                            {
                                LogUtil.e("ad slot " + slot.value + ",pid=" + ad.pid + " has cache return ...");
                                return ad.getAdMode();
                            }
                        }

                    }
                    catch (final Exception e)
                    {
                        // An exception while checking one entry is printed, and the scan moves on
                        // to the next entry.
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Instance variant that needs a listener: with none it returns false and leaves the cache
     * unchanged. On a hit it hands the whole list to mAdListener and clears the pending timeout
     * message on mHandler before returning true.
     */
    private boolean checkCache()
    {
        if (AdCacheManager.resultAds.containsKey(mAdSlot) && AdCacheManager.resultAds.get(mAdSlot) != null)
        {
            List<AppAd> ads = AdCacheManager.resultAds.get(mAdSlot);
            if (ads != null && mAdListener != null)
            {
                long currentTime = System.currentTimeMillis();
                Iterator<AppAd> iter = ads.iterator();
                while (iter.hasNext())
                {
                    AppAd ad = iter.next();
                    if (ad != null && ad.hasImpl)
                    {
                        iter.remove();
                    }
                    else
                    {
                        // cached ads are reused for up to one hour
                        long diff = Math.abs(currentTime - ad.createTime);
                        if (diff < DateUtils.HOUR_IN_MILLIS)
                        {
                            LogUtil.e("ad slot " + mAdSlot.value + ",pid=" + ad.pid + " has cache return ...");
                            // The listener receives the whole remaining list, not just the
                            // matching ad. This includes expired entries and any entries not yet
                            // scanned, which may still have hasImpl set.
                            mAdListener.onAdLoaded(ads);
                            mHandler.removeMessages(ResponseHandler.AD_REQ_TIMEOUT);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
