/*
 * Runs the app from the launcher through the apply button, then drives the live wallpaper engine
 * directly. The engine made by the service must load the scene from files/preview/lwp when it
 * becomes visible. It must run GL tasks only while visible. It must turn a GOTO call into a VIEW
 * intent for the given link. Logs captured by ShadowLog and a latch run on the GL thread are the
 * evidence for each step.
 */
package com.tallatix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import com.tallatix.AppHost;
import com.tallatix.coc.extra.InsideMethodHelper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import livepix.fun.lwp.diamondbutterfly.R;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    @Test
    public void engineLoadsAppliedSceneAndFollowsVisibility() throws Exception {
        AppHost.launch(AppHost.launcherIntent()).findViewById(R.id.splash_tv_time).performClick();
        Activity main = AppHost.launch(AppHost.nextStarted());
        Button apply = main.findViewById(R.id.btn_setpaper);
        // Waits until the apply button is enabled before tapping it.
        assertTrue(AppHost.settle(apply::isEnabled));
        apply.performClick();
        String dir = new File(main.getFilesDir(), "preview/lwp").getPath();
        // Drains the queue of started intents, so the GOTO check later sees only its own intent.
        while (AppHost.nextStarted() != null) {
        }

        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Clears earlier logs, so the checks below see only what becoming visible writes.
        ShadowLog.clear();
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("cocos2dx", "from " + dir));
        assertTrue(logged("LivewWallpaperService", "scene replace end"));

        // The engine itself serves as the Cocos2dx helper listener that queues GL tasks.
        Cocos2dxHelper.Cocos2dxHelperListener gl = (Cocos2dxHelper.Cocos2dxHelperListener) engine;
        assertTrue(runsOnGlThread(gl, 5_000));
        engine.onVisibilityChanged(false);
        // While hidden, a GL task does not run within 300 ms; once visible again it runs.
        assertFalse(runsOnGlThread(gl, 300));
        engine.onVisibilityChanged(true);
        assertTrue(runsOnGlThread(gl, 5_000));

        InsideMethodHelper.runMethodGetVoid("GOTO", new String[] {"http://example.com/x"});
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/x", opened.getDataString());
    }

    private static boolean runsOnGlThread(Cocos2dxHelper.Cocos2dxHelperListener gl, long ms) throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        // True only if the task ran before the wait ran out.
        gl.runOnGLThread(ran::countDown);
        return ran.await(ms, TimeUnit.MILLISECONDS);
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
