/*
 * Gives every loader a ResponseHandler built from its slot and listener, plus an ADCallBack
 * through which each ad source posts its success, failure or close back to that handler.
 */
package com.tallatix.ad.logic;

import com.tallatix.ad.AdListener;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.model.AdCache;

/**
 * 进一步包装AdLoader公共部分
 */
public abstract class BaseAdLoader extends AdLoader {

    protected ResponseHandler mHandler;

    /**
     * 构造方法
     *
     * @param adSlot   广告位参数
     * @param adCount  广告数量
     * @param listener 回调
     */
    public BaseAdLoader(ADSlot adSlot, int adCount, AdListener listener) {
        super(adSlot, adCount, listener);
        if (mHandler == null) {
            mHandler = new ResponseHandler(adSlot, listener);
        }
    }


    /**
     * Bound to one ad type, which only failures need because an exception carries no type; success
     * and close use the type stored in the cache.
     */
    public class ADCallBack {
        private final AdType adType;

        public ADCallBack(AdType adType) {
            this.adType = adType;
        }

        public void onAdClosed(AdCache data) {
            mHandler.sendCloseMessage(data);
        }

        public void onFailure(Exception msg) {
            mHandler.sendFailMessage(adType, msg);
        }

        public void onSuccess(AdCache data) {
            mHandler.sendSuccessMessage(data);
        }

    }
}
