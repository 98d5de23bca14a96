/*
 * Attaches the loaded banner view to ResDetailActivity's ad container on the UI thread. It shows
 * the container and divider line, detaches the view from any former parent, adds it, and registers
 * a one-shot ResBannerLayoutListener. Unlike MainBannerRunnable, there is no scene or adapter
 * check and no list margin change.
 */
package com.tallatix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

import java.lang.ref.SoftReference;

import livepix.fun.lwp.diamondbutterfly.R;

class ResBannerRunnable implements Runnable {
    final ResBannerAdListener owner ;

    final MoPubView adView;

    ResBannerRunnable (ResBannerAdListener owner, MoPubView adView) {
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public void run() {
        try {
            // Nothing is attached when the listener passed a null banner.
            if (adView != null ) {
                FrameLayout adContainer = (FrameLayout) owner.activity.findViewById(R.id.main_ad_layout);
                SoftReference<FrameLayout> adLayout = new SoftReference<FrameLayout>(adContainer);

                if (adLayout.get() != null) {
                    adLayout.get().setVisibility(View.VISIBLE);
                    owner.activity.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    // The view may still belong to an earlier container, and a view can have only
                    // one parent, so that parent is cleared first.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    adLayout.get().addView(adView);

                    final ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(new ResBannerLayoutListener(this, viewTreeObserver, adView));
                    }
                }
            }
        } catch (Exception e) {
            // Failures such as a missing container are printed and leave the banner unattached.
            e.printStackTrace();
        }
    }
}
