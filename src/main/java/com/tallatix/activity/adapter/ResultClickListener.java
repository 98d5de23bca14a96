/*
 * Forwards a tap on a result item to the adapter's listener, together with the mode bound when
 * this listener was built.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.ResMode;

class ResultClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    final ResMode mode;

    ResultClickListener(ResultAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, mode);
    }
}
