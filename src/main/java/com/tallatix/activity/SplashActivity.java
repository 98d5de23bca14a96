/*
 * Splash screen that parses an optional resource from the intent and starts a countdown whose
 * first tick runs after one second. It loads an AdMob interstitial for the splash slot, fetching
 * the ad config first if none is cached, and creates a new session id. The countdown, skip click
 * and ad events are handled by separate classes built with this activity, and many of its fields
 * are package-visible. goToMain uses navigated so its body runs at most once. The interstitial,
 * bitmap, pending tick and load task are released in onDestroy.
 */
package com.tallatix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.tallatix.ad.ADConfig;
import com.tallatix.ad.ADSDK;
import com.tallatix.ad.LogUtil;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.model.DiyResModel;
import com.tallatix.model.LocalAdModel;
import com.tallatix.model.ResMode;
import com.tallatix.request.base.HashUtil;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.BitmapUtil;
import com.tallatix.util.DensityUtil;
import com.tallatix.util.PrefUtil;
import com.tallatix.util.SessionState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.UUID;

import livepix.fun.lwp.diamondbutterfly.R;

public class SplashActivity extends BaseActivity {
    private TextView skipView;
    /**
     * Set in onPause and cleared in onResume.
     */
    boolean paused;
    private RequestCancelable loadTask;
    Runnable countdownTask;
    private Bitmap splashBitmap;
    private ResMode resMode;
    private DiyResModel diyResMode;
    private MoPubInterstitial interstitialAd;
    public boolean adLoaded;
    /**
     * Starting value of the countdown, in seconds.
     */
    int countdownSeconds = 5;
    private LocalAdModel localAdModel = new LocalAdModel();
    private boolean adShown = false;
    /**
     * Set by goToMain on its first call, so later calls return early.
     */
    boolean navigated = false;

    private void loadAdConfig() {
        // The cached slot config is wrapped in a one-element array, which is the holder passed to
        // SplashConfigListener when no config is cached yet.
        ADConfig.PconfigsBean[] slotConfig = {AdCacheManager.getAdSlotConfig(ADSlot.DIY_SPLASH_INTRESTITIAL)};
        if (slotConfig[0] == null) {
            ADSDK.initConfig(new SplashConfigListener(this, slotConfig));
        } else if (slotConfig[0].getAdSourceConfig(AdType.ADMOB).pid != null) {
            loadAdmobInterstitial(slotConfig[0]);
        }
    }

    final void updateSkipText() {
        skipView.setText(getString(R.string.splash_skip));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String pkgName = extras.getString("pkgName");
            String resourceTypeText = extras.getString("resourceType");
            String resourceIdText = extras.getString("resourceId");
            int resourceType = -1;
            int resourceId;
            // Both strings must be non-empty to be parsed, otherwise both values stay -1 and no
            // model is built. Non-numeric text makes parseInt throw NumberFormatException out of
            // onCreate.
            if (!TextUtils.isEmpty(resourceIdText) && !TextUtils.isEmpty(resourceTypeText)) {
                resourceType = Integer.parseInt(resourceTypeText);
                resourceId = Integer.parseInt(resourceIdText);
            } else {
                resourceId = -1;
            }
            // For example, resourceType "1" and resourceId "7" give a ResMode with id 7, type 1
            // and isNotification 1, which goToMain later opens in ResDetailActivity. Type 4 builds
            // a DiyResModel instead.
            if (resourceType == 1) {
                this.resMode = new ResMode();
                this.resMode.resourceId = resourceId;
                this.resMode.pkgName = pkgName;
                this.resMode.resourceType = 1;
                this.resMode.isNotification = 1;
            } else if (resourceType == 4) {
                this.diyResMode = new DiyResModel();
                this.diyResMode.pkgName = pkgName;
                this.diyResMode.resourceId = resourceId;
                this.diyResMode.resourceType = resourceType;
                this.diyResMode.isNotification = true;
            }
        }
        trackScreen("diy_news");
        keepScreenOn();
        initViews();
        this.countdownTask = new SplashCountdownTask(this);
        // First tick after 1 s. countdownTask is kept so goToMain can cancel it.
        this.mHandler.postDelayed(this.countdownTask, 1000L);
        loadAdConfig();
        initSessionId();
        loadNews();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;
        // The diagonal in pixels divided by densityDpi gives an approximate size in inches for the
        // debug log. For example, 1080 by 1920 at 480 dpi gives about 2203 px, or about 4.59
        // inches.
        double diagonalPixels = Math.sqrt(Math.pow(widthPixels, 2.0d) + Math.pow(heightPixels, 2.0d));
        Log.d("app", "screen inches : " + (diagonalPixels / densityDpi));
        StringBuilder sb = new StringBuilder();
        sb.append("real size : ");
        sb.append(DensityUtil.dp2px(this, 100.0f));
        Log.d("app", sb.toString());
    }

    @Override
    protected void onDestroy() {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The bitmap is recycled, the pending tick removed and the pending load cancelled so
            // none outlives the screen.
            BitmapUtil.recycle(this.splashBitmap);
            this.mHandler.removeCallbacks(this.countdownTask);
            if (this.loadTask != null) {
                this.loadTask.cancel(true);
                this.loadTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
    }

    /**
     * Runs SplashLoadTask on a new background thread, not on the UI thread.
     */
    private void keepScreenOn() {
        new Thread(new SplashLoadTask(this)).start();
    }

    /**
     * Repeated calls navigate only once because of navigated. MainActivity is opened first, then
     * the detail screen for a parsed ResMode on top of it, and the splash finishes last.
     */
    final void goToMain() {
        if (this.navigated) {
            return;
        }
        this.navigated = true;
        try {
            this.mHandler.removeCallbacks(this.countdownTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("SplashActivity", "没有数据");
        openActivity(MainActivity.class);
        if (this.resMode != null) {
            ResDetailActivity.start(this, this.resMode.pkgName, this.resMode);
        }
        finish();
    }

    /**
     * Resets the shared counter to 0 and stores under "sid" a hash of a random UUID joined with
     * the current time, so each call produces a new id.
     */
    public void initSessionId() {
        SessionState.counter = 0;
        UUID uuid = UUID.randomUUID();
        String seed = uuid.toString() + System.currentTimeMillis();
        LogUtil.d("----->UUID = " + uuid);
        PrefUtil.putString(this, "sid", HashUtil.hash(seed));
    }

    protected void initViews() {
        this.skipView = (TextView) findViewById(R.id.splash_tv_time);
        this.skipView.setOnClickListener(new SplashClickListener(this));
        updateSkipText();
    }

    void loadAdmobInterstitial(ADConfig.PconfigsBean slotConfig) {
        // The ad object is created before the pid check, so an empty pid returns with nothing
        // loaded. The listener receives both this activity and the ad.
        InterstitialAd admobInterstitial = new InterstitialAd(this);
        String pid = slotConfig.getAdSourceConfig(AdType.ADMOB).pid;
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        admobInterstitial.setAdUnitId(pid);
        admobInterstitial.setAdListener(new AdmobListener(this, admobInterstitial));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void trackScreen(String screenName) {
    }

    private void loadNews() {
    }
}
