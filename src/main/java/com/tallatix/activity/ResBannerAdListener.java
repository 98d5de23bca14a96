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
    public void onBannerLoaded(MoPubView bannerAppAd) {
        LogUtil.d("AD onAdLoaded:");
        // Placement is skipped while finishing, and otherwise waits 500 ms on
        // relatedRecyclerView's queue on the UI thread.
        if (!activity.isFinishing()) {
            activity.relatedRecyclerView.postDelayed(new ResBannerRunnable(this, bannerAppAd), 500);
        }
    }

    @Override
    public void onBannerFailed(MoPubView bannerAppAd, MoPubErrorCode moPubErrorCode) {

    }

    @Override
    public void onBannerClicked(MoPubView bannerAppAd) {

    }

    @Override
    public void onBannerExpanded(MoPubView bannerAppAd) {

    }

    @Override
    public void onBannerCollapsed(MoPubView bannerAppAd) {

    }
}
