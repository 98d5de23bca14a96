package com.tallatix.service;

import android.util.Log;

import com.tallatix.coc.extra.Cocos2dxWallpaperService;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.util.PrefUtil;
import com.tallatix.util.WallpaperSetter;

/**
 * The app's live wallpaper: shows the scene dir that WallpaperSetter handed on when it was applied.
 */
public class LiveWallpaperService extends Cocos2dxWallpaperService implements OnReplaceSenceListener {

    @Override
    protected String getWallpaperResDirPath() {
        return PrefUtil.getString(this, WallpaperSetter.PREF_LWP_DIR, "");
    }

    @Override
    protected boolean getWallpaperRelease() {
        // Each load replaces the scene shown before.
        return true;
    }

    @Override
    protected OnReplaceSenceListener getWallpaperOnReplaceSenceListener() {
        return this;
    }

    @Override
    public void onReplaceStart() {
        Log.d("LivewWallpaperService", "scene replace start");
    }

    @Override
    public void onReplaceEnd() {
        Log.d("LivewWallpaperService", "scene replace end");
    }
}
