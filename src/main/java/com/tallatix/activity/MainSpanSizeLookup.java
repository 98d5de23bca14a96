/*
 * Sizes grid cells for MainActivity's list: ad items take 6 spans, and all other items, including
 * null ones, take 3, so an ad is twice as wide.
 */
package com.tallatix.activity;

import android.support.v7.widget.GridLayoutManager;

import com.tallatix.model.AppModel;

class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final MainActivity mainActivity;

    MainSpanSizeLookup(MainActivity activity) {
        this.mainActivity = activity;
    }
    @Override
    public int getSpanSize(int position) {
        AppModel model = (AppModel) mainActivity.moreAdapter.getItem(position);
        if(model != null && model.isAd){
            return 6;
        }
        return 3;
    }
}
