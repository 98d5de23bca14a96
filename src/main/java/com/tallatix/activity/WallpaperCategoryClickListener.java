/*
 * Click handler that opens the category screen's sort dialog, passing the activity itself to
 * showSortDialog.
 */
package com.tallatix.activity;

import android.view.View;

class WallpaperCategoryClickListener implements View.OnClickListener {
  final WallPaperCategoryActivity activity;

  WallpaperCategoryClickListener(WallPaperCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showSortDialog(activity);
  }
}
