/*
 * Watches the sort dialog of a WallPaperCategoryActivity. It keeps the sort type saved when the
 * dialog opened, and on dismiss it rereads the stored preference.
 */
package com.tallatix.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tallatix.util.PrefUtil;

class SortDismissListener implements DialogInterface.OnDismissListener {
    final WallPaperCategoryActivity activity;
    final String initialSortType;

    SortDismissListener(WallPaperCategoryActivity activity, String initialSortType) {
        this.activity = activity;
        this.initialSortType = initialSortType;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String currentSortType = PrefUtil.getString(this.activity.getContext(), "list_sort_type", "popularSort");
        // Only a non-empty value that differs triggers a reload. For example, opening with
        // "popularSort" and dismissing with "popularSort" does nothing.
        if (!TextUtils.isEmpty(currentSortType) && !currentSortType.equals(this.initialSortType)) {
            this.activity.runOnUiThread(new RefreshFragmentsTask(this));
        }
    }
}
