/*
 * Subclassing TypeToken keeps the List<WallpaperType> type argument at runtime, so
 * WallpaperTypeCallback can have Gson build a typed list.
 */
package com.tallatix.activity;

import com.tallatix.model.WallpaperType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperTypeListToken extends TypeToken<List<WallpaperType>> {
    final WallpaperTypeCallback owner ;
    WallpaperTypeListToken( WallpaperTypeCallback owner) {
        this.owner = owner;
    }
}
