/*
 * Runs on the UI thread after the sort order has changed. It marks every non-null fragment of the
 * owner's activity as loadable, then refreshes the first fragment.
 */
package com.tallatix.activity;

import com.tallatix.fragment.BaseFragment;

class RefreshFragmentsTask implements Runnable {
    final SortDismissListener owner;

    RefreshFragmentsTask(SortDismissListener sortDismissListener) {
        this.owner = sortDismissListener;
    }

    @Override
    public void run() {
        try {
            if (this.owner.activity.mFragments != null && this.owner.activity.mFragments.size() > 0) {
                for (BaseFragment baseFragment : this.owner.activity.mFragments) {
                    if (baseFragment != null) {
                        baseFragment.setCanLoad(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the refresh still runs even if marking the fragments failed
        // part way.
        this.owner.activity.refreshFirstFragment();
    }
}
