/*
 * Back button on the resource list: it closes the screen, shows the interstitial and logs a
 * back-click event with the package name.
 */
package com.tallatix.activity;

import android.view.View;

import com.tallatix.util.StatisticsUtil;

class ResListBackClickListener implements View.OnClickListener {

    final ResListTabActivity activity;

    ResListBackClickListener(ResListTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the close, so the calls after it still run.
        activity.finish();
        activity.showInterstitialAd();
        StatisticsUtil.onEvent("SingleStore", "BackClick", activity.getPackageName(), 0L);
    }
}
