/*
 * Base activity that gives subclasses a Handler bound to itself and a helper that starts another
 * activity, with an optional Parcelable under the "param_name" extra and a slide-in transition.
 */
package com.tallatix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import livepix.fun.lwp.diamondbutterfly.R;

public class BaseActivity extends AppCompatActivity {

  public Handler mHandler = new ActivityStartHandler(this);

  public void openActivity(Class clazz) {
    openActivity(clazz, null);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * A null params adds no extra; the transition override follows startActivity so it applies to
   * this launch.
   */
  public void openActivity(Class clazz, Parcelable params) {
    Intent intent = new Intent(this, clazz);

    if (params != null) {
      intent.putExtra("param_name", params);
    }

    this.startActivity(intent);

    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
  }

  public Context getContext() {
    return this;
  }
}
