/*
 * onCreate reads the ResMode, wires two lists, then starts four independent loads: preview images
 * through PreviewDetailRequest, related items through MateRequest, a MoPub banner and a MoPub
 * interstitial. Each load reports to a separate callback or listener object that is built with
 * this activity. The two synchronized lists are the same instances the adapters were built on. The
 * interstitial is shown, if ready, after the back key or the back icon, and both ads are destroyed
 * in onDestroy. The static start helper chooses between this screen, the store and an error toast.
 */
package com.tallatix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tallatix.AhaApplication;
import com.tallatix.activity.adapter.ResBannerAdapter;
import com.tallatix.activity.adapter.ResultAdapter;
import com.tallatix.adcache.AdUnitCache;
import com.tallatix.api.MateRequest;
import com.tallatix.api.ParamsRequest;
import com.tallatix.api.PreviewDetailRequest;
import com.tallatix.model.ResMode;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.DensityUtil;
import com.tallatix.util.MarketLauncher;
import com.tallatix.util.StatisticsUtil;
import com.tallatix.widget.DividerGridItemDecoration;
import com.tallatix.widget.DividerLinerDecoration;
import com.tallatix.widget.GravitySnapHelper;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * Detail screen for one ResMode passed under "param_name". It loads banner images, related items,
 * a banner ad and an interstitial, and shows the interstitial when leaving.
 */
