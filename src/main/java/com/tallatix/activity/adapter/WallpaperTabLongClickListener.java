/*
 * Forwards a long press on a wallpaper tab and its bound type to the adapter's listener.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.WallpaperType;

class WallpaperTabLongClickListener implements View.OnLongClickListener {
    final WallpaperTabAdapter adapter;
    final WallpaperType type;

    WallpaperTabLongClickListener(WallpaperTabAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, type);
        // False leaves the press unconsumed, so a normal click may also follow on release.
        return false;
    }
}
