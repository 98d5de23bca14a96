/*
 * Acts as a one-shot layout listener for the detail banner: on the first global layout it
 * unregisters itself, so later layouts do not call it, and reads the banner's measured height.
 */
package com.tallatix.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ResBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ResBannerRunnable owner;
    final ViewTreeObserver observer;
    final View view;


    ResBannerLayoutListener(ResBannerRunnable owner, ViewTreeObserver observer, View view) {
        this.owner = owner;
        this.observer = observer;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        observer.removeOnGlobalLayoutListener(this);
        view.getMeasuredHeight();
    }
}
