/*
 * Handles the two buttons of the exit recommendation dialog: cancel terminates the process, and
 * download logs a statistics event and sends the user to the recommended app.
 */
package com.tallatix.activity;

import android.text.TextUtils;

import com.tallatix.model.RecomndModel;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;
import com.tallatix.widget.ExitRecomDialog;

class ExitRecomClickListener implements ExitRecomDialog.PopListener {
    final MainActivity mainActivity;
    final RecomndModel recomModel;

    ExitRecomClickListener(MainActivity mainActivity, RecomndModel recomModel) {
        this.mainActivity = mainActivity;
        this.recomModel = recomModel;
    }

    @Override
    public void onCancelClick() {
        // Ends the whole process with status 0 rather than just finishing the activity.
        System.exit(0);
    }

    @Override
    public void onDownloadClick() {
        if ( recomModel != null) {
            StatisticsUtil.onEvent("SingleMain","ExitRecomDownClick", mainActivity.getPackageName(),0L);
            // A click URL, when present, takes priority; otherwise the store page is opened by
            // package name. Nothing happens when no model was supplied.
            if (!TextUtils.isEmpty(recomModel.clickUrl)) {
                MarketLauncher.openUrl(mainActivity, recomModel.clickUrl);
            } else {
                MarketLauncher.openMarket(mainActivity, recomModel.pkgName);
            }

        }
    }
}
