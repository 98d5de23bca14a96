/*
 * Toggles the like state of one wallpaper row when its heart is tapped.
 */
package com.tallatix.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tallatix.model.ResMode;

class ResItemClickHandler implements View.OnClickListener {

    final RVAdapter adapter;

    final ResMode mode;

    final int position;

    ResItemClickHandler(RVAdapter adapter, ResMode mode, int position) {
        this.adapter = adapter;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads isLike at tap time, which the callbacks change only on a 200 reply; the view is
        // the heart ImageView this handler was set on.
        if (mode.isLike == 1) {
            adapter.cancelLike(position, (ImageView) v);
        } else {
            adapter.like(position, (ImageView) v);
        }
    }
}
