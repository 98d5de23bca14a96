/*
 * Reacts to connectivity changes reported by NetWorkReceiver for a WallPaperCategoryActivity,
 * reading and writing that activity's networkConnected flag and mFragments list. A loss clears the
 * flag and disables refresh on each fragment. A restore sets the flag again, re-enables loading on
 * each fragment and refreshes the first one, so a burst of restore events after one loss reloads
 * only once.
 */
package com.tallatix.activity;

import com.tallatix.fragment.BaseFragment;
import com.tallatix.receiver.NetWorkReceiver;

class NetworkStateHandler implements NetWorkReceiver.NetworkStateListener {
    final WallPaperCategoryActivity activity;

    NetworkStateHandler(WallPaperCategoryActivity wallPaperCategoryActivity) {
        this.activity = wallPaperCategoryActivity;
    }

    @Override
    public void onNetworkLost() {
        // onNetworkRestored acts only while this flag is false.
        this.activity.networkConnected = false;
        // An exception from any fragment stops the loop and is only logged, so the fragments after
        // it keep their previous state.
        try {
            for (int i = 0; i < this.activity.mFragments.size(); i++) {
                this.activity.mFragments.get(i).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkRestored() {
        try {
            if (!this.activity.networkConnected) {
                this.activity.networkConnected = true;
                if (this.activity.mFragments != null && this.activity.mFragments.size() > 0) {
                    for (int i = 0; i < this.activity.mFragments.size(); i++) {
                        this.activity.mFragments.get(i).enableLoad();
                    }
                }
                // Runs after every fragment is marked loadable, so the first fragment's refresh is
                // not blocked by its load flag.
                this.activity.refreshFirstFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
