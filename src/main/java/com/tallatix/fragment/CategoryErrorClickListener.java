/*
 * Lets the user tap the category error message to hide it and request the list again.
 */
package com.tallatix.fragment;

import android.view.View;

class CategoryErrorClickListener implements View.OnClickListener {
    final WallpaperCategoryFragment fragment;

    CategoryErrorClickListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing unless errorShown is set.
        if (fragment.errorShown) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorShown = false;
            fragment.refreshData();
        }
    }
}
