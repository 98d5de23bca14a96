/*
 * Forwards a long press on a tile to the adapter's long-click listener, with the model and
 * position captured at bind.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.AppModel;

class MoreItemLongClickHandler implements View.OnLongClickListener {

    final MoreAdapter adapter;

    final AppModel model;

    final int position;

    MoreItemLongClickHandler(MoreAdapter adapter, AppModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // The press is consumed only when a listener exists; otherwise false lets the view's
        // default handling run.
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(model, position);
            return true;
        }
        return false;
    }
}
