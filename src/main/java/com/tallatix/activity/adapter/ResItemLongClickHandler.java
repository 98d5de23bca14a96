/*
 * Passes a long press on a wallpaper tile to the adapter's listener, which RVAdapter checks before
 * it attaches this handler; returning false leaves the press unconsumed.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.ResMode;

class ResItemLongClickHandler implements View.OnLongClickListener {

    final RVAdapter adapter;

    final ResMode mode;

    ResItemLongClickHandler(RVAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, mode);
        return false;
    }
}
