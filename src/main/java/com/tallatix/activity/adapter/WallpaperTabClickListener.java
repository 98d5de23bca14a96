/*
 * Forwards a tap on a wallpaper tab to the adapter's listener with the clicked view and the type
 * bound at construction.
 */
package com.tallatix.activity.adapter;

import android.view.View;

import com.tallatix.model.WallpaperType;

class WallpaperTabClickListener implements View.OnClickListener {
    final WallpaperTabAdapter adapter;
    final WallpaperType type;

    WallpaperTabClickListener(WallpaperTabAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, type);
    }
}
