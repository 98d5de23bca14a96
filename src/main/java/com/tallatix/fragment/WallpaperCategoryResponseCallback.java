package com.tallatix.fragment;

/**
 * The category list's reply, handled as the home list's on the list fields that
 * WallpaperCategoryFragment shares through BaseFragment.
 */
class WallpaperCategoryResponseCallback extends HomeResponseCallback {

    WallpaperCategoryResponseCallback(WallpaperCategoryFragment fragment) {
        super(fragment);
    }
}
