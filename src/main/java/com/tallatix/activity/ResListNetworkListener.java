/*
 * Reacts to connectivity changes for ResListTabActivity's fragment tabs: a loss clears
 * networkConnected and disables refresh on every fragment, and a restore, only when the flag was
 * false, sets it, enables loading on each fragment and refreshes the current one. Exceptions from
 * fragment calls are printed and stop the loop.
 */
package com.tallatix.activity;

import com.tallatix.receiver.NetWorkReceiver;

class ResListNetworkListener implements NetWorkReceiver.NetworkStateListener {
  final ResListTabActivity activity;

  ResListNetworkListener(ResListTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNetworkLost() {
    // Cleared here; onNetworkRestored only acts while this flag is false.
    activity.networkConnected = false;
    try {
      for (int i = 0; i < activity.mFragments.size(); i++) {
        activity.mFragments.get(i).disableRefresh();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNetworkRestored() {
    try {
      if (!activity.networkConnected) {
        activity.networkConnected = true;
        if (activity.mFragments != null && activity.mFragments.size() > 0) {
          for (int i = 0; i < activity.mFragments.size(); i++) {
            activity.mFragments.get(i).enableLoad();
          }
        }
        activity.refreshCurrentFragment();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
