/*
 * Runnable posted by ResListAdListener that puts a loaded banner ad into ResListTabActivity's ad
 * container, revealing the container and divider first. Any exception is printed and leaves the
 * banner unshown.
 */
package com.tallatix.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tallatix.ad.AppAd;

import java.lang.ref.SoftReference;

class BannerShowTask implements Runnable {
  final AppAd ad;
  final ResListAdListener owner;

  BannerShowTask(ResListAdListener owner, AppAd ad) {
    this.owner = owner;
    this.ad = ad;
  }

  @Override
  public void run() {
    try {
      View bannerView = ad.getAdMode().getBannerView();
      if (ad.getAdMode() != null && bannerView != null) {
        SoftReference<FrameLayout> ref = new SoftReference<>(owner.activity.adContainer);
        if (ref.get() != null) {
          ref.get().setVisibility(View.VISIBLE);
          owner.activity.divider.setVisibility(View.VISIBLE);
          // A view can have only one parent, so the banner is detached from any earlier one before
          // addView.
          if (bannerView.getParent() != null) {
            ((ViewGroup)(bannerView.getParent())).removeAllViews();
          }
          ref.get().addView(bannerView);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
