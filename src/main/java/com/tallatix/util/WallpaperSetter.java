package com.tallatix.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tallatix.service.LiveWallpaperService;

/**
 * Applies the app's live wallpaper through the system's live-wallpaper chooser.
 */
public class WallpaperSetter {
    /** The scene dir LiveWallpaperService loads. */
    public static final String PREF_LWP_DIR = "lwp_dir";

    private final Activity activity;

    public WallpaperSetter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps lwpDir for the service and opens the chooser on pkgName's LiveWallpaperService; with
     * forResult the activity gets its answer as request 0.
     */
    public void apply(boolean forResult, String pkgName, String lwpDir) {
        PrefUtil.putString(activity, PREF_LWP_DIR, lwpDir);

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(pkgName, LiveWallpaperService.class.getName()));
        if (forResult) {
            activity.startActivityForResult(intent, 0);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Whether the current wallpaper is a live wallpaper of pkgName (and, unless serviceName is
     * empty, that service).
     */
    public static boolean isWallpaperSet(Context context, String pkgName, String serviceName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(pkgName)
                && (TextUtils.isEmpty(serviceName) || info.getServiceName().equals(serviceName));
    }
}
