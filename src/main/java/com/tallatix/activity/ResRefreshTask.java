/*
 * Runs on the UI thread after the sort dialog closes with a new sort type: it lets every non-null
 * fragment load again, then refreshes the current fragment even if the loop threw.
 */
package com.tallatix.activity;

import com.tallatix.fragment.BaseFragment;

class ResRefreshTask implements Runnable {
  final ResSortDismissListener listener;

  ResRefreshTask(ResSortDismissListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    try {
      if (listener.activity.mFragments != null && listener.activity.mFragments.size() > 0) {
        for (BaseFragment fragment : listener.activity.mFragments) {
          if (fragment != null) {
            fragment.setCanLoad(true);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    listener.activity.refreshCurrentFragment();
  }
}
