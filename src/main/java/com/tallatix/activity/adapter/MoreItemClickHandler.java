/*
 * Forwards a tile click to the adapter's item click listener, with the model and position captured
 * at bind. The listener is read on each click, and when there is none nothing happens.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.AppModel;

class MoreItemClickHandler implements View.OnClickListener {

    final MoreAdapter adapter;

    final AppModel model;

    final int position;

    MoreItemClickHandler(MoreAdapter adapter, AppModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(model, position);
        }
    }
}
