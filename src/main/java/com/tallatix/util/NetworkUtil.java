/*
 * Reports whether the network is connected by asking the shared DeviceInfo instance for its
 * answer.
 */
package com.tallatix.util;

import android.content.Context;

import com.tallatix.request.base.DeviceInfo;

public final class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        return DeviceInfo.getInstance().isNetworkConnected();
    }
}
