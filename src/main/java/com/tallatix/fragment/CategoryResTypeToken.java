/*
 * Subclasses Gson's TypeToken so getType yields the generic List of ResMode type for parsing JSON
 * arrays.
 */
package com.tallatix.fragment;

import com.tallatix.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryResTypeToken extends TypeToken<List<ResMode>> {
    final WallpaperCategoryResponseCallback owner;

    CategoryResTypeToken(WallpaperCategoryResponseCallback owner) {
        this.owner = owner;
    }
}
