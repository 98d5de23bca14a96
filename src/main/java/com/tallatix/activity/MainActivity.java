/*
 * Hosts a live-wallpaper preview drawn by a native scene engine, with buttons to apply the
 * wallpaper, share the app and open more resources, plus a grid of recommended apps and ads. After
 * the layout is built, onFinishedCreateView registers the native callback listener, requests
 * wallpaper types and exit recommendations, and calls initViews, which disables the apply button,
 * fills the app grid and loads ads. When the engine reports it is initialized,
 * prepareWallpaperScene unpacks the bundled scene into the files directory and asks the engine to
 * load it, and onReplaceEnd then posts MainButtonEnableRunnable. A RESULT_OK for request code 0
 * shows the success toast and the interstitial.
 */
package com.tallatix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallatix.activity.adapter.MoreAdapter;
import com.tallatix.ad.AD;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.LogUtil;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.api.MatingListRequest;
import com.tallatix.api.RecommendRequest;
import com.tallatix.api.WallpaperTypeRequest;
import com.tallatix.coc.extra.CustomCocos2dxLayerActivity;
import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.fragment.HomeFragment;
import com.tallatix.model.AppInfoModel;
import com.tallatix.model.AppModel;
import com.tallatix.model.RecomndModel;
import com.tallatix.model.ResMode;
import com.tallatix.model.WallpaperType;
import com.tallatix.parser.AppInfoParser;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.AhaException;
import com.tallatix.util.BitmapUtil;
import com.tallatix.util.FileUtil;
import com.tallatix.util.PrefUtil;
import com.tallatix.util.StatisticsUtil;
import com.tallatix.util.WallpaperSetter;
import com.tallatix.widget.BlurTransformation;
import com.tallatix.widget.ExitRecomDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

