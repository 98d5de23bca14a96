/*
 * Lazily created singleton reporting the app version, device build values and network state
 * through the application context of AppContext's context.
 */
package com.tallatix.request.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class DeviceInfo {
    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // Keeping the application context rather than the given one avoids holding an activity for
        // the singleton's lifetime.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(AppContext.getContext());
        }
        return instance;
    }

    /**
     * 获取当前APP 版本号
     */
    public int getVersionCode() {
        PackageManager manager = context.getPackageManager();
        // Stays -1 when there is no package manager or this package cannot be found.
        int versionCode = -1;
        if (null != manager) {
            try {
                versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return versionCode;
    }

    /**
     * 获取当前用户的手机品牌
     */
    public String getBrand() {
        String brand = Build.BRAND;
        // Spaces become underscores, so a brand written "A B" is returned as "A_B"; the same
        // applies to the model below.
        return brand.replaceAll(" ", "_");
    }

    /***
     * 获取当前用户手机的SDK版本
     *
     * @return android系统的版本
     */
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前用户的手机型号
     */
    public String getModel() {
        String model = Build.MODEL;
        return model.replaceAll(" ", "_");
    }

    public boolean isNetworkConnected() {
        // Reports true only when an active network exists and is connected; having no active
        // network gives false.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
