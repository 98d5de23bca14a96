/*
 * Collects ad source results for one slot on the main thread and reports one outcome to the
 * listener. The send methods update the slot's AdCacheManager on the calling thread, then post a
 * message. handleMessage reads that shared cache state to decide whether to deliver ads, report an
 * error or keep waiting. Construction clears the slot's cache and starts the timeout clock; when
 * it fires, the best cached ads or a no-fill error are reported. The isFinish and isTimeout flags
 * stop later success, failure or timeout messages from reporting again.
 */
package com.tallatix.ad.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tallatix.ad.ADError;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdCache;
import com.tallatix.util.PrefUtil;

import java.util.List;

/**
 * AdSDK主线程
 * 处理结果返回，主要handler有4种
 * 1、ad广告返回数据
 * 2、广告加载失败
 * 3、广告加载时长超时
 * 4、关闭广告
 */
public class ResponseHandler extends Handler {

    private static final int AD_REQ_SUCCESS = 1;
    private static final int AD_REQ_FAIL = 2;
    public static final int AD_REQ_TIMEOUT = 3;
    public static final int AD_CLOSE = 4;
    private AdListener adListener;
    private final ADSlot mPlacementId;
    /**
     * Both flags are set and read only in handleMessage, which runs on the main looper.
     */
    private boolean isFinish; //是否已结束
    private boolean isTimeout; //加载是否超时

