/*
 * A three-tab screen for wallpapers, keyboards and themes, backed by a ViewPager of HomeFragment
 * pages, a TabLayout, a sort dialog, a connectivity receiver, and banner and interstitial ads from
 * the AD helper. mFragments holds the pages in tab order. The pager adapter and
 * refreshCurrentFragment read it. Several fields are package-visible, and listener objects built
 * with this activity can reach them. networkConnected starts from the connectivity state at
 * creation. Fragments report their loads through FragmentCallback, which toggles the progress bar.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.tallatix.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallatix.AhaApplication;
import com.tallatix.ad.AD;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.dialog.SortDialog;
import com.tallatix.fragment.BaseFragment;
import com.tallatix.fragment.HomeFragment;
import com.tallatix.model.WallpaperType;
import com.tallatix.receiver.NetWorkReceiver;
import com.tallatix.util.NetworkUtil;
import com.tallatix.util.PrefUtil;
import com.tallatix.widget.CanStopScrollViewPager;

import java.util.ArrayList;

import livepix.fun.lwp.diamondbutterfly.R;

public class ResListTabActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    CanStopScrollViewPager viewPager;
    private TextView titleView;
    private NetWorkReceiver networkReceiver;
    /**
     * Package-visible connectivity state, first set in onCreate from NetworkUtil.
     */
    boolean networkConnected;
    private ProgressBar progressBar;
    private ImageView sortButton;
    private RelativeLayout fragmentContainer;
    private TabLayout tabLayout;
    private ArrayList<WallpaperType> wallpaperTypes;
    private AD adManager;
    AppAd interstitialAd;
    FrameLayout adContainer;
    View divider;
    SortDialog sortDialog;
    /**
     * Entry i is the page at pager position i and under tab i. initViews fills entries 0 to 2.
     */
    ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * Pager position last recorded by refreshCurrentFragment or updateTitle.
     */
    private int currentIndex = 0;
    private boolean loaded = true;
    /**
     * Tab labels in order. Its length sets how many tabs are built, and that count must match the
     * three fragments added in initViews.
     */
    private int[] titleResIds = {R.string.reslist_title_wallpaper, R.string.reslist_bottom_tv_keyboard, R.string.reslist_bottom_tv_theme};

    /**
     * Reads the pager's current position into currentIndex, then refreshes that fragment only if
     * it reports it can load. An index past the end of mFragments, or a refresh that throws, is
     * caught and logged.
     */
    final void refreshCurrentFragment() {
        BaseFragment fragment;
        try {
            if (this.viewPager != null && this.mFragments != null) {
                this.currentIndex = this.viewPager.getCurrentItem();
                fragment = this.mFragments.get(this.currentIndex);
                if (fragment != null && fragment.getCanLoad()) {
                    LogUtil.i("onRefresh --> Page Index = " + this.currentIndex);
                    fragment.onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for general connectivity plus Wi-Fi state and network changes, so one change can
     * arrive as several broadcasts. onDestroy unregisters this receiver.
     */
    private void registerNetworkReceiver() {
        this.networkReceiver = new NetWorkReceiver();
        this.networkReceiver.setNetworkStateListener(new ResListNetworkListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(this.networkReceiver, intentFilter);
    }

    /**
     * Does nothing while adManager or interstitialAd is null. Errors from the ad helper are only
     * logged.
     */
    final void showInterstitialAd() {
        try {
            if (this.adManager != null && this.interstitialAd != null) {
                this.adManager.showInterstitial(this.interstitialAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_res_list);
        Bundle extras = getIntent().getExtras();
        // Without the extra, wallpaperTypes stays null and is passed as null to the wallpaper
        // fragment.
        if (extras != null && extras.containsKey("param_name")) {
            this.wallpaperTypes = extras.getParcelableArrayList("param_name");
        }
        this.currentIndex = 0;
        this.networkConnected = NetworkUtil.isNetworkConnected(AhaApplication.getInstance());
        // Views and fragments are built before the receiver is registered, because a connectivity
        // broadcast can arrive right after registration and its listener has access to this
        // activity.
        initViews();
        initListeners();
        registerNetworkReceiver();
        loadInterstitialAd();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws. onCreate always registers one
        // before this can run.
        unregisterReceiver(this.networkReceiver);
    }

    private void initListeners() {
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ResListBackClickListener(this));
        this.sortButton = (ImageView) findViewById(R.id.reslist_iv_sort);
        this.sortButton.setOnClickListener(new ResListTabClickListener(this));
    }

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.reslist_tv_title);
        this.progressBar = (ProgressBar) findViewById(R.id.reslist_progressbar);
        this.tabLayout = (TabLayout) findViewById(R.id.res_tabs);
        this.viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);
        for (int i = 0; i < this.titleResIds.length; i++) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            View tabView = View.inflate(this, R.layout.tab_item, null);
            ((TextView) tabView.findViewById(R.id.tab_text)).setText(this.titleResIds[i]);
            tab.setCustomView(tabView);
            // Only the first tab is added as selected, which matches currentIndex 0 and the
            // pager's first page.
            if (i == 0) {
                this.tabLayout.addTab(tab, true);
            } else {
                this.tabLayout.addTab(tab, false);
            }
        }
        this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // The pager positions are 0, 1 and 2, but the HomeFragment arguments are 1, 3 and 2, so
        // position and argument differ for the last two pages.
        BaseFragment wallpaperFragment = HomeFragment.newInstanceWithTypes(1, this.wallpaperTypes);
        wallpaperFragment.setListener(this);
        BaseFragment keyboardFragment = HomeFragment.newInstance(3);
        keyboardFragment.setListener(this);
        // Explicit indexes keep the list in the same order as the tab labels in titleResIds.
        this.mFragments.add(0, wallpaperFragment);
        this.mFragments.add(1, keyboardFragment);
        BaseFragment themeFragment = HomeFragment.newInstance(2);
        themeFragment.setListener(this);
        this.mFragments.add(2, themeFragment);
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps all three pages alive beside the current one, so switching tabs does
        // not recreate them.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // currentIndex is 0 here, so the first page opens.
        this.viewPager.setCurrentItem(this.currentIndex);
        this.adContainer = (FrameLayout) findViewById(R.id.main_ad_layout);
        this.fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment_container);
        this.divider = findViewById(R.id.line);
    }

    private void loadBannerAd() {
        new AD(this, ADSlot.DIY_MAIN_BANNER, 1).loadBannerAd(new ResListAdListener(this));
    }

    @Override
    public void onLoadStarted() {
        // Shown on every start, and hidden again by onLoadFinished.
        this.progressBar.setVisibility(View.VISIBLE);
        // loaded is false while a load runs and true once it finishes.
        this.loaded = false;
    }

    void loadInterstitialAd() {
        this.adManager = new AD(this, ADSlot.DIY_MAIN_INTERSTITIAL, 1);
        this.adManager.loadInterstitialAd(new ResListInterstitialListener(this));
    }

    @Override
    public void onLoadFinished() {
        this.progressBar.setVisibility(View.GONE);
        this.loaded = true;
    }

    /**
     * Returns the prebuilt fragments from mFragments instead of creating them in getItem, so the
     * list must be filled before setAdapter is called.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ResListTabActivity.this.mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ResListTabActivity.this.mFragments.get(position);
        }
    }

    /**
     * Stores the index first, then sets the title for 0, 1 or 2. For example, index 1 shows the
     * keyboard string. Any other index leaves the title unchanged but still updates currentIndex.
     */
    void updateTitle(int index) {
        this.currentIndex = index;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    this.titleView.setText(getResources().getString(R.string.reslist_bottom_tv_theme));
                    return;
                }
                return;
            }
            this.titleView.setText(getResources().getString(R.string.reslist_bottom_tv_keyboard));
            return;
        }
        this.titleView.setText(getResources().getString(R.string.reslist_title_wallpaper));
    }

    /**
     * Skipped when the given activity is finishing or destroyed. A new dialog is built on each
     * call. The sort type saved before the dialog opens, or "popularSort" if none is saved, is
     * given to the dismiss listener so it keeps the value from before any change made in the
     * dialog.
     */
    public void showSortDialog(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String sortType = PrefUtil.getString(getContext(), "list_sort_type", "popularSort");
            this.sortDialog = new SortDialog(activity);
            this.sortDialog.setOnDismissListener(new ResSortDismissListener(this, sortType));
            this.sortDialog.show();
        }
    }
}
