/*
 * Drives the activity's view pager from its tabs: a selected tab shows the page at its position,
 * while PageChangeListener selects the tab for a shown page. Unselect and reselect do nothing.
 */
package com.tallatix.activity;

import android.support.design.widget.TabLayout;

/**
 * A selected tab shows its page.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ResListTabActivity activity;

    TabSelectedListener(ResListTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