    ResponseHandler(ADSlot mPlacementId,
                    AdListener adListener) {
        // The main looper makes listener callbacks and flag changes happen on the UI thread.
        super(Looper.getMainLooper());
        this.adListener = adListener;
        this.mPlacementId = mPlacementId;
        // Clearing before the timer starts means entries from an earlier request on this slot
        // cannot be picked.
        AdCacheManager.instance(this.mPlacementId).resetCache();
        initTimeout();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case AD_REQ_SUCCESS://加载请求成功
                AdCache data = (AdCache) msg.obj;
                if (data != null) {
                    if (isFinish) {
                        LogUtil.e("request ads return type=" + data.adType +
                                "|but  has finished...adslot:" + mPlacementId);
                        return;
                    }
                    if (isTimeout) {
                        LogUtil.e("request ads return type=" + data.adType +
                                "|but  time out...adslot:" + mPlacementId);
                        return;
                    }
                    // Null here means a higher-level source may still deliver, so nothing is
                    // reported and a later message or the timeout decides.
                    List<AppAd> ads = AdCacheManager.instance(mPlacementId).getMaxLevelAds
                            (data.adType);
                    if (ads != null && !ads.isEmpty() && adListener != null) {
                        isFinish = true;
                        LogUtil.e("request ads final success,type=" + ads.get(0)
                                .getAdSource() + "|size=" + ads.size() + "--adslot" +
                                ":" + mPlacementId);
                        AdCacheManager.resultAds.put(mPlacementId, ads);
                        adListener.onAdLoaded(ads);
                    } else {
                        LogUtil.e("request ads  success but without max level,type=" + data.adType + "|size=" +
                                (data.yodaAdList == null ? 0 : data.yodaAdList.size()) + "--adslot:"
                                + mPlacementId);
                    }

                }
                break;
            case AD_REQ_FAIL://加载失败
                if (isFinish) {
                    LogUtil.d("Request Fail ----------isFinish---------- " + isFinish +
                            "--adslot:" + mPlacementId);
                    return;
                }
                if (isTimeout) {
                    LogUtil.e("Request Fail time out...--adslot:" + mPlacementId);
                    return;
                }
                // msg.obj is the failed AdType from sendFailMessage, whose error is already
                // stored, so the all-fail check already sees it.
                boolean end = AdCacheManager.instance(mPlacementId).checkAllFail();
                LogUtil.d("Request Fail -------------------- allFail=" + end + "--adslot:" + mPlacementId);
                // Every source has finished without ads, so the combined error from getGlobalError
                // is reported; it is logged even when null.
                if (end) {
                    isFinish = true;
                    ADError error = AdCacheManager.instance(mPlacementId).getGlobalError();
                    if (adListener != null && error != null) {
                        adListener.onError(error);
                    }
                    LogUtil.e(error);
                } else {
                    // The failure may be what a lower-level result was waiting on. For example, if
                    // it came from the only unfinished source, every entry is now finished and
                    // getMaxLevelAds releases the best remaining list.
                    List<AppAd> ads = AdCacheManager.instance(mPlacementId).getMaxLevelAds
                            ((AdType) msg.obj);
                    if (ads != null && !ads.isEmpty()) {
                        if (adListener != null) {
                            isFinish = true;
                            LogUtil.e("request ads final success,type=" + ads.get(0)
                                    .getAdSource() + "|size=" + ads.size() + "--adslot" +
                                    ":" + mPlacementId);
                            AdCacheManager.resultAds.put(mPlacementId, ads);
                            adListener.onAdLoaded(ads);
                        }
                    }
                }
                break;
            case AD_REQ_TIMEOUT://定时检查，超时判断
                if (isFinish) {
                    LogUtil.e("request ads time out...isFinish=" + isFinish +
                            "--adslot:" + mPlacementId);
                    return;
                }
                // Set before picking results so that success or failure messages arriving
                // afterwards are dropped; isFinish stays false on this path.
                isTimeout = true;
                List<AppAd> ads = AdCacheManager.instance(mPlacementId).getTimeOutAds();
                if (adListener != null && !isFinish) {
                    if (ads != null && !ads.isEmpty()) {
                        LogUtil.e("request ads time out,final return type=" + ads.get(0)
                                .getAdSource() + "|size=" + ads.size() + "--adslot" +
                                ":" + mPlacementId);
                        AdCacheManager.resultAds.put(mPlacementId, ads);
                        adListener.onAdLoaded(ads);
                    } else {
                        LogUtil.e("request ads  time out,fail without max level" +
                                "--adslot:" + mPlacementId);
                        adListener.onError(ADError.LOAD_NO_FILL);
                    }
                }
                break;

            // Close is forwarded whatever the two flags say.
            case AD_CLOSE:
                if (adListener != null) {
                    adListener.onAdClose();
                }
                break;
        }

    }

    protected void initTimeout() {
        // The delay is the stored seconds value times 1000; with the default of 10 that is 10000
        // ms. Each call queues one timeout message.
        sendEmptyMessageDelayed(AD_REQ_TIMEOUT, PrefUtil.getInt(ADSDK
                .getContext(), "sp_key_ad_timeout", 10) * 1000);
    }

    public void sendCloseMessage(AdCache data) {
        if (data == null) {
            return;
        }
        LogUtil.e("Req Ads close:type= " + data.adType + " |level= " + data.level + " " +
                "|size= " + (data.yodaAdList == null ? 0 : data.yodaAdList.size()) + "--adslot:" + mPlacementId);
        sendMessage(Message.obtain(this, AD_CLOSE, data));
    }

    public void sendFailMessage(AdType type, Exception msg) {
        // The error is recorded before posting, so when the message runs this source already
        // counts as finished and failed.
        AdCacheManager.instance(mPlacementId).putError(type, msg);
        LogUtil.e("Req Ads failure:type= " + type + " |msg= " + msg.getMessage() + "--adslot:"
                + mPlacementId);
        sendMessage(Message.obtain(this, AD_REQ_FAIL, type));
    }

    public void sendSuccessMessage(AdCache data) {
        if (data == null) {
            return;
        }
        // The source is marked finished and its ads are saved into the slot cache before posting,
        // so the max-level check counts it when the message runs.
        data.setFinish(true);
        LogUtil.e("Req Ads success:type= " + data.adType + " |level= " + data.level + " " +
                "|size= " + (data.yodaAdList == null ? 0 : data.yodaAdList.size()) + "--adslot:" + mPlacementId);
        AdCacheManager.instance(mPlacementId).saveTemp(data.adType, data);
        sendMessage(Message.obtain(this, AD_REQ_SUCCESS, data));
    }

}
