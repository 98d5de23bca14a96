/*
 * Tests how ResponseHandler settles a race between two ad sources for one slot. Each test sends
 * success or fail messages and drains the main looper. It then reads what the recorder from
 * AdConfigs collected: the list of ads on a success, an ADError on a failure. The cases show four
 * rules. A pending higher level holds back a lower success. Failure of every source gives one
 * combined error. A timeout reports what has arrived so far. Nothing is reported twice in one
 * round. startRound gives a fresh handler and fresh caches, so each round starts from nothing.
 */
package com.tallatix.ad.logic;

import static com.tallatix.ad.AdConfigs.config;
import static com.tallatix.ad.AdConfigs.pid;
import static com.tallatix.ad.AdConfigs.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.ad.ADError;
import com.tallatix.ad.AdConfigs;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.fan.FanAdModel;
import com.tallatix.ad.model.AdCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FAN (level 3) and AdMob (level 5) race for one slot, reported as AdRequest would. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    private static final ADSlot SLOT = ADSlot.DIY_EDIT_BANNER;

    /**
     * Filled by the recorder, one entry per report; cleared at the start of each round.
     */
    private final List<Object> results = new ArrayList<>();
    private ResponseHandler handler;
    private AdCache fan;
    private AdCache admob;

    @Before
    public void setUp() {
        // Two sources on the slot, both on, with different levels; startRound then builds the
        // first handler.
        AdCacheManager.init(config("on", slot("5", "on", pid("1", 3, "on"), pid("2", 5, "on"))));
        startRound();
    }

    @After
    public void restore() {
        AdConfigs.useServerConfig();
    }

    private void startRound() {
        results.clear();
        // A new handler is needed per round because a handler that has already reported ignores
        // later messages, as the tests check.
        handler = new ResponseHandler(SLOT, AdConfigs.recorder(results));
        fan = AdCacheManager.instance(SLOT).queryCache(SLOT, AdType.FAN);
        admob = AdCacheManager.instance(SLOT).queryCache(SLOT, AdType.ADMOB);
    }

    private static List<AppAd> loaded(AdCache cache) {
        // Gives the cache one ad and returns that same list, so a test can compare what the
        // handler reports with the list it stored.
        cache.yodaAdList = new ArrayList<>(Collections.singletonList(new FanAdModel().convert()));
        return cache.yodaAdList;
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock, so 60000 lets the handler's timeout fire, while 0 runs
        // only messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pendingHigherLevelHoldsBackLowerUntilItFails() {
        List<AppAd> fanAds = loaded(fan);
        // FAN succeeds first, but nothing is reported while AdMob, the higher level, is still
        // pending.
        handler.sendSuccessMessage(fan);
        idle(0);
        assertEquals(0, results.size());
        // Once AdMob fails, the round reports the FAN list, the very list stored in the cache, and
        // AdCacheManager.resultAds keeps it for the slot.
        handler.sendFailMessage(AdType.ADMOB, ADError.LOAD_NO_FILL);
        idle(0);
        assertEquals(Collections.singletonList(fanAds), results);
        assertSame(fanAds, AdCacheManager.resultAds.get(SLOT));
        loaded(admob);
        handler.sendSuccessMessage(admob);
        // A late AdMob success and a full minute of idling add nothing, because the round has
        // already reported.
        idle(60_000);
        assertEquals(1, results.size());

        // In a fresh round AdMob's success is reported at once, without waiting for FAN, since no
        // higher level is pending.
        startRound();
        List<AppAd> admobAds = loaded(admob);
        handler.sendSuccessMessage(admob);
        idle(0);
        assertEquals(Collections.singletonList(admobAds), results);
    }

    @Test
    public void allFailedGivesCombinedError() {
        // One failure out of two sources is not final, so nothing is reported yet.
        handler.sendFailMessage(AdType.FAN, ADError.NETWORK_ERROR);
        idle(0);
        assertEquals(0, results.size());
        handler.sendFailMessage(AdType.ADMOB, ADError.LOAD_NO_FILL);
        idle(0);
        assertEquals(1, results.size());
        // The combined message names each source with its error code: NETWORK_ERROR shows as 1000
        // and LOAD_NO_FILL as 1002.
        String msg = ((ADError) results.get(0)).getMessage();
        assertTrue(msg, msg.contains("source=FAN|error:1000,"));
        assertTrue(msg, msg.contains("source=ADMOB|error:1002,"));
        // A repeated FAN failure after the report is dropped, even across a timeout.
        handler.sendFailMessage(AdType.FAN, ADError.LOAD_NO_FILL);
        idle(60_000);
        assertEquals(1, results.size());
    }

    @Test
    public void timeoutGivesBestSoFarOrNoFillAndDropsLaterReports() {
        List<AppAd> fanAds = loaded(fan);
        handler.sendSuccessMessage(fan);
        idle(0);
        assertEquals(0, results.size());
        // With FAN loaded and AdMob silent, the timeout reports FAN's list as the best result so
        // far.
        idle(60_000);
        assertEquals(Collections.singletonList(fanAds), results);
        loaded(admob);
        // Reports that arrive after the timeout, success or failure, are ignored.
        handler.sendSuccessMessage(admob);
        handler.sendFailMessage(AdType.ADMOB, ADError.LOAD_NO_FILL);
        idle(0);
        assertEquals(1, results.size());

        startRound();
        // With nothing loaded, the timeout reports plain LOAD_NO_FILL rather than a combined
        // error.
        idle(60_000);
        assertEquals(Collections.singletonList(ADError.LOAD_NO_FILL), results);
        handler.sendFailMessage(AdType.FAN, ADError.LOAD_NO_FILL);
        handler.sendFailMessage(AdType.ADMOB, ADError.LOAD_NO_FILL);
        idle(0);
        assertEquals(1, results.size());
    }
}
