package com.tallatix.util;

import android.app.Activity;
import android.view.WindowManager;

public final class ActivityHelper {

    /**
     * Safe from any thread: the window flag is set on the UI thread.
     */
    public static void keepScreenOn(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
