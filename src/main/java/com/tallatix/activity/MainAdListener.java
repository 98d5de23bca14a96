/*
 * Receives interstitial ad events for MainActivity: the first loaded ad is kept in
 * interstitialAppAd, and closing an ad calls openMoreResources. Clicks, errors and shows are only
 * logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;

import java.util.List;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;


    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onAdClose() {
        mainActivity.openMoreResources();
    }

    @Override
    public void onAdLoaded(List<AppAd> list) {
        LogUtil.d("AD onAdLoaded:" + list);
        // The ad is dropped if the activity is already finishing; the list must hold at least one
        // ad, since only element 0 is read.
        if (!mainActivity.isFinishing()) {
            mainActivity.interstitialAppAd = list.get(0);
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
