/*
 * Null-guarded entry points that forward view registration to an AdRegister, and banner, native or
 * interstitial requests to an AdLoader; a null argument makes the call do nothing.
 */
package com.tallatix.ad.logic;

import android.view.View;

import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.model.AdRegister;

import java.util.List;

/**
 * AdSdk业务功能类
 */
public class AdLogic {

    /**
     * 组件交互注册
     */
    public void registerViewForInteraction(AdRegister adRegister,
                                           AppAd yodaAd, List<View> layouts) {
        // An empty view list is treated like a null one and nothing is registered.
        if (yodaAd != null && layouts != null && layouts.size() != 0
                && adRegister != null) {
            adRegister.registerViewForInteraction(yodaAd, layouts);
        }
    }

    /**
     * 注册交互视图
     *
     * @param yodaAd     ad
     * @param containers 交互视图
     */
    public void registerViewForInteraction(AdRegister adRegister, AppAd yodaAd, View containers) {
        if (yodaAd != null && containers != null && adRegister != null) {
            adRegister.registerViewForInteraction(yodaAd, containers);
        }
    }

    /**
     * The size is passed on unchecked; only a null loader is skipped.
     */
    public void requestBannerAd(BannerSize size, AdLoader adLoader) {
        if (adLoader != null) {
            adLoader.requestBannerAd(size);
        }
    }

    /**
     * 加载原生广告
     *
     * @param adLoader 广告加载
     */
    public void requestNativeAd(AdLoader adLoader) {
        if (adLoader != null) {
            adLoader.requestNativeAd();
        }
    }

    public void requestInterstitialAd(AdLoader adLoader) {
        if (adLoader != null) {
            adLoader.requestInterstitialAd();
        }
    }

}
