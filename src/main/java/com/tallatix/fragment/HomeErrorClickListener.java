/*
 * Tapping the home error message, when errorShown is set, hides it, clears the flag and reloads
 * the list.
 */
package com.tallatix.fragment;

import android.view.View;

class HomeErrorClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeErrorClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.errorShown) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorShown = false;
            fragment.refreshData();
        }
    }
}
