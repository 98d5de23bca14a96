/*
 * Self-reposting one-second countdown for the splash screen: each run decrements countdownSeconds,
 * finishes the activity if it is paused, else updates the skip text. Starting from 3, the first
 * run leaves 2 and reposts, the second leaves 1 and calls goToMain.
 */
package com.tallatix.activity;

import com.tallatix.ad.LogUtil;

class SplashCountdownTask implements Runnable {
  final SplashActivity activity;

  SplashCountdownTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.countdownSeconds--;
    LogUtil.d("go to Home countDownRunnable - > " + activity.countdownSeconds);
    if (activity.paused) {
      activity.finish();
      return;
    }

    // 更新倒计时文字
    activity.updateSkipText();

    if (activity.countdownSeconds == 1) {
      LogUtil.i("splash countdown time is over , go to Home");
      activity.goToMain();
    } else {
      activity.mHandler.postDelayed(this, 1000);
    }
  }
}
