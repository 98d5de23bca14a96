/*
 * Pauses image loading while the category grid scrolls and resumes it once scrolling stops. It
 * also clears the load-more indicator when the grid cannot scroll further down.
 */
package com.tallatix.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.tallatix.image.ImageLoader;

class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperCategoryFragment fragment;

    CategoryScrollListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // Direction 1 tests downward scrolling, so this runs only at the bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                fragment.swipeLayout.setLoadingMore(false);
            }
            ImageLoader.getInstance().resume();
        } else {
            ImageLoader.getInstance().pause();
        }
    }
}
