/*
 * Receives interstitial ad events for a WallPaperCategoryActivity. Only the load event has an
 * effect: it stores the first loaded ad in interstitialAppAd unless the activity is finishing.
 * Shown, click and error events are only logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdListener;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;

import java.util.List;

class WallPaperCategoryAdListener extends AdListener {
    final WallPaperCategoryActivity activity;

    WallPaperCategoryAdListener(WallPaperCategoryActivity wallPaperCategoryActivity) {
        this.activity = wallPaperCategoryActivity;
    }

    @Override
    public void onAdLoaded(List<AppAd> list) {
        LogUtil.d("AD onAdLoaded:" + list);
        if (!this.activity.isFinishing()) {
            // list.get(0) needs a non-empty list, and an empty one throws here.
            this.activity.interstitialAppAd = list.get(0);
        }
    }

    @Override
    public void onShown(AppAd appAd) {
        LogUtil.d("AD onShown:");
    }

    @Override
    public void onClick(AppAd appAd) {
        LogUtil.d("AD ADError:");
    }

    @Override
    public void onError(ADError error) {
        LogUtil.d("AD ADError:" + error);
    }
}
