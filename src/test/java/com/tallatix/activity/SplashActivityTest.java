package com.tallatix.activity;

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
import com.tallatix.model.DiyResModel;
import com.tallatix.model.ResMode;
import com.tallatix.util.PrefUtil;

import java.lang.reflect.Field;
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
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpensMain() {
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void countdownOpensMainOnceAndStoresNewSession() throws Exception {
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
        idle(t0 + 3_500 - SystemClock.uptimeMillis());
        assertNull(AppHost.nextStarted());
        idle(1_000);
        assertOpensMain();
        assertTrue(splash.isFinishing());
        idle(10_000);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void tapOnLabelOpensMainAtOnce() throws Exception {
        SplashActivity splash = (SplashActivity) AppHost.launch(AppHost.launcherIntent());
        splash.findViewById(R.id.splash_tv_time).performClick();
        assertOpensMain();
        splash.findViewById(R.id.splash_tv_time).performClick();
        idle(5_000);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void notificationExtrasFillTheTarget() throws Exception {
        SplashActivity type1 = launch("1", "42");
        ResMode res = field(type1, "resMode");
        assertEquals(42, res.resourceId);
        assertEquals("pkg.x", res.pkgName);
        assertEquals(1, res.isNotification);
        assertNull(field(type1, "diyResMode"));

        SplashActivity type4 = launch("4", "7");
        DiyResModel diy = field(type4, "diyResMode");
        assertEquals(7, diy.resourceId);
        assertEquals("pkg.x", diy.pkgName);
        assertTrue(diy.isNotification);
        assertNull(field(type4, "resMode"));

        for (SplashActivity s : new SplashActivity[] {launch("2", "7"), launch(null, "7")}) {
            assertNull(field(s, "resMode"));
            assertNull(field(s, "diyResMode"));
        }
    }

    @Test
    public void pausedSplashFinishesWithoutMain() {
        ActivityController<SplashActivity> c =
                Robolectric.buildActivity(SplashActivity.class, AppHost.launcherIntent()).setup();
        c.pause();
        idle(1_000);
        assertTrue(c.get().isFinishing());
        assertNull(AppHost.nextStarted());
    }

    private static SplashActivity launch(String type, String id) throws Exception {
        Intent intent = AppHost.launcherIntent().putExtra("pkgName", "pkg.x").putExtra("resourceId", id);
        if (type != null) {
            intent.putExtra("resourceType", type);
        }
        return (SplashActivity) AppHost.launch(intent);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(SplashActivity splash, String name) throws Exception {
        Field f = SplashActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(splash);
    }
}
