/*
 * Handles taps on category grid items. Items with previews open the detail screen, and the rest
 * are logged and sent to the market page for their package. Long presses do nothing.
 */
package com.tallatix.fragment;

import android.view.View;

import com.tallatix.activity.ResDetailActivity;
import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.model.ResMode;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;

class CategoryItemClickListener implements RVAdapter.OnResItemClickListener {
    final WallpaperCategoryFragment fragment;

    CategoryItemClickListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, ResMode res) {
        if (res.hasPreviews == 1) {
            ResDetailActivity.start(fragment.getActivity(), null, res);
        } else {
            // The event is tagged WallPaperListClick, unlike the home list's ListClick, so the two
            // lists are counted apart.
            StatisticsUtil.onEvent("SingleStore", "WallPaperListClick", res.pkgName, 0L);
            MarketLauncher.openMarket(fragment.getContext(), res.pkgName);
        }
    }

    @Override
    public void onItemLongClick(View v, ResMode res) {

    }

}
