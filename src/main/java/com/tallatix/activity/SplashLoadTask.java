/*
 * Runnable that keeps the splash screen on through ActivityHelper.keepScreenOn when it runs.
 */
package com.tallatix.activity;

import com.tallatix.util.ActivityHelper;

class SplashLoadTask implements Runnable {

  final SplashActivity activity;

  SplashLoadTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityHelper.keepScreenOn(activity);
  }

}
