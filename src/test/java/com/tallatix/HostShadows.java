package com.tallatix;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's parts that Robolectric 4.18.1 lacks on android-all 15 (robolectric.properties). */
public final class HostShadows {
    private HostShadows() {
    }

    /**
     * Robolectric's own WallpaperManager shadow needs android.app.wallpaper.WallpaperDescription,
     * which this android-all jar lacks; no live wallpaper is set on a fresh device.
     */
    @Implements(WallpaperManager.class)
    public static class NoLiveWallpaperManager {
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    /** No system wallpaper host attaches the engine here: it runs as the home-screen engine. */
    @Implements(WallpaperService.Engine.class)
    public static class HomeScreenEngine {
        @Implementation
        protected boolean isPreview() {
            return false;
        }
    }
}
