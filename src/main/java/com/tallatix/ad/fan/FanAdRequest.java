/*
 * Requests ads from the com.facebook.ads SDK for one slot and reports them to a BaseAdLoader
 * callback in a common shape. Each loaded ad is wrapped in a FanAdModel and converted to an AppAd,
 * and both lists are stored on the inherited adCache before onSuccess. Banner and interstitial
 * loads are asynchronous and answer from SDK listener callbacks. Native loads block the calling
 * thread on a CountDownLatch until every placement id has answered. SDK errors become ADError
 * values through convertError, and placement ids come from getRealPid.
 */
package com.tallatix.ad.fan;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FanAdRequest extends AdRequest {
    public FanAdRequest(ADSlot slot, int adCount) {
        super(slot, adCount);
    }
    /**
     * Maps SDK error codes onto ADError constants, treating server, cache and internal errors the
     * same as no fill. Any other code becomes ADError 3008, whose message joins the SDK code and
     * message with a colon; for example, code 42 with message "x" gives "42:x".
     */
    private ADError convertError(AdError error) {
        ADError result;
        switch (error.getErrorCode()) {
            case AdError.NETWORK_ERROR_CODE:
                result = ADError.NETWORK_ERROR;
                break;
            case AdError.NO_FILL_ERROR_CODE:
                result = ADError.LOAD_NO_FILL;
                break;
            case AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE:
                result = ADError.LOAD_TOO_FREQUENTLY;
                break;
            case AdError.SERVER_ERROR_CODE:
            case AdError.CACHE_ERROR_CODE:
            case AdError.INTERNAL_ERROR_CODE:
                result = ADError.LOAD_NO_FILL;
                break;
            default:
                result = new ADError(3008, error.getErrorCode() + ":" + error.getErrorMessage());
                break;
        }
        return result;
    }
    /**
     * Loads up to mAdCount native ads for one placement id and appends them to the shared
     * yodaAdList. The caller waits on countDownLatch, which this request counts down on error,
     * when nothing comes back, or after its ads are added.
     */
    private void doRequest(Application context, String pid, final List<AppAd> yodaAdList, final CountDownLatch countDownLatch) {
        // Uses one manager per placement id, asking it for mAdCount distinct ads.
        // MediaCacheFlag.ALL has the SDK cache the ads' media as part of the load.
        final NativeAdsManager nativeAdsManager = new NativeAdsManager(context, pid, mAdCount);
        Log.d("FanNativeAd", "--------LoadAd-------pid=" + pid + ":::::number=" + mAdCount);
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdError(AdError adError) {
                // An error still counts down, so one failed placement does not keep the waiting
                // thread blocked; it simply adds no ads.
                Log.d("FanNativeAd", "------onAdError-------" + adError.getErrorMessage());
                countDownLatch.countDown();
            }
            @Override
            public void onAdsLoaded() {
                try {
                    Log.d(getClass().getName(), "------onAdsLoaded-------");
                    if (nativeAdsManager.isLoaded()) {
                        // Pulls exactly getUniqueNativeAdCount ads; a count of 3 calls
                        // nextNativeAd three times. A count of 0 leaves the list empty and
                        // releases the latch at once.
                        int adCount = nativeAdsManager.getUniqueNativeAdCount();
                        List<NativeAd> sourceAds = new ArrayList<>();
                        for (int i = adCount; i > 0; i--) {
                            sourceAds.add(nativeAdsManager.nextNativeAd());
                        }
                        if (sourceAds.isEmpty()) {
                            countDownLatch.countDown();
                            return;
                        } else {
                            List<AdMode> adModes = new ArrayList<>();
                            for (NativeAd nativeAd : sourceAds) {
                                FanAdModel adModel = new FanAdModel();
                                adModel.setMetaNativeAd(nativeAd);
                                adModes.add(adModel);
                                // convert already sets source and mode; pid is stamped so each
                                // AppAd records which of the comma-separated placements it came
                                // from.
                                AppAd ad = adModel.convert();
                                if (ad != null) {
                                    ad.pid = pid;
                                    ad.setAdSource(getAdType());
                                    ad.setAdMode(adModel);
                                    yodaAdList.add(ad);
                                }
                            }
                            // Every placement that loads overwrites adCache.adModes. With several
                            // pids it ends up holding only the models of the placement that
                            // answered last, while yodaAdList collects the ads of all of them.
                            if (adCache != null) {
                                adCache.adType = getAdType();
                                adCache.adModes = adModes;
                                countDownLatch.countDown();
                            } else {
                                countDownLatch.countDown();
                            }
                        }
                    }
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected AdType getAdType() {
        return AdType.FAN;
    }

    @Override
    protected void realRequestBannerAd(BannerSize bannerSize, final BaseAdLoader.ADCallBack callback) {
        AdSize adSize;
        // Banner sizes are matched by height alone against the two SDK sizes, BANNER_HEIGHT_50 and
        // RECTANGLE_HEIGHT_250. Any other height returns before loading, without calling the
        // callback.
        if (bannerSize.getHeight() == AdSize.BANNER_HEIGHT_50.getHeight()) {
            adSize = AdSize.BANNER_HEIGHT_50;
        } else if (bannerSize.getHeight() == (AdSize.RECTANGLE_HEIGHT_250.getHeight())) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        } else {
            return;
        }
        // The view is created before loading and captured by the listener, so the view that loads
        // is the one stored as the model's banner.
        final AdView bannerView = new AdView(ADSDK.getContext(), getRealPid(ADSDK.getContext()), adSize);
        bannerView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Admob", "------onAdError-------" + adError.getErrorCode());
                if (callback != null) {
                    callback.onFailure(convertError(adError));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null) {
                    FanAdModel adModel = new FanAdModel();
                    adModel.setAdFormat(ADFormat.BANNER);
                    adModel.setBannerView(bannerView);
                    AppAd cAppAd = new AppAd();
                    cAppAd.setAdMode(adModel);
                    List<AdMode> adModeList = new ArrayList<>();
                    adModeList.add(adModel);
                    // Results reach the caller only through adCache; without it, a loaded banner
                    // is reported as no fill.
                    if (adCache != null) {
                        List<AppAd> yodaAdList = new ArrayList<>();
                        AppAd appAd = adModel.convert();
                        if (appAd != null) {
                            yodaAdList.add(appAd);
                        }
                        adCache.adType = getAdType();
                        adCache.adModes = adModeList;
                        // Banner and interstitial loads replace adCache's lists with a single
                        // entry each, whereas native loads collect many.
                        adCache.yodaAdList = yodaAdList;
                        if (callback != null) {
                            callback.onSuccess(adCache);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(ADError.LOAD_NO_FILL);
                        }
                    }

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        bannerView.loadAd();
    }

    @Override
    public void realRequestInterstitialAd(final BaseAdLoader.ADCallBack callback) {
        Application context = ADSDK.getContext();
        String realPid = getRealPid(context);
        // Interstitials need a positive ad count and a non-empty placement id; otherwise no load
        // starts and the callback is never called.
        if (mAdCount > 0 && !TextUtils.isEmpty(realPid)) {
            final InterstitialAd interstitialAd = new InterstitialAd(context, realPid);
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onAdLoaded(Ad ad) {
                    if (callback != null) {
                        FanAdModel adModel = new FanAdModel();
                        adModel.setInterstitialAd(interstitialAd);
                        adModel.setAdFormat(ADFormat.INTERTITIAL);
                        List<AdMode> adModeList = new ArrayList<>();
                        adModeList.add(adModel);
                        if (adCache != null) {
                            List<AppAd> yodaAdList = new ArrayList<>();
                            AppAd appAd = adModel.convert();
                            if (appAd != null) {
                                appAd.setAdSource(getAdType());
                                appAd.setAdMode(adModel);
                                yodaAdList.add(appAd);
                            }
                            adCache.adType = getAdType();
                            adCache.adModes = adModeList;
                            adCache.yodaAdList = yodaAdList;
                            if (callback != null) {
                                callback.onSuccess(adCache);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(ADError.LOAD_NO_FILL);
                            }
                        }
                    }
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    if (callback != null) {
                        // Closing hands the loader the same adCache this request filled on load.
                        callback.onAdClosed(adCache);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (callback != null) {
                        callback.onFailure(convertError(adError));
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Starts the asynchronous load; every result arrives only through the listener above.
            interstitialAd.loadAd();
        }
    }

    @Override
    protected void realRequestNativeAd(final BaseAdLoader.ADCallBack callback) {
        try {
            // Prepares a Looper on threads that lack one, so that the thread can run Looper.loop
            // at the end.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            Application context = ADSDK.getContext();
            String realPid = getRealPid(context);
            if (mAdCount > 0 && !TextUtils.isEmpty(realPid)) {
                final List<AppAd> yodaAdList = new ArrayList<>();

                // realPid may list several placement ids separated by commas, each with its own
                // request and one latch count; "a,b,c" makes a latch of 3 and three doRequest
                // calls.
                String[] pids = realPid.split(",");

                final CountDownLatch latch;
                if (null != pids && pids.length > 1) {
                    latch = new CountDownLatch(pids.length);
                    for (int i = 0; i < pids.length; i++) {
                        doRequest(context, pids[i], yodaAdList, latch);
                    }
                } else {
                    // A single id with no comma is used whole, with a latch of 1.
                    latch = new CountDownLatch(1);
                    doRequest(context, realPid, yodaAdList, latch);
                }
                try {
                    // Blocks until each placement has counted down. An interrupt is only logged,
                    // and the method goes on with whatever ads have arrived.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The AppAds collected from all placements replace adCache.yodaAdList. Without an
                // adCache, the load is reported as no fill even if ads arrived.
                if (adCache != null) {
                    adCache.yodaAdList = yodaAdList;
                } else {
                    if (callback != null) {
                        callback.onFailure(ADError.LOAD_NO_FILL);
                    }
                    return;
                }
                if (callback != null) {
                    // An empty result, as when every placement errors, is reported as no fill
                    // rather than as success.
                    if (yodaAdList.isEmpty()) {
                        callback.onFailure(ADError.LOAD_NO_FILL);
                    } else {
                        callback.onSuccess(adCache);
                    }
                }
            }
            // The looper quits once its pending messages are handled, so Looper.loop returns and
            // the thread is released on every path, including an invalid ad count or placement id.
            Looper.myLooper().quitSafely();
            Looper.loop();//进入loop中的循环
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
