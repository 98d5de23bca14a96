/*
 * Passes a tap on a wallpaper tile, with its bound model, to the adapter's listener, which
 * RVAdapter checks before it attaches this handler.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.ResMode;

class ResItemViewClickHandler implements View.OnClickListener {

    final RVAdapter adapter;

    final ResMode mode;

    ResItemViewClickHandler(RVAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, mode);
    }
}
