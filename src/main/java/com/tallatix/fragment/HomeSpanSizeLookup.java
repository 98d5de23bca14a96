/*
 * An ad item spans both columns of the home grid, while regular or null items take one span each.
 */
package com.tallatix.fragment;

import android.support.v7.widget.GridLayoutManager;

import com.tallatix.model.ResMode;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        ResMode res = (ResMode) fragment.adapter.getItem(position);
        return (res != null && res.isAd ? 2 : 1);
    }
}
