/*
 * Broadcast receiver that checks connectivity on each broadcast and reports it to one settable
 * listener.
 */
package com.tallatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallatix.util.NetworkUtil;

/**
 * Tells the list screens about connectivity changes.
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private NetworkStateListener listener;

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set, or after it is set to null, are
        // dropped.
        if (listener == null) {
            return;
        }
        // Reports the current state, not a change: two broadcasts while connected call
        // onNetworkRestored twice.
        if (NetworkUtil.isNetworkConnected(context)) {
            listener.onNetworkRestored();
        } else {
            listener.onNetworkLost();
        }
    }

    public interface NetworkStateListener {
        void onNetworkRestored();

        void onNetworkLost();
    }
}
