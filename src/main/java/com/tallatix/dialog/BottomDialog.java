/*
 * Wraps a themed Dialog subclass and its window settings in a small reusable helper. createDialog
 * must run before show, dismiss or setOnDismissListener, because it is what assigns the dialog. It
 * sets the content from a view or layout and applies the outside-touch, width and dim options to
 * the window. PopDialog lets an optional TouchKeyListener see touches and take keys, and makes
 * Back cancel the dialog only while cancelOnBack is true.
 */
package com.tallatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import livepix.fun.lwp.diamondbutterfly.R;

public class BottomDialog {

    /**
     * Null until createDialog runs; subclasses use it to find their views.
     */
    protected PopDialog dialog;

    /**
     * Read by PopDialog.onKeyDown each time Back is pressed, so it can be changed after the dialog
     * is created.
     */
    public boolean cancelOnBack = true;
    Object tag = null;

    public void createDialog(Activity activity, View customView, int layoutResID,
                             boolean cancelOnTouchOutside, boolean transparent, boolean dimBehind
            , boolean matchWidth) {
        dialog = new PopDialog(activity, R.style.popBottomDialog);
        // A non-null customView takes priority; layoutResID is used only when it is null.
        if (customView == null) {
            dialog.setContentView(layoutResID);
        } else {
            dialog.setContentView(customView);
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        if (matchWidth) {
            attributes.width = activity.getWindow().getAttributes().width;
        }
        // The dim flag is cleared or set explicitly, so the theme's default does not decide it.
        if (!dimBehind) {
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        attributes.gravity = Gravity.CENTER;
        String sdk = Build.VERSION.SDK;
        if (sdk != null) {
            Integer.valueOf(sdk).intValue();
        }
        // Changes to the attributes only take effect once they are passed back through
        // setAttributes.
        dialog.getWindow().setAttributes(attributes);
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * An inner class, so it can read the outer cancelOnBack.
     */
    public class PopDialog extends Dialog {
        private TouchKeyListener listener = null;

        public PopDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The listener only observes touches: dispatch always continues to the dialog.
            if (listener != null) {
                listener.onTouch(event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // A listener that returns true consumes the key before any Back handling.
            if (this.listener != null) {
                if (this.listener.onKey(keyCode, event)) {
                    return true;
                }
            }
            // Back calls cancel() only while cancelOnBack is set and the dialog is showing; every
            // other key, or Back otherwise, goes to the default handling.
            if ((keyCode != KeyEvent.KEYCODE_BACK)
                    || (!cancelOnBack) || (!isShowing())) {
                return super.onKeyDown(keyCode, event);
            }
            cancel();
            return true;
        }
    }

}
