/*
 * Forwards taps on the banner view to the owning adapter's listener, skipping the call while no
 * listener is set.
 */
package com.tallatix.activity.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final ResBannerAdapter adapter;

    BannerClickListener(ResBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onBannerClick();
        }
    }
}
