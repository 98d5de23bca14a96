package com.tallatix.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * A shown page selects its tab, sets the title and loads again when it may (after a sort change).
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ResListTabActivity activity;

    PageChangeListener(ResListTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.res_tabs)).getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        activity.updateTitle(position);
        activity.refreshCurrentFragment();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
