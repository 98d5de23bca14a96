/*
 * After the banner's first layout pass, raises the recommendation list by the banner's measured
 * height so the two do not overlap.
 */
package com.tallatix.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class MainBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainBannerRunnable owner;
    final ViewTreeObserver observer;
    final View view;


    MainBannerLayoutListener(MainBannerRunnable owner, ViewTreeObserver observer, View view) {
        this.owner = owner;
        this.observer = observer;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the adjustment run once, not on every later layout.
        observer.removeOnGlobalLayoutListener(this);
        int bannerHeight = view.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                owner.owner.mainActivity.moreList.getLayoutParams();

        // Adds a 10 px gap: a banner 150 px tall gives a bottom margin of 160. The cast requires
        // moreList to sit in a LinearLayout.
        layoutParams.bottomMargin = bannerHeight + 10;
        owner.owner.mainActivity.moreList.setLayoutParams(layoutParams);
    }
}
