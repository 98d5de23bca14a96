/*
 * Handles taps in the detail screen's result list. A resource with hasPreviews 1 opens another
 * ResDetailActivity for it; any other value logs a PreviewListClick event and opens that package's
 * store page.
 */
package com.tallatix.activity;

import android.view.View;

import com.tallatix.activity.adapter.ResultAdapter;
import com.tallatix.model.ResMode;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;

class ResPreviewClickListener implements ResultAdapter.OnResultClickListener {

    final ResDetailActivity activity;

    ResPreviewClickListener(ResDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, ResMode mode) {
        if (mode.hasPreviews == 1) {
            ResDetailActivity.start(activity, null, mode);
        } else {
            StatisticsUtil.onEvent("SingleDetail","PreviewListClick", mode.pkgName,0L);
            MarketLauncher.openMarket(activity.getContext(), mode.pkgName);
        }
    }
}
