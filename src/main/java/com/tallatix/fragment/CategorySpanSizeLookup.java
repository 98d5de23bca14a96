/*
 * Gives ad items two spans, a full row in the fragment's two-column grid, and every other or
 * missing item one span.
 */
package com.tallatix.fragment;

import android.support.v7.widget.GridLayoutManager;

import com.tallatix.model.ResMode;

class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperCategoryFragment fragment;

    CategorySpanSizeLookup(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        ResMode res = (ResMode) fragment.adapter.getItem(position);
        return (res != null && res.isAd ? 2 : 1);
    }
}
