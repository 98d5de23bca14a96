/*
 * Broadcast receiver that passes each battery change to one listener, fixed at construction.
 */
package com.tallatix.coc.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands ACTION_BATTERY_CHANGED's level and plug state to the listener.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final OnBatteryChangeListener listener;

    public BatteryReceiver(OnBatteryChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, which for EXTRA_PLUGGED equals running on battery; e.g.
        // level 57 on USB power arrives as "57" and "2".
        listener.onBatteryChange(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)),
                String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
    }
}
