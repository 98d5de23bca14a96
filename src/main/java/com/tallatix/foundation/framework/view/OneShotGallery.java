/*
 * Turns each fling into one directional key press, so the gallery moves one item per swipe instead
 * of sliding with the fling's speed.
 */
package com.tallatix.foundation.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public final class OneShotGallery extends Gallery {
    private boolean isFlingRight(MotionEvent start, MotionEvent end) {
        return end.getX() > start.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward swipe maps to DPAD_LEFT, the previous item; any other swipe, including one
        // with no horizontal change, maps to DPAD_RIGHT.
        int keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        if (!isFlingRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        return true;
    }

    public OneShotGallery(Context context) {
        super(context);
    }

    public OneShotGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneShotGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
