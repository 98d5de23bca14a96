/*
 * Routes taps on recommendation items. Ad items and nulls are ignored. Items with hasPreview 0 log
 * a click event with their position and open the store page, and any other value opens the detail
 * screen through openResDetail.
 */
package com.tallatix.activity;

import com.tallatix.activity.adapter.MoreAdapter;
import com.tallatix.model.AppModel;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;

class RecomItemClickListener implements MoreAdapter.OnItemClickListener {

    final MainActivity mainActivity;
    RecomItemClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
    @Override
    public void onItemClick(AppModel appModel , int position) {
        if(appModel != null && !appModel.isAd){
            if (appModel == null) {
                return;
            }
            if (appModel.hasPreview == 0) {
                StatisticsUtil.onEvent("SingleMain","ListRecomClick", appModel.pkgName,position);
                MarketLauncher.openMarket(mainActivity, appModel.pkgName);
            }else
                mainActivity.openResDetail(appModel);
        }
    }
}
