/*
 * Adds no behaviour to ViewPager; its two constructors pass straight to the superclass, so it can
 * be built in code or inflated from a layout.
 */
package com.tallatix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the list screens.
 */
public class CanStopScrollViewPager extends ViewPager {

    public CanStopScrollViewPager(Context context) {
        super(context);
    }

    public CanStopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
