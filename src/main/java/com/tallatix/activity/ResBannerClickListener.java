/*
 * Any tap on the detail page's preview banner logs a PreviewListClick event and opens the store
 * page for the package in ResDetailActivity.resMode.
 */
package com.tallatix.activity;

import com.tallatix.activity.adapter.ResBannerAdapter;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;

class ResBannerClickListener implements ResBannerAdapter.OnBannerClickListener {
    final ResDetailActivity activity;

    ResBannerClickListener (ResDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBannerClick() {
        StatisticsUtil.onEvent("SingleDetail","PreviewListClick", activity.resMode.pkgName,0L);
        MarketLauncher.openMarket(activity.getContext(),activity.resMode.pkgName);
    }
}
