/*
 * Starts a new screen from a message: when what is 0, msg.obj must be the Class of the target
 * activity. That class is launched from the held activity with a right slide-in animation, and
 * other codes are ignored.
 */
package com.tallatix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import livepix.fun.lwp.diamondbutterfly.R;

class ActivityStartHandler extends Handler {
    final BaseActivity activity ;
    ActivityStartHandler(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0){
            Intent intent = new Intent(activity, (Class<?>) msg.obj);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
        }
    }
}