public class MainActivity extends CustomCocos2dxLayerActivity implements
    View.OnClickListener, OnReplaceSenceListener, HomeFragment.HomeFragmentHook {

  /**
   * Six-span grid for the recommended-app list; showAppList attaches MainSpanSizeLookup to it, and
   * skips that step while it is still null.
   */
  private GridLayoutManager gridLayoutManager;

  private FrameLayout homeContainer;

  // More Apps 相关
  RecyclerView moreList;

  MoreAdapter moreAdapter;

  /**
   * Loader for the apply interstitial slot, created in loadAds with MainAdListener as its
   * callback.
   */
  private AD interstitialAd;

  private AD bannerAd;

  /**
   * The loaded interstitial; loadAds stops early while it is set, and onActivityResult and
   * onDestroy also need its ad mode to be non-null before using it.
   */
  AppAd interstitialAppAd;

  AppAd bannerAppAd;

  /**
   * Absolute path of the unpacked scene's lwp folder, ending in a slash; passed to
   * WallpaperSetter.apply and null until prepareWallpaperScene has run.
   */
  private String lwpDir;

  boolean sceneReplaced;

  private Handler handler;
  private volatile boolean listLoading;

  /**
   * App list handed over in the launching intent under "param_name"; when present and non-empty it
   * takes the place of the network request in initAppList.
   */
  private ArrayList<AppModel> preloadedModels;

  /**
   * When non-null, Back opens the exit recommendation dialog instead of leaving.
   */
  RecomndModel recommendModel;

  /**
   * Set once the exit dialog has been opened; later Back presses are then ignored while
   * recommendModel is non-null.
   */
  private boolean exitRecommendShown = false;

  Button setPaperButton;

  ArrayList<WallpaperType> wallpaperTypes = new ArrayList<>();

  /**
   * Together with a non-empty wallpaperTypes, skips the type request in onFinishedCreateView and
   * lets openMoreResources pass the types on.
   */
  boolean hasWallpaperTypes = false;

  boolean applyEnabled = true;

  static {
    // Loads the native engine library once, when the class is first loaded, ahead of any native
    // call.
    System.loadLibrary("cocos2dcpp");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_main;
  }

  @Override
  protected int getCocos2dxGLSurfaceViewId() {
    return R.id.surface_view;
  }

  @Override
  protected int getCocos2dxEditTextId() {
    return 0;
  }

  private void loadBackgroundBlur() {
    ImageView imgBg = (ImageView) findViewById(R.id.iv_bg);

    Bitmap bgBitmap = BitmapUtil.loadBitmap(this, R.raw.preview);
    RequestBuilder<Drawable> builder = Glide.with(this).load(bgBitmap);
    builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)));
    builder.into(imgBg);
  }

  private void showSuccessToast() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.toast_wallpaper_choosepaper, null);

    TextView tvMsg = (TextView) layout.findViewById(R.id.message);
    tvMsg.setText(R.string.hint_set_wallpaper_success);

    Toast toast = new Toast(MainActivity.this);
    toast.setGravity(Gravity.BOTTOM, 0, 80);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(layout);
    toast.show();
  }

  /**
   * 加载广告
   */
  private void loadAds() {
    // Both load times are stored before the early returns, so they update even when no ad is
    // requested.
    PrefUtil.putLong(this, "fb_load_time", System.currentTimeMillis());

    PrefUtil.putLong(this, "admob_load_time", System.currentTimeMillis());

    // 如果壁纸已经设置了, 就不载入广告
    if (WallpaperSetter.isWallpaperSet(this, getPackageName(), "")) {
      return;
    }

    // 若已经有广告了, 就不需要加载广告
    if (interstitialAppAd != null) {
      return;
    }

    // Interstitial and banner are requested together; their results arrive through MainAdListener
    // and MainBannerAdListener.
    interstitialAd = new AD(this, ADSlot.DIY_MAIN_APPLY_INTERSTITIAL, 1);
    interstitialAd.loadInterstitialAd(new MainAdListener(this));
    bannerAd = new AD(this, ADSlot.DIY_MAIN_BANNER, 1);
    bannerAd.loadBannerAd(new MainBannerAdListener(this));
  }

  /**
   * Parses a built-in JSON response instead of sending a request and passes its result list to
   * showAppList; a null parse result returns without showing anything.
   */
  final void loadRecommend() {
    AppInfoModel model;
    try {
      model =
          new AppInfoParser().parse("{\"code\":200,\"message\":\"SUCCESS\",\"result\":\"[{\\\"resourceId\\\":1,\\\"pkgName\\\":\\\"livepix.fun.lwp.goldbutterfly\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Gold Butterfly\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/GoldButterfly_rec_2.jpg\\\"},{\\\"resourceId\\\":6,\\\"pkgName\\\":\\\"livepix.fun.lwp.goldrose\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Gold Rose\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/GoldRose_rec_2.jpg\\\",\\\"hasPreview\\\":0},{\\\"resourceId\\\":3,\\\"pkgName\\\":\\\"livepix.fun.lwp.neonbutterfly\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Neon Butterfly\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/NeonButterfly_rec_2.jpg\\\",\\\"hasPreview\\\":0},{\\\"resourceId\\\":10,\\\"pkgName\\\":\\\"livepix.fun.lwp.waterdroprose\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Waterdrop Rose\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/WaterdropRose_rec_2.jpg\\\",\\\"hasPreview\\\":0},{\\\"resourceId\\\":7,\\\"pkgName\\\":\\\"livepix.fun.lwp.flametiger\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Flame Tiger\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/FlameTiger_rec_2.jpg\\\",\\\"hasPreview\\\":0},{\\\"resourceId\\\":4,\\\"pkgName\\\":\\\"livepix.fun.lwp.flameskull\\\",\\\"resourceType\\\":1,\\\"title\\\":\\\"Flame Skull\\\",\\\"previewPathMiddle\\\":\\\"https://cdn.example/rec/Skull_rec_2.jpg\\\",\\\"hasPreview\\\":0}]\"}");

      if (model == null) {
        return;
      }
    } catch (AhaException e) {
      LogUtil.e(e.getMessage());
      model = null;
    }

    // 展示列表
    showAppList(model.result);
  }

  /**
   * Shares a store link built from this package name through the system chooser;
   * CLEAR_WHEN_TASK_RESET marks the chosen activity to be cleared from this task when the task is
   * reset.
   */
  private void shareApp() {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("text/plain");
    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
    share.putExtra(Intent.EXTRA_TEXT,
        "https://play.google.com/store/apps/details?id=" + getPackageName());
    startActivity(Intent.createChooser(share, getString(R.string.app_name)));
  }

  /**
   * The scene is unpacked only when the preview folder or its lwp.xml is missing: the asset is
   * copied to wallpaper.lwp, any partial preview folder is deleted, the archive is unzipped into
   * preview and then removed. Either way the engine reloads from preview/lwp/, with this activity
   * passed as context and listener, so a later start reuses the unpacked files.
   */
  private void prepareWallpaperScene() {
    String fileDir = getFilesDir().toString();
    File scene = new File(fileDir + "/preview/");
    File lwpXml = new File(fileDir + "/preview/lwp/lwp.xml");

    if (!scene.exists() || !lwpXml.exists()) {
      copyAsset("wallpaper.lwp", fileDir + "/wallpaper.lwp");
      FileUtil.deleteDir(fileDir + "/preview/");
      FileUtil.unzip(fileDir + "/wallpaper.lwp", fileDir + "/preview/");
      new File(fileDir + "/wallpaper.lwp").delete();
    }

    lwpDir = scene.getAbsolutePath() + "/lwp/";

    NativeCallbackCenter.onReloadSceneByResDir(this, fileDir + "/preview/lwp/", true, this);
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 0:
        if (resultCode == RESULT_OK) {
          // The toast comes first; the interstitial shows only when both the ad and its mode
          // exist, otherwise MainReloadRunnable is posted to run one second later.
          showSuccessToast();
          // 此处显示广告
          if (interstitialAppAd != null && interstitialAppAd.getAdMode() != null) {
            interstitialAppAd.getAdMode().showInterstitialAd();
          } else {
            // 广告还没有准备好
            handler.postDelayed(new MainReloadRunnable(this), 1000);
          }
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // With a recommendation available Back itself never exits: the first press opens the dialog
    // and later presses do nothing.
    if (recommendModel != null) {
      if (exitRecommendShown) {
        return;
      }
      // 有推荐内容时展示退出对话框
      showExitRecommend(recommendModel);

      return;
    }

    // Without a recommendation the exit click is logged, the activity finished and the whole
    // process ended with System.exit(0).
    StatisticsUtil.onEvent("SingleMain", "ExitClick", getPackageName(), 0L);
    finish();
    System.exit(0);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_setpaper:
        // applyEnabled gates only the apply button; share and more clicks are always handled.
        if (!applyEnabled) return;

        applyWallpaper();
        StatisticsUtil.onEvent("SingleMain", "ApplyClick", getPackageName(), 0L);
        break;
      case R.id.btn_share:
        StatisticsUtil.onEvent("SingleMain", "ShareClick", getPackageName(), 0L);
        shareApp();

        break;
      case R.id.ll_more:
        StatisticsUtil.onEvent("SingleMain", "MoreClick", getPackageName(), 0L);
        openMoreResources();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Ad and native releases share one try so that a failure in either still lets super.onDestroy
    // run.
    try {
      if (interstitialAppAd != null && interstitialAppAd.getAdMode() != null) {
        interstitialAppAd.getAdMode().destroyInterstitialAd();
      }
      NativeCallbackCenter.release(MainActivity.this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override
  public void onEngineInitialized() {
    // Scene files are prepared only after the engine reports it is initialized, since the method
    // ends by asking the engine to reload the scene.
    prepareWallpaperScene();
  }

  @Override
  protected void onFinishedCreateView(Bundle savedInstanceState) {
    super.onFinishedCreateView(savedInstanceState);

    NativeCallbackCenter.setListener(this);

    // The Handler is created here, so onActivityResult's delayed retry relies on this step having
    // run.
    handler = new Handler();

    if (hasWallpaperTypes && wallpaperTypes != null && wallpaperTypes.size() > 0) {
      LogUtil.i("--> Wallpaper Type is Exist !!");
    } else {
      loadWallpaperTypes();
    }

    initViews();

    loadRecommendedResources();
  }

  @Override
  public void onReplaceEnd() {
    // Routed through runOnUiThread so the view work in MainButtonEnableRunnable runs on the UI
    // thread whatever thread the engine calls from.
    runOnUiThread(new MainButtonEnableRunnable(this));
  }

  @Override
  public void onReplaceStart() {
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStartCreateView(Bundle savedInstanceState) {
    super.onStartCreateView(savedInstanceState);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  private RequestCancelable loadRecommendedResources() {
    return new RecommendRequest().request(new ExitRecommendCallback(this));
  }

  private RequestCancelable loadWallpaperTypes() {
    return new WallpaperTypeRequest().request(new WallpaperTypeCallback(this));
  }

  /**
   * Wallpaper types are attached under "param_name" only when loaded and non-empty; otherwise
   * ResListTabActivity starts without them.
   */
  final void openMoreResources() {
    Intent intent = new Intent(this, ResListTabActivity.class);
    if (hasWallpaperTypes && wallpaperTypes != null && wallpaperTypes.size() > 0) {
      intent.putParcelableArrayListExtra("param_name", wallpaperTypes);
    }

    startActivity(intent);

    // activity transition
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
  }

  void initViews() {
    homeContainer = (FrameLayout) findViewById(R.id.homeview);

    setPaperButton = (Button) findViewById(R.id.btn_setpaper);

    setPaperButton.setOnClickListener(this);

    // Apply starts disabled; onReplaceEnd is where MainButtonEnableRunnable is posted afterwards.
    setPaperButton.setEnabled(false);

    findViewById(R.id.btn_share).setOnClickListener(this);

    moreList = (RecyclerView) findViewById(R.id.lv_more);
    findViewById(R.id.ll_more).setOnClickListener(this);
    gridLayoutManager = new GridLayoutManager(this, 6);

    moreList.setItemAnimator(new DefaultItemAnimator());
    moreList.setLayoutManager(gridLayoutManager);

    moreList.setHasFixedSize(true);

    onCreateHook();

    // 初始化应用推荐列表
    initAppList();

    // 初始化广告
    loadAds();

    loadBackgroundBlur();
  }

  // 更多Apps相关
  void initAppList() {
    // 初始化时隐藏预览界面
    setMoreListVisibility(View.GONE);

    // 从Intent中获取预加载的数据
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("param_name")) {
      preloadedModels = bundle.getParcelableArrayList("param_name");
    }

    // Intent data wins over the network: MatingListRequest is sent only when no non-empty list
    // arrived under "param_name".
    if (preloadedModels != null && preloadedModels.size() > 0) {
      showAppList(preloadedModels);
    } else {
      new MatingListRequest().request(new AppRecommendCallback(this));
    }
  }

  /**
   * Uses lwpDir from prepareWallpaperScene, which is still null before the engine has initialized.
   */
  public void applyWallpaper() {
    WallpaperSetter setter = new WallpaperSetter(MainActivity.this);
    setter.apply(true, getPackageName(), this.lwpDir);
  }

  private void setMoreListVisibility(int visibility) {
    runOnUiThread(new MainVisibilityRunnable(this, visibility));
  }

  /**
   * Keeps only models with a non-empty previewPathMiddle; for example three models, one lacking a
   * path, give a two-item adapter. Null, empty or fully filtered input leaves the list hidden as
   * initAppList set it.
   */
  void showAppList(final List<AppModel> list) {
    if (list == null || list.isEmpty()) {
      return;
    }
    listLoading = true;

    List<AppModel> filteredList = new ArrayList<>();

    for (int i = 0; i < list.size(); i++) {
      AppModel model = list.get(i);
      if (!TextUtils.isEmpty(model.previewPathMiddle)) {
        filteredList.add(model);
      }
    }

    if (filteredList.size() > 0) {
      // 显示预览
      setMoreListVisibility(View.VISIBLE);

      moreAdapter = new MoreAdapter(MainActivity.this, filteredList);

      moreAdapter.setItemClickListener(new RecomItemClickListener(this));

      if (gridLayoutManager != null) gridLayoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this));
      moreList.setAdapter(moreAdapter);
      listLoading = false;
    }
  }

  /**
   * Copies in 100 KiB chunks, truncating any existing destPath; returns false on any IOException.
   */
  private boolean copyAsset(String assetName, String destPath) {
    try {
      InputStream in = this.getAssets().open(assetName);
      File dstFile = new File(destPath);
      if (!dstFile.exists()) {
        dstFile.createNewFile();
      }
      FileOutputStream out = new FileOutputStream(dstFile);
      byte[] buffer = new byte[100 * 1024];
      int readcount = 0;
      while ((readcount = in.read(buffer)) != -1) {
        out.write(buffer, 0, readcount);
        out.flush();
      }
      out.close();
      in.close();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Copies the tapped recommendation's package, preview flag, resource id and type into a ResMode
   * and opens the detail screen with a null second argument.
   */
  void openResDetail(AppModel item) {
    ResMode resMode = new ResMode();
    resMode.pkgName = item.pkgName;
    resMode.hasPreviews = item.hasPreview;
    resMode.resourceId = item.resourceId;
    resMode.resourceType = item.resourceType;

    ResDetailActivity.start(MainActivity.this, null, resMode);
  }

  private void showExitRecommend(RecomndModel recommend) {
    // Set before the dialog opens so that Back presses while it is up are ignored.
    exitRecommendShown = true;
    new ExitRecomDialog(new ExitRecomClickListener(this, recommend)).showPopWindow(
        this, homeContainer, recommend);
  }

  private final void onCreateHook() {
  }
}
