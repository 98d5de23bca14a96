/*
 * On dismissal of the sort dialog, compares the stored list_sort_type, defaulting to popularSort,
 * with the type given at construction, and schedules ResRefreshTask on the UI thread only when it
 * is non-empty and differs.
 */
package com.tallatix.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tallatix.util.PrefUtil;

class ResSortDismissListener implements DialogInterface.OnDismissListener {

  final ResListTabActivity activity;
  final String initialSortType;

  ResSortDismissListener(ResListTabActivity activity, String initialSortType) {
    this.activity = activity;
    this.initialSortType = initialSortType;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    String type =
        PrefUtil.getString(activity.getContext(), "list_sort_type",
            "popularSort");
    if (!TextUtils.isEmpty(type) && !type.equals(this.initialSortType)) {
      activity.runOnUiThread(new ResRefreshTask(this));
    }
  }
}
