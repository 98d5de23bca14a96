/*
 * Checks when the FAN and AdMob request classes stay silent and when they report a missing pid.
 * Requests for a slot absent from the config, or for a source the slot lacks, run through the main
 * looper and must call nothing back after a second of idling. A native request on the configured
 * slot, whose pid has an empty last field, runs on its own thread and must fail with
 * LOAD_PID_NULL.
 */
package com.tallatix.ad.request;

import static com.tallatix.ad.AdConfigs.config;
import static com.tallatix.ad.AdConfigs.pid;
import static com.tallatix.ad.AdConfigs.slot;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdConfigs;
import com.tallatix.ad.MangaAdLoader;
import com.tallatix.ad.admob.AdmobRequest;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.fan.FanAdRequest;
import com.tallatix.ad.logic.AdCacheManager;
import com.tallatix.ad.logic.BaseAdLoader;
import com.tallatix.ad.model.AdCache;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    private static final ADSlot SLOT = ADSlot.DIY_EDIT_BANNER;

    @After
    public void restore() {
        AdConfigs.useServerConfig();
    }

    @Test
    public void missingSlotOrSourceCallsNothingBackAndEmptyNativePidGivesPidNull() throws Exception {
        AdCacheManager.init(config("on", slot("5", "on", pid("1", 1, "on", ""))));
        // Copy-on-write because the worker thread adds to this list and the test thread reads it
        // afterwards.
        List<Object> got = new CopyOnWriteArrayList<>();
        BaseAdLoader.ADCallBack callback = new MangaAdLoader(SLOT, 1, null).new ADCallBack(AdType.FAN) {
            @Override
            public void onFailure(Exception e) {
                got.add(e);
            }

            @Override
            public void onSuccess(AdCache data) {
                got.add(data);
            }
        };
        // DIY_MAIN_BANNER is not in the installed config, so both FAN requests find no slot.
        new FanAdRequest(ADSlot.DIY_MAIN_BANNER, 1).requestBannerAd(BannerSize.SMALL, callback);
        new FanAdRequest(ADSlot.DIY_MAIN_BANNER, 1).requestNativeAd(callback);
        // The configured slot has no AdMob source, so neither AdMob request calls back.
        new AdmobRequest(SLOT, 1).requestInterstitialAd(callback);
        new AdmobRequest(SLOT, 1).requestBannerAd(BannerSize.SMALL, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.emptyList(), got);
        // The join caps the wait at five seconds. A request that never calls back then fails the
        // assert instead of hanging the test.
        Thread worker = new Thread(() -> new FanAdRequest(SLOT, 1).requestNativeAd(callback));
        // Daemon, so a request that never ends cannot keep the JVM running.
        worker.setDaemon(true);
        worker.start();
        worker.join(5_000);
        assertEquals(Collections.singletonList(ADError.LOAD_PID_NULL), got);
    }
}
