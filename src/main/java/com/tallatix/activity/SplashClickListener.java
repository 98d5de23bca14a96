/*
 * Click handler that logs and calls SplashActivity.goToMain, so a tap leaves the splash without
 * waiting for the countdown.
 */
package com.tallatix.activity;

import android.view.View;

import com.tallatix.ad.LogUtil;

class SplashClickListener implements View.OnClickListener {

  final SplashActivity activity;

  SplashClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LogUtil.i("splash click , go to Home");

    activity.goToMain();
  }
}
