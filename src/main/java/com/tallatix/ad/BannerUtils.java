/*
 * Loads a small banner for the DIY_EDIT_BANNER slot and places it into the given container once it
 * arrives. The callback takes the first ad's banner view from its AdMode, detaches it from any
 * earlier parent, then adds it centred at full width and makes both visible. Failures while
 * placing it hide the container; load errors are only logged and leave the container as it was.
 */
package com.tallatix.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.model.AdMode;

import java.util.List;

public class BannerUtils {
    public static void showAdMobBannerAd(final ViewGroup parent, Context context) {

        try {
            ADBanner adBanner = new ADBanner(context, ADSlot.DIY_EDIT_BANNER);
            adBanner.loadAd(BannerSize.SMALL, new AdListener() {
                @Override
                public void onAdLoaded(List<AppAd> list) {
                    LogUtil.i("load banner ad :" + ADSlot.DIY_EDIT_BANNER);
                    // A non-null but empty list makes get(0) throw, which the catch below turns
                    // into a hidden container.
                    if (list != null) {
                        try {
                            AdMode mode = list.get(0).getAdMode();
                            if (mode != null) {
                                View bannerView = mode.getBannerView();
                                if (bannerView != null) {
                                    // A null container ends the callback with nothing shown.
                                    if (parent == null) {
                                        return;
                                    }
                                    parent.removeAllViews();
                                    try {
                                        ViewParent vp = bannerView.getParent();
                                        // A view can have only one parent, so the old holder is
                                        // cleared before the view is added here; that removes
                                        // every child of the old holder, not just the banner.
                                        if (vp != null && vp instanceof ViewGroup) {
                                            ((ViewGroup)vp).removeAllViews();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Width fills the container and height follows the banner,
                                    // centred within the frame.
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lp.gravity = Gravity.CENTER;
                                    parent.addView(bannerView, lp);
                                    bannerView.setVisibility(View.VISIBLE);
                                    parent.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception e) {
                            if (parent != null) {
                                parent.setVisibility(View.GONE);
                            }
                            LogUtil.e(e);
                        }
                    }
                }

                @Override
                public void onShown(AppAd ad) {
                    LogUtil.i("banner ad shown:" + ADSlot.DIY_EDIT_BANNER);
                }

                @Override
                public void onError(ADError e) {
                    LogUtil.e("show banner ad[" + ADSlot.DIY_EDIT_BANNER + "] :" + e.getMessage());
                }

                @Override
                public void onClick(AppAd ad) {

                }
            });
        } catch (Exception e) {
            // Errors thrown while starting the load are logged by message only.
            LogUtil.e(e.getMessage());
        }
    }
}
