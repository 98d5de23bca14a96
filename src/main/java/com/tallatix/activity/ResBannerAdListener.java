/*
 * Receives banner ad events for ResDetailActivity. Only a successful load is handled: a
 * ResBannerRunnable carrying the loaded banner is posted 500 ms later on relatedRecyclerView,
 * unless the activity is finishing. Failures, clicks, expands and collapses are ignored.
 */
package com.tallatix.activity;

import com.tallatix.ad.LogUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class ResBannerAdListener implements MoPubView.BannerAdListener {
    final ResDetailActivity activity;

    ResBannerAdListener ( ResDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        LogUtil.d("AD onAdLoaded:");
        if (!activity.isFinishing()) {
            activity.relatedRecyclerView.postDelayed(new ResBannerRunnable(this, banner), 500);
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode moPubErrorCode) {

    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}
