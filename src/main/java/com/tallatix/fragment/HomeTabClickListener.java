/*
 * Handles taps on the category bar. Each click logs a SeriesRecomClick event and opens the
 * category activity with the tapped WallpaperType; long presses do nothing.
 */
package com.tallatix.fragment;

import android.view.View;

import com.tallatix.AhaApplication;
import com.tallatix.activity.WallPaperCategoryActivity;
import com.tallatix.activity.adapter.WallpaperTabAdapter;
import com.tallatix.model.WallpaperType;
import com.tallatix.util.StatisticsUtil;

class HomeTabClickListener implements WallpaperTabAdapter.OnWallpaperTypeClickListener {
    final HomeFragment fragment;

    HomeTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View v, WallpaperType type) {

    }

    @Override
    public void onItemClick(View v, final WallpaperType type) {

        // The event's label is the app package, not the category, so clicks are not told apart by
        // category.
        StatisticsUtil.onEvent("SingleStore", "SeriesRecomClick", AhaApplication.getInstance().getPackageName(), 0L);

        fragment.openActivity(WallPaperCategoryActivity.class, type);
    }

}
