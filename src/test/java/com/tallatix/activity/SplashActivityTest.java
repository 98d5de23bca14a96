/*
 * Tests the four ways the splash screen ends: the countdown, a tap on the skip label, a
 * notification target, and being paused. Each path reads started intents from AppHost. The main
 * looper is then idled further to show that no second start follows, including when the splash ad
 * is later loaded or closed.
 */
package com.tallatix.activity;

import static com.tallatix.ad.AdConfigs.config;
import static com.tallatix.ad.AdConfigs.pid;
import static com.tallatix.ad.AdConfigs.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tallatix.AppHost;
import com.tallatix.ad.ADConfig;
import com.tallatix.ad.AdConfigs;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.model.ResMode;
import com.tallatix.util.PrefUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Advances the main looper's clock by ms, running every task that falls due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Consumes one started intent and requires that it targets MainActivity.
     */
    private static void assertOpensMain() {
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void countdownOpensMainOnceAndStoresNewSession() throws Exception {
        // Storing "old" beforehand lets the test prove the launch writes a new, non-empty sid.
        PrefUtil.putString(RuntimeEnvironment.getApplication(), "sid", "old");
        long t0 = SystemClock.uptimeMillis();
        SplashActivity splash = (SplashActivity) AppHost.launch(AppHost.launcherIntent());
        TextView skip = splash.findViewById(R.id.splash_tv_time);
        assertEquals(splash.getString(R.string.splash_skip), skip.getText().toString());
        String sid = PrefUtil.getString(splash, "sid", "");
        assertFalse(sid.isEmpty());
        assertNotEquals("old", sid);
        // the splash ad (closed 5 s after it shows) must not open main a second time
        assertTrue(AppHost.settle(() -> splash.adLoaded, 10_000, Duration.ZERO));
        // The wait is measured from t0, not from when the ad loaded, so time spent in settle
        // counts. Nothing has started at 3.5 s, but main has started by 4.5 s.
        idle(t0 + 3_500 - SystemClock.uptimeMillis());
        assertNull(AppHost.nextStarted());
        idle(1_000);
        assertOpensMain();
        assertTrue(splash.isFinishing());
        // Ten more seconds cover the ad's close while the finished splash starts nothing further.
        idle(10_000);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void tapOnLabelOpensMainAtOnce() throws Exception {
        SplashActivity splash = (SplashActivity) AppHost.launch(AppHost.launcherIntent());
        splash.findViewById(R.id.splash_tv_time).performClick();
        assertOpensMain();
        // A second tap after main has opened, followed by 5 s of idling, starts nothing more.
        splash.findViewById(R.id.splash_tv_time).performClick();
        idle(5_000);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void notificationOpensMainThenItsTarget() throws Exception {
        // Type "1" with resource "101" is a target that has a detail screen.
        SplashActivity splash = launch("1", "101");
        splash.findViewById(R.id.splash_tv_time).performClick();
        // the host hands back the latest start first: the detail screen stands above main
        Intent detail = AppHost.nextStarted();
        assertEquals(ResDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertOpensMain();
        // The detail intent carries a ResMode built from the launch extras: the text id becomes
        // resourceId 101, the pkgName is copied, and isNotification is set to 1.
        ResMode res = detail.getParcelableExtra("param_name");
        assertEquals(101, res.resourceId);
        assertEquals("livepix.fun.lwp.goldbutterfly", res.pkgName);
        assertEquals(1, res.isNotification);
        ResDetailActivity screen = (ResDetailActivity) AppHost.launch(detail);
        // Launching that intent loads both previews, so the model carries what the detail screen
        // needs.
        assertTrue(AppHost.settle(() -> screen.bannerUrls.size() == 2));

        // a type-4 target or one without a type has no screen: main alone
        for (String type : new String[] {"4", null}) {
            launch(type, "101").findViewById(R.id.splash_tv_time).performClick();
            assertOpensMain();
            assertNull(AppHost.nextStarted());
        }
    }

    @Test
    public void pausedSplashFinishesWithoutMain() {
        // the splash slot has no AdMob unit yet, so no ad loads while the splash shows
        AdCacheManager.init(config("on", slot("1", "on", pid("2", 1, "on", ""))));
        ActivityController<SplashActivity> c =
                Robolectric.buildActivity(SplashActivity.class, AppHost.launcherIntent()).setup();
        SplashActivity splash = c.get();
        // Pausing before the countdown ends finishes the splash within a second and starts no main
        // screen.
        c.pause();
        idle(1_000);
        assertTrue(splash.isFinishing());

        // the server's config arrives while paused: its ad loads, stays unshown, and no close opens main
        AdConfigs.useServerConfig();
        // The listener is given a one-element array whose only entry is left null; after the
        // server config is fetched, the ad loads, yet ten seconds of idling start no activity.
        new SplashConfigListener(splash, new ADConfig.PconfigsBean[1]).onSuccess(null);
        assertTrue(AppHost.settle(() -> splash.adLoaded, 10_000, Duration.ZERO));
        idle(10_000);
        assertNull(AppHost.nextStarted());
    }

    /**
     * resourceType is left out when type is null, so the no-type case has no extra at all rather
     * than one holding null.
     */
    private static SplashActivity launch(String type, String id) throws Exception {
        Intent intent = AppHost.launcherIntent().putExtra("pkgName", "livepix.fun.lwp.goldbutterfly")
                .putExtra("resourceId", id);
        if (type != null) {
            intent.putExtra("resourceType", type);
        }
        return (SplashActivity) AppHost.launch(intent);
    }
}
