/*
 * Handles taps on home grid items. An item with hasPreviews equal to 1 opens the detail screen,
 * and any other is logged as a ListClick event and opens its package's market page. Long presses
 * are ignored.
 */
package com.tallatix.fragment;

import android.view.View;

import com.tallatix.activity.ResDetailActivity;
import com.tallatix.activity.adapter.RVAdapter;
import com.tallatix.model.ResMode;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;

class HomeItemClickListener implements RVAdapter.OnResItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, ResMode res) {
        // Any other hasPreviews value, including 0, takes the market path.
        if (res.hasPreviews == 1) {
            ResDetailActivity.start(fragment.getActivity(), null, res);
        } else {
            StatisticsUtil.onEvent("SingleStore", "ListClick", res.pkgName, 0L);
            MarketLauncher.openMarket(fragment.getContext(), res.pkgName);
        }
    }

    @Override
    public void onItemLongClick(View v, ResMode res) {

    }

}
