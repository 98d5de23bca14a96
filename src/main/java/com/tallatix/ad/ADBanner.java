package com.tallatix.ad;

import android.content.Context;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.BannerSize;

import java.lang.ref.SoftReference;

/**
 * Loads one banner of a given size for a slot, the same way as AD.loadBannerAd.
 */
public class ADBanner {
    private final SoftReference<Context> mContext;
    private final ADSlot mAdSlot;

    public ADBanner(Context context, ADSlot adSlot) {
        this.mContext = new SoftReference<>(context);
        this.mAdSlot = adSlot;
    }

    public void loadAd(BannerSize size, AdListener listener) {
        if (this.mContext.get() == null || listener == null) {
            LogUtil.e("load ad with invalid params");
            return;
        }
        AdManager.instance().requestBannerAd(this.mAdSlot, size, listener);
    }
}
