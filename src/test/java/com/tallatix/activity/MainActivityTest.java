/*
 * Robolectric tests of the main screen as the splash opens it. They cover the scene preview and
 * apply button, setting the wallpaper through the chooser, sharing, the more-apps list from the
 * server, how the recommendation callback treats bad replies, and the back-press exit popup. Most
 * tests start from launchMain, which waits until everything loaded in the background is in. They
 * then read what the app started through AppHost.nextStarted or the activity's shadow. System.exit
 * is trapped with a temporary SecurityManager, so exit paths can be asserted without ending the
 * JVM.
 */
package com.tallatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallatix.AppHost;
import com.tallatix.ad.fan.FanAdModel;
import com.tallatix.model.AppModel;
import com.tallatix.service.LiveWallpaperService;
import com.tallatix.util.PrefUtil;
import com.tallatix.util.WallpaperSetter;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Main as the splash opens it, settled until the scene, the app list and the exit recommendation are in. */
    private static MainActivity launchMain() throws Exception {
        Activity splash = AppHost.launch(AppHost.launcherIntent());
        // Tapping the splash's timer view is what leaves the main screen's intent in the queue
        // that nextStarted reads.
        splash.findViewById(R.id.splash_tv_time).performClick();
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted());
        // Fails if, within the default 10 s, the apply button is not enabled or the adapter,
        // recommendation and interstitial are not all set.
        assertTrue(AppHost.settle(() -> main.setPaperButton.isEnabled() && main.moreAdapter != null
                && main.recommendModel != null && main.interstitialAppAd != null));
        // Drains every start queued while settling, so each test's nextStarted calls see only the
        // starts it caused.
        while (AppHost.nextStarted() != null) {
        }
        return main;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertStarted(Class<?> cls) {
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static void assertOpensStore(String pkgName) {
        Intent next = AppHost.nextStarted();
        // If nothing was started, next is null and this fails with a NullPointerException rather
        // than an assertion.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=" + pkgName, next.getDataString());
    }

    @Test
    public void previewUnpacksSceneAndEnablesApply() throws Exception {
        AppHost.launch(AppHost.launcherIntent()).findViewById(R.id.splash_tv_time).performClick();
        // Only create runs here, so the state before start can be checked.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted()).create();
        MainActivity main = c.get();
        File scene = new File(main.getFilesDir(), "preview/lwp/lwp.xml");
        // After create alone the button is off and the scene file is not yet unpacked. Both change
        // only once the activity is started, resumed and visible.
        assertFalse(main.setPaperButton.isEnabled());
        assertFalse(scene.exists());
        c.start().resume().visible();
        assertTrue(AppHost.settle(() -> main.setPaperButton.isEnabled()));
        assertTrue(scene.isFile());
        ImageView bg = main.findViewById(R.id.iv_bg);
        // The background image may arrive after the button is enabled, so it gets its own wait.
        assertTrue(AppHost.settle(() -> bg.getDrawable() != null));
    }

    @Test
    public void applyAsksChooserThenShowsToastAndMoreScreen() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.btn_setpaper).performClick();
        // The chooser is started for a result, so it is read from the activity's result requests;
        // request code 0 is what WallpaperSetter uses with forResult.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.intent.getAction());
        assertEquals(new ComponentName(main.getPackageName(), LiveWallpaperService.class.getName()),
                asked.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Compared as File objects, so a trailing separator in the stored string does not matter;
        // this is the scene dir the service loads.
        assertEquals(new File(main.getFilesDir(), "preview/lwp"),
                new File(PrefUtil.getString(main, WallpaperSetter.PREF_LWP_DIR, "")));
        // Drops the same start from the queue AppHost.nextStarted reads, so the null checks below
        // count only later starts.
        AppHost.nextStarted();

        // with the interstitial: it shows, and its close opens more
        com.facebook.ads.InterstitialAd ad = ((FanAdModel) main.interstitialAppAd.getAdMode()).getInterstitialAd();
        assertTrue(ad.isAdLoaded());
        // A RESULT_OK answer to request 0 is what triggers the success toast.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(main.getString(R.string.hint_set_wallpaper_success), msg.getText().toString());
        // isAdLoaded turning false is how the test sees that the interstitial was shown.
        assertFalse(ad.isAdLoaded());
        // Nothing has started yet; idle(0) then runs the task already due, which opens the list
        // screen exactly once.
        assertNull(AppHost.nextStarted());
        idle(0);
        assertStarted(ResListTabActivity.class);
        assertNull(AppHost.nextStarted());

        // without one: more after 1 s
        main.interstitialAppAd = null;
        // The same result with no interstitial: the list screen opens after a 1 s delay, checked
        // at 990 ms and again at 1000 ms.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle(990);
        assertNull(AppHost.nextStarted());
        idle(10);
        assertStarted(ResListTabActivity.class);
    }

    @Test
    public void shareOffersStoreLink() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser wrapping a plain-text intent that carries the store link.
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsFromServerOpenStoreOrDetail() throws Exception {
        MainActivity main = launchMain();
        RecyclerView list = main.findViewById(R.id.lv_more);
        assertSame(main.moreAdapter, list.getAdapter());
        assertEquals(Arrays.asList("livepix.fun.lwp.goldbutterfly", "livepix.fun.theme.butterfly",
                "livepix.fun.keyboard.diamond", "livepix.fun.lwp.neonbutterfly", "livepix.fun.lwp.flameskull",
                "livepix.fun.theme.rose"), pkgNames(main));
        // Position 3 opens the store directly, while position 0 opens the in-app detail screen
        // carrying a ResMode under param_name.
        item(list, 3).performClick();
        assertOpensStore("livepix.fun.lwp.neonbutterfly");
        item(list, 0).performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(ResDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("livepix.fun.lwp.goldbutterfly",
                ((com.tallatix.model.ResMode) detail.getParcelableExtra("param_name")).pkgName);
    }

    @Test
    public void recommendKeepsItemsWithPreviewOrFallsBack() throws Exception {
        MainActivity main = launchMain();
        // A fresh callback on the same activity, so replies can be fed in directly without the
        // network.
        AppRecommendCallback callback = new AppRecommendCallback(main);
        for (String reply : new String[] {"{\"code\":200,\"message\":\"OK\",\"result\":\"[]\"}",
                "{\"code\":500,\"message\":\"error\",\"result\":\"\"}", "<html>"}) {
            // onFail runs first, so each bad reply (empty array, code 500, non-JSON) is seen to
            // replace the onFail list. The two lists differ by the prefix of the first preview,
            // and the list after a bad reply has livepix.fun.lwp.goldrose second.
            callback.onFail();
            assertTrue(preview(main, 0).startsWith("https://cdn.example/"));
            callback.onCallback(reply);
            assertTrue(reply, preview(main, 0).startsWith("https://media.example/"));
            assertEquals("livepix.fun.lwp.goldrose", pkgNames(main).get(1));
        }
        // The result field is a JSON string holding the array. The item without previewPathMiddle
        // is dropped, so only b remains.
        callback.onCallback("{\"code\":200,\"message\":\"OK\",\"result\":"
                + "\"[{\\\"pkgName\\\":\\\"a\\\"},{\\\"pkgName\\\":\\\"b\\\",\\\"previewPathMiddle\\\":\\\"p\\\"}]\"}");
        assertEquals(List.of("b"), pkgNames(main));
    }

    @Test
    public void backShowsExitRecommendationOrLeaves() throws Exception {
        MainActivity main = launchMain();
        // With a recommendation loaded, back shows the exit popup instead of leaving.
        main.onBackPressed();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("Neon Butterfly",
                ((TextView) content.findViewById(R.id.exit_recom_tv_title)).getText().toString());
        // A second back while the popup shows opens no new popup.
        main.onBackPressed();
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        content.findViewById(R.id.exit_recom_bt_download).performClick();
        assertOpensStore("livepix.fun.lwp.neonbutterfly");
        // Download opens the store and leaves the popup up.
        assertTrue(popup.isShowing());
        // Cancel closes the popup and leads to System.exit(0), which exitStatus catches.
        assertEquals(Integer.valueOf(0),
                exitStatus(() -> content.findViewById(R.id.exit_recom_bt_cancel).performClick()));
        assertFalse(popup.isShowing());

        // Without a recommendation, back leaves at once: the activity finishes and asks to exit
        // with status 0.
        main.recommendModel = null;
        assertEquals(Integer.valueOf(0), exitStatus(main::onBackPressed));
        assertTrue(main.isFinishing());
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the item must already be bound.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_app);
    }

    private static List<String> pkgNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < main.moreAdapter.getItemCount(); i++) {
            names.add(((AppModel) main.moreAdapter.getItem(i)).pkgName);
        }
        return names;
    }

    private static String preview(MainActivity main, int i) {
        return ((AppModel) main.moreAdapter.getItem(i)).previewPathMiddle;
    }

    /** Runs r with System.exit trapped; the status it asked for, or null. */
    private static Integer exitStatus(Runnable r) {
        // Kept so the previous manager is restored in finally, even if r throws.
        SecurityManager old = System.getSecurityManager();
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing is what stops the exit; the status is recorded first so it survives the
                // unwind.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            r.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        // null when r never called System.exit.
        return status[0];
    }
}
