/*
 * Builds the base for per-slot ad requests. Each public request method fetches the slot's config
 * and cache from AdCacheManager, then checks a chain of gates before handing off to the subclass's
 * real request: the slot switch must be on, the last request must not be too recent, and native
 * requests also need a non-empty placement id. The config is kept in adSlotConfig, which
 * getAdLevel, getAdSwitch and getRealPid read, so those return their fallbacks (-1, false, "")
 * until a request method has assigned it. A missing config or cache ends the request with only an
 * error log and no callback; a failed gate reports an ADError through the callback when one is
 * given.
 */
package com.tallatix.ad.request;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tallatix.ad.ADConfig;
import com.tallatix.ad.ADError;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.LogUtil;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.ad.logic.BaseAdLoader;
import com.tallatix.ad.model.AdCache;
import com.tallatix.util.PrefUtil;

/**
 * 每种广告位的广告类型请求父类
 */
public abstract class AdRequest {

    /**
     * Keys the config lookup, the cache lookup and the per-slot preference holding the last
     * request time.
     */
    protected final ADSlot mAdSlot;
    protected final int mAdCount;
    /**
     * Both this and adSlotConfig are reassigned at the start of every request call and checked for
     * null before any realRequest method runs, so subclasses can rely on both being set.
     */
    protected AdCache adCache;
    protected ADConfig.PconfigsBean adSlotConfig;

    public AdRequest(ADSlot adSlot, int adCount){
        this.mAdSlot = adSlot;
        this.mAdCount = adCount;
    }

    /**
     * Selects which ad source entry inside the slot config this request uses; it also appears in
     * every log line.
     */
    protected abstract AdType getAdType();

    /**
     * Returns the level of this ad type's source entry, or -1 when either the slot config or that
     * entry is absent.
     */
    protected int getAdLevel(){
        if(adSlotConfig != null && adSlotConfig.getAdSourceConfig(getAdType()) != null)
            return adSlotConfig.getAdSourceConfig(getAdType()).level;
        return -1;
    }

    protected boolean getAdSwitch(){
        if(adSlotConfig!= null)
            return adSlotConfig.getSwitch();
        return false;
    }

    /**
     * Returns the configured placement id, or "" when config or source entry is absent;
     * requestNativeAd treats an empty result as LOAD_PID_NULL.
     */
    protected String getRealPid(Context context){
        if(adSlotConfig != null && adSlotConfig.getAdSourceConfig(getAdType()) != null)
            return adSlotConfig.getAdSourceConfig(getAdType()).pid;
        return "";
    }

    /**
     * True means "too soon". With the default freq of 3 the window is 3000 ms: last=10000 and
     * cur=12500 gives 2500 <= 3000, so true; cur=13001 gives false. A stored 0 means no request
     * was recorded, so false. The last time is kept per slot, but freq is one shared setting.
     */
    protected boolean isLoadFreq(Context context){
        long last = PrefUtil.getLong(context, "lastAdReqTime" + mAdSlot.toString(), 0L);
        int freq = PrefUtil.getInt(context, "adReqFreq", 3);
        if(0L != last) {
            long cur = System.currentTimeMillis();
            if (cur - last <= freq * 1000) {      // 单位为秒
                return true;
            }
        }
        return false;
    }

    public void requestBannerAd(BannerSize bannerSize, final BaseAdLoader.ADCallBack callback) {
        LogUtil.d("ad slot  " + mAdSlot.toString() + " type=" + getAdType() + " request ad");
        // Fetched again on each call, so a changed config takes effect on the next request.
        adSlotConfig = AdCacheManager.getAdSlotConfig(mAdSlot);
        if(adSlotConfig == null){
            LogUtil.e("ad slot " + mAdSlot.toString() + " type=" + getAdType() + " config is null");
            return;
        }
        adCache = AdCacheManager.instance(mAdSlot).queryCache(mAdSlot, getAdType());
        if(adCache == null){
            LogUtil.e("ad slot " + mAdSlot.toString() + " type=" + getAdType() + " adCache is null");
            return;
        }
        // The switch is checked before frequency, so a disabled slot reports LOAD_SWITCH_OFF even
        // when it was also requested recently.
        if(!getAdSwitch()){
            if(callback != null) callback.onFailure(ADError.LOAD_SWITCH_OFF);
            return;
        }
        if(isLoadFreq(ADSDK.getContext())){
            if(callback != null) callback.onFailure(ADError.LOAD_TOO_FREQUENTLY);
            return;
        }

        realRequestBannerAd(bannerSize, callback);
    }

    protected abstract void realRequestBannerAd(BannerSize bannerSize, final BaseAdLoader.ADCallBack callback);

    public void requestInterstitialAd(final BaseAdLoader.ADCallBack callback) {
        if(mAdSlot == null) {
            LogUtil.e("ad slot  is null");
            return;
        }
        LogUtil.d("ad slot  " + mAdSlot.toString() + " type=" + getAdType() + " request ad");
        adSlotConfig = AdCacheManager.getAdSlotConfig(mAdSlot);
        if(adSlotConfig == null){
            LogUtil.e("ad slot " + mAdSlot.toString()  + " type=" + getAdType() + " config is null");
            return;
        }

        adCache = AdCacheManager.instance(mAdSlot).queryCache(mAdSlot, getAdType());
        if(adCache == null){
            LogUtil.e("ad slot " + mAdSlot.toString()  + " type=" + getAdType() + " adCache is null");
            return;
        }

        if(!getAdSwitch()){
            if(callback != null) callback.onFailure(ADError.LOAD_SWITCH_OFF);
            return;
        }

        if(isLoadFreq(ADSDK.getContext())){
            if(callback != null) callback.onFailure(ADError.LOAD_TOO_FREQUENTLY);
            return;
        }

        realRequestInterstitialAd(callback);
    }
    protected abstract void realRequestInterstitialAd(final BaseAdLoader.ADCallBack callback);

    public void requestNativeAd(final BaseAdLoader.ADCallBack callback) {
        if(mAdSlot == null) {
            LogUtil.e("ad slot  is null");
            return;
        }
        LogUtil.d("ad slot  " + mAdSlot.toString() + " type=" + getAdType() + " request ad");
        adSlotConfig = AdCacheManager.getAdSlotConfig(mAdSlot);
        if(adSlotConfig == null){
            LogUtil.e("ad slot " + mAdSlot.toString() + " type=" + getAdType() + " config is null");
            return;
        }
        adCache = AdCacheManager.instance(mAdSlot).queryCache(mAdSlot, getAdType());
        if(adCache == null){
            LogUtil.e("ad slot " + mAdSlot.toString() + " type=" + getAdType() + " adCache is null");
            return;
        }
        if(!getAdSwitch()){
            if(callback != null) callback.onFailure(ADError.LOAD_SWITCH_OFF);
            return;
        }
        // One context is fetched here and reused for both the frequency check and the pid lookup.
        final Application context = ADSDK.getContext();
        if(isLoadFreq(context)){
            if(callback != null) callback.onFailure(ADError.LOAD_TOO_FREQUENTLY);
            return;
        }

        // Only the native path requires a placement id before delegating to the subclass.
        if(TextUtils.isEmpty(getRealPid(context))){
            if(callback != null) callback.onFailure(ADError.LOAD_PID_NULL);
            return;
        }

        realRequestNativeAd(callback);
    }

    protected abstract void realRequestNativeAd(final BaseAdLoader.ADCallBack callback);
}
