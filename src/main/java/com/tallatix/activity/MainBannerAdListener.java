/*
 * Receives banner ad events for MainActivity. The first loaded ad is stored in bannerAppAd, and a
 * MainBannerRunnable is posted to place its view; other events are only logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;

import java.util.List;

class MainBannerAdListener extends AdListener {
    final MainActivity mainActivity ;
    MainBannerAdListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdLoaded(List<AppAd> list) {
        LogUtil.d("AD onAdLoaded:" + list);
        // The ad is stored even while finishing, but its view is placed only for a live activity,
        // 500 ms later on the list's message queue.
        mainActivity.bannerAppAd = list.get(0);
        if (!mainActivity.isFinishing()) {
            mainActivity.moreList.postDelayed(new MainBannerRunnable(this), 500);
        }
    }

    @Override
    public void onClick(AppAd appAd) {
        LogUtil.d("AD ADError:");
    }

    @Override
    public void onError(ADError error) {
        LogUtil.d("AD ADError:" + error);
    }

    @Override
    public void onShown(AppAd appAd) {
        LogUtil.d("AD onShown:");
    }

}
