/*
 * Sets up process-wide state at start. It publishes itself as the singleton and as the shared app
 * context, keeps a random per-install device id in the preferences, and starts the ad SDK. It also
 * builds the parameter map that server requests share, from preferences and DeviceInfo.
 */
package com.tallatix;

import android.app.Application;
import android.content.Context;

import com.tallatix.ad.ADSDK;
import com.tallatix.request.base.AppContext;
import com.tallatix.request.base.DeviceInfo;
import com.tallatix.util.PrefUtil;

import java.util.HashMap;
import java.util.Random;

public class AhaApplication extends Application {
    private static AhaApplication instance;

    /**
     * Stable for the install: drawn once and kept in the preferences.
     */
    public static int deviceId;

    public boolean themeHidden;

    public static AhaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppContext and ADSDK.init run, so getInstance and getAppContext already
        // return this app while they start.
        instance = this;
        AppContext.setContext(this);
        deviceId = PrefUtil.getInt(this, "device_id", 0);
        if (deviceId == 0) {
            // nextInt(MAX_VALUE - 1) yields 0 to MAX_VALUE - 2, and adding 1 gives 1 to MAX_VALUE
            // - 1, so 0 stays free as the "not yet drawn" mark read above.
            deviceId = new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
            PrefUtil.putInt(this, "device_id", deviceId);
        }
        ADSDK.init(this);
    }

    /**
     * A fresh map for each request: the list sort order, the session id and the device details.
     */
    public HashMap<String, Object> getCommonParams() {
        DeviceInfo info = DeviceInfo.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("sortType", PrefUtil.getString(this, "list_sort_type", "popularSort"));
        params.put("sid", PrefUtil.getString(this, "sid", ""));
        params.put("versionCode", info.getVersionCode());
        params.put("brand", info.getBrand());
        params.put("model", info.getModel());
        params.put("sdkVersion", info.getSdkVersion());
        return params;
    }
}
