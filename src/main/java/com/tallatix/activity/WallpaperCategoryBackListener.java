/*
 * Back button handler for the category screen that finishes the activity and then asks it to show
 * its interstitial.
 */
package com.tallatix.activity;

import android.view.View;

class WallpaperCategoryBackListener implements View.OnClickListener {

  final WallPaperCategoryActivity activity;

  WallpaperCategoryBackListener(WallPaperCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    activity.showInterstitial();
  }
}