public class ResDetailActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView relatedRecyclerView;
    ResMode resMode;
    ResultAdapter resultAdapter;
    RelativeLayout relatedLayout;
    ResBannerAdapter bannerAdapter;
    private RecyclerView bannerRecyclerView;
    private int bannerSpacing;
    private MoPubInterstitial interstitialAd;
    private MoPubView bannerView;
    /**
     * resultAdapter is given this same list instance in initViews, so reassigning the field would
     * detach the list from the adapter.
     */
    List<ResMode> resModes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared with bannerAdapter the same way, so its contents must be changed in place rather than
     * the field replaced.
     */
    List<String> bannerUrls = Collections.synchronizedList(new ArrayList<>());

    /**
     * Shows the ad only once it has finished loading. If it is still loading, or failed, leaving
     * the screen shows nothing.
     */
    private void showInterstitial() {
        if (this.interstitialAd != null && this.interstitialAd.isReady()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs first, then the interstitial is shown if it has loaded.
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only two ids are handled and clicks from any other view do nothing. The download button
        // logs a statistics event with the resource's package and opens the store for that
        // package.
        if (id != R.id.bt_reslistdetail_download) {
            if (id == R.id.iv_reslistdetail_back) {
                finish();
                showInterstitial();
            }
        } else {
            StatisticsUtil.onEvent("SingleDetail", "PreviewDownClick", this.resMode.pkgName, 0L);
            MarketLauncher.openMarket(getContext(), this.resMode.pkgName);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_res_detail);
        Bundle extras = getIntent().getExtras();
        // Without the ResMode extra the screen closes at once. Returning here keeps the loaders
        // below from reading fields of a null resMode.
        if (extras == null || !extras.containsKey("param_name")) {
            finish();
            return;
        }
        this.resMode = (ResMode) extras.getParcelable("param_name");
        // Views and adapters are created before any request starts, so the lists and adapters
        // exist by the time a response can arrive.
        initViews();
        loadBannerImages();
        loadRelated();
        loadBannerAd();
        loadInterstitial();
        // The event is tagged with this app's own package name, not the previewed resource's.
        StatisticsUtil.onEvent("SingleDetail", "PreviewShow", getPackageName(), 0L);
    }

    @Override
    protected void onDestroy() {
        // Each ad is destroyed in its own try, so a failure in one does not skip the other, and
        // super.onDestroy always runs last.
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.bannerView != null) {
                this.bannerView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Opens the detail screen only when resMode has a package name. Otherwise it opens the store
     * for pkgName, and if pkgName is empty it shows a toast.
     */
    public static void start(Activity activity, String pkgName, ResMode resMode) {
        // A null activity also falls through to the other branches. With a non-empty pkgName the
        // store then opens from the application context, and with an empty one a toast is shown.
        if (activity != null && resMode != null && !TextUtils.isEmpty(resMode.pkgName)) {
            Intent intent = new Intent(activity, ResDetailActivity.class);
            if (resMode != null) {
                intent.putExtra("param_name", resMode);
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
        } else if (!TextUtils.isEmpty(pkgName)) {
            StatisticsUtil.onEvent("SingleStore", "ListClick", pkgName, 0L);
            // Uses the application instance as the context, so this branch works even when
            // activity is null.
            MarketLauncher.openMarket(AhaApplication.getInstance(), pkgName);
        } else {
            Toast.makeText(AhaApplication.getInstance(), "Error Params!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        findViewById(R.id.iv_reslistdetail_back).setOnClickListener(this);
        findViewById(R.id.bt_reslistdetail_download).setOnClickListener(this);
        this.relatedLayout = (RelativeLayout) findViewById(R.id.rl_associa);
        this.relatedRecyclerView = (RecyclerView) findViewById(R.id.resdetail_rv);
        // Related items use a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.resultAdapter = new ResultAdapter(this, this.resModes);
        this.resultAdapter.setListener(new ResPreviewClickListener(this));
        this.relatedRecyclerView.setLayoutManager(gridLayoutManager);
        this.relatedRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 10, 2));
        this.relatedRecyclerView.setAdapter(this.resultAdapter);
        this.bannerRecyclerView = (RecyclerView) findViewById(R.id.resdetail_banner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.bannerRecyclerView.setLayoutManager(linearLayoutManager);
        this.bannerAdapter = new ResBannerAdapter(this, this.bannerUrls);
        this.bannerRecyclerView.setAdapter(this.bannerAdapter);
        this.bannerAdapter.setListener(new ResBannerClickListener(this));
        // The 74 dp padding is applied to both sides of the horizontal banner list. The 19 dp
        // spacing is kept in bannerSpacing and also passed to the item decoration.
        int padding = DensityUtil.dp2px(this, 74.0f);
        this.bannerSpacing = DensityUtil.dp2px(this, 19.0f);
        this.bannerRecyclerView.setPadding(padding, 0, padding, 0);
        this.bannerRecyclerView.addItemDecoration(new DividerLinerDecoration(this.bannerSpacing));
        new GravitySnapHelper(Gravity.END).attachToRecyclerView(this.bannerRecyclerView);
    }

    private void loadBannerImages() {
        // Preview images query keyed by device, resource type and resource id.
        HashMap<String, Object> params = new HashMap<>();
        // The deviceId comes from the application-wide static field, not from this screen.
        params.put("deviceId", AhaApplication.deviceId);
        params.put("resourceType", this.resMode.resourceType);
        params.put("resourceId", this.resMode.resourceId);
        ParamsRequest previewDetailRequest = new PreviewDetailRequest();
        previewDetailRequest.setParams(params);
        previewDetailRequest.request(new ResBannerCallback(this));
    }

    private void loadBannerAd() {
        this.bannerView = new MoPubView(this);
        // The banner ad unit id comes from AdUnitCache under key "3", and the interstitial uses
        // key "2".
        this.bannerView.setAdUnitId(new AdUnitCache().getPid("3"));
        this.bannerView.setBannerAdListener(new ResBannerAdListener(this));
        this.bannerView.loadAd();
    }

    /**
     * Returns the request's cancel handle, which onCreate ignores. When resMode is null the
     * request still goes out with empty params. showTheme is sent as the inverse of the
     * application's themeHidden flag.
     */
    public RequestCancelable loadRelated() {
        ParamsRequest mateRequest = new MateRequest();
        HashMap<String, Object> params = new HashMap<>();
        if (this.resMode != null) {
            params.put("resourceType", this.resMode.resourceType);
            params.put("resourceId", this.resMode.resourceId);
            params.put("pkgName", getPackageName());
            params.put("showTheme", !AhaApplication.getInstance().themeHidden);
        }
        mateRequest.setParams(params);
        return mateRequest.request(new ResDetailCallback(this));
    }

    void loadInterstitial() {
        // A new interstitial is created on every call and replaces the field, and
        // ResDetailAdListener receives its events.
        this.interstitialAd = new MoPubInterstitial(this, new AdUnitCache().getPid("2"));
        this.interstitialAd.setInterstitialAdListener(new ResDetailAdListener(this));
        this.interstitialAd.load();
    }
}
