/*
 * Callback through which PopDialog lets a listener see touches and take key presses.
 */
package com.tallatix.dialog;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface TouchKeyListener
{

	public void onTouch(MotionEvent event);

	public boolean onKey(int keyCode, KeyEvent event);
}
