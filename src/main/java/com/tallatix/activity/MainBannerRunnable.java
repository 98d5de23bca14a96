/*
 * Places the loaded banner ad view into MainActivity's ad container on the UI thread after
 * MainBannerAdListener posts it. It shows the container and the divider line, then moves the
 * banner view into the container. It also hooks a MainBannerLayoutListener that later sets the
 * list margin from the banner height.
 */
package com.tallatix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;

import livepix.fun.lwp.diamondbutterfly.R;

class MainBannerRunnable implements Runnable {
    final MainBannerAdListener owner ;
    MainBannerRunnable(MainBannerAdListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {

        try {
            // Once the scene has been replaced, the banner is not attached at all.
            if(owner.mainActivity.sceneReplaced){
                return ;
            }
            View bannerAd = owner.mainActivity.bannerAppAd.getAdMode().getBannerView();
            // Attaching is skipped unless the list adapter exists and both the ad and its mode are
            // present.
            if (owner.mainActivity.moreAdapter != null) {
                if (owner.mainActivity.bannerAppAd != null && owner.mainActivity.bannerAppAd.getAdMode() != null) {
                    if (bannerAd != null) {
                        FrameLayout adContainer = (FrameLayout) owner.mainActivity.findViewById(R.id.main_ad_layout);
                        SoftReference<FrameLayout> adLayout = new SoftReference<FrameLayout>(adContainer);

                        if (adLayout.get() != null) {
                            adLayout.get().setVisibility(View.VISIBLE);
                            owner.mainActivity.findViewById(R.id.line).setVisibility(View.VISIBLE);
                            // A view can have only one parent, so any previous parent is emptied
                            // before the banner is added here; removeAllViews clears every child
                            // of that parent, not just the banner.
                            if (bannerAd.getParent() != null) {
                                ((ViewGroup) bannerAd.getParent()).removeAllViews();
                            }
                            adLayout.get().addView(bannerAd);

                            // The listener gets this runnable so it can reach the activity's list
                            // through owner.owner.
                            final ViewTreeObserver viewTreeObserver = bannerAd.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new MainBannerLayoutListener(this, viewTreeObserver, bannerAd));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing view, is printed, and the banner is simply not shown.
            e.printStackTrace();
        }
    }
}
