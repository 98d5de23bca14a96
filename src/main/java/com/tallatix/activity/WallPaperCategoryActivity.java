/*
 * Shows the wallpapers of one category passed in the launch extras. When the "param_name" extra is
 * present, onCreate builds a single WallpaperCategoryFragment page in the ViewPager, sets the
 * title and buttons, listens for network changes and loads an interstitial ad. The fragment
 * reports progress through FragmentCallback, which toggles the progress bar and the loaded flag.
 * The ad is shown when the user backs out.
 */
package com.tallatix.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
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
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.dialog.SortDialog;
import com.tallatix.fragment.BaseFragment;
import com.tallatix.fragment.WallpaperCategoryFragment;
import com.tallatix.model.WallpaperType;
import com.tallatix.receiver.NetWorkReceiver;
import com.tallatix.util.NetworkUtil;
import com.tallatix.util.PrefUtil;
import com.tallatix.widget.CanStopScrollViewPager;

import java.util.ArrayList;

import livepix.fun.lwp.diamondbutterfly.R;

public class WallPaperCategoryActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    private NetWorkReceiver networkReceiver;
    private TextView titleView;
    private WallpaperType wallpaperType;
    private ImageView sortButton;

    // 加载资源的页面
    private ProgressBar progressBar;
    // 可以禁止左右滑动的ViewPager
    private CanStopScrollViewPager viewPager;
    private RelativeLayout fragmentContainer;

    // 是否有网络连接
    boolean networkConnected;


    /**
     * Backs the pager adapter directly; index 0 holds the category fragment that
     * refreshFirstFragment reloads.
     */
    ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * False between onLoadStarted and onLoadFinished, true after a finished load.
     */
    private boolean loaded;

    /**
     * Reloads the first page only if its fragment reports it can load; an empty list or any other
     * failure is caught and printed.
     */
    final void refreshFirstFragment() {
        try {
            if (viewPager != null && mFragments != null) {
                BaseFragment fragment = mFragments.get(0);
                if (fragment != null && fragment.getCanLoad()) {
                    fragment.onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 注册网络监听.
    private void registerNetworkReceiver() {
        // The receiver reports through a NetworkStateHandler wrapping this activity and hears
        // connectivity changes plus Wi-Fi state and Wi-Fi network changes; it is unregistered in
        // onDestroy.
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setNetworkStateListener(new NetworkStateHandler(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }


    final void showInterstitial() {
        try {
            // Shows nothing until both the ad loader exists and an ad has been stored in
            // interstitialAppAd.
            if (interstitialAd != null && interstitialAppAd != null) {
                interstitialAd.showInterstitial(interstitialAppAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FrameLayout adContainer;
    private AD interstitialAd;
    AppAd interstitialAppAd;
    SortDialog sortDialog;
    private View lineView;

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the interstitial appears while this screen is
        // already finishing.
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the extra, nothing is wired up: no views are bound, no receiver is
            // registered and no ad is loaded.
            if (bundle.containsKey("param_name")) {
                wallpaperType = bundle.getParcelable("param_name");
                networkConnected = NetworkUtil.isNetworkConnected(AhaApplication.getAppContext());
                initViews();
                initTitleAndButtons();
                registerNetworkReceiver();
                loadInterstitial(ADSlot.DIY_MAIN_INTERSTITIAL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 没有参数时接收器未注册
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }


    private void initTitleAndButtons() {
        titleView = (TextView) findViewById(R.id.reslist_tv_title);
        // For example, a category named Abstract gives the title "Abstract Live Wallpaper";
        // wallpaperType must already be set.
        titleView.setText(wallpaperType.name + " Live Wallpaper");
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new WallpaperCategoryBackListener(this));
        sortButton = (ImageView) findViewById(R.id.reslist_iv_sort);
        sortButton.setOnClickListener(new WallpaperCategoryClickListener(this));
    }

    private void initViews() {
        // 资源显示相关View
        progressBar = (ProgressBar) findViewById(R.id.reslist_progressbar);
        viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);
        // 添加到fragment列表.
        BaseFragment baseFragment = WallpaperCategoryFragment.newInstance(wallpaperType.code);
        baseFragment.setListener(this);
        // The fragment is added before the adapter is set, so the pager sees one page on its first
        // getCount call.
        mFragments.add(0, baseFragment);
        viewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        // 广告
        adContainer = (FrameLayout) findViewById(R.id.main_ad_layout);


        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment_container);
        lineView = findViewById(R.id.line);
    }


    @Override
    public void onLoadStarted() {
        progressBar.setVisibility(View.VISIBLE);
        loaded = false;
    }

    @Override
    public void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
        loaded = true;
    }


    /**
     * Serves pages straight from mFragments, so getCount and getItem always follow its current
     * contents.
     */
    private class WallpaperPagerAdapter extends FragmentPagerAdapter {
        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private void loadInterstitial(ADSlot slot) {
        // A null slot leaves interstitialAd null, which showInterstitial then treats as no ad.
        if (slot == null) {
            return;
        }
        interstitialAd = new AD(getContext(), slot, 1);
        interstitialAd.loadInterstitialAd(new WallPaperCategoryAdListener(this));
    }


    // 显示排序的弹出框.
    public void showSortDialog(Activity activity) {
        // Returns without showing a dialog when the given activity is finishing or destroyed,
        // since a dialog needs a live window.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The sort type saved before the dialog opens, or popularSort if none was saved, is handed
        // to the dismiss listener along with this activity.
        String sortType = PrefUtil.getString(getContext(), "list_sort_type", "popularSort");
        sortDialog = new SortDialog(activity);
        sortDialog.setOnDismissListener(new SortDismissListener(this, sortType));
        sortDialog.show();
    }
}
