/*
 * Tests ad reuse from the cache for the splash interstitial slot, covering
 * MangaAdLoader.checkCache and ADNatived.loadNativeAd on a pre-filled AdCacheManager.resultAds
 * list. resultAds is static and shared between tests, so the slot is removed after each one.
 */
package com.tallatix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.fan.FanAdModel;
import com.tallatix.ad.logic.AdCacheManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MangaAdLoaderTest {
    private static final ADSlot SLOT = ADSlot.DIY_SPLASH_INTRESTITIAL;
    private static final long MINUTE = 60_000L;

    @After
    public void clearCache() {
        AdCacheManager.resultAds.remove(SLOT);
    }

    /**
     * Builds an AppAd from a FanAdModel whose creation time lies ageMs in the past; shown sets
     * hasImpl.
     */
    private static AppAd ad(long ageMs, boolean shown) {
        AppAd ad = new FanAdModel().convert();
        ad.createTime = System.currentTimeMillis() - ageMs;
        ad.hasImpl = shown;
        return ad;
    }

    @Test
    public void cacheReusesAdsUnderAnHourAndRemovesShownOnes() {
        AppAd shown = ad(0, true);
        AppAd old = ad(61 * MINUTE, false);
        AppAd fresh = ad(59 * MINUTE, false);
        List<AppAd> ads = new ArrayList<>(Arrays.asList(shown, old, fresh));
        AdCacheManager.resultAds.put(SLOT, ads);
        // The shown ad is removed from the list. The 61-minute ad stays in the list but is passed
        // over. The 59-minute one is returned, through its getAdMode.
        assertSame(fresh.getAdMode(), MangaAdLoader.checkCache(SLOT));
        assertEquals(Arrays.asList(old, fresh), ads);
        // Once fresh is marked shown, no ad qualifies, so checkCache returns null and removes
        // fresh, leaving only old.
        fresh.hasImpl = true;
        assertNull(MangaAdLoader.checkCache(SLOT));
        assertEquals(Arrays.asList(old), ads);
    }

    @Test
    public void nativeLoadHandsOverFreshCacheWithoutRequestOrTimeout() {
        List<AppAd> ads = new ArrayList<>(Arrays.asList(ad(0, true), ad(MINUTE, false)));
        AdCacheManager.resultAds.put(SLOT, ads);
        List<Object> got = new ArrayList<>();
        ADNatived natived = new ADNatived(ADSDK.getContext(), SLOT, 3);
        natived.showInterstitial(ads.get(1));
        // The cached list object itself is delivered at once, with its shown entry removed,
        // leaving one ad.
        natived.loadNativeAd(AdConfigs.recorder(got));
        assertEquals(1, got.size());
        assertSame(ads, got.get(0));
        assertEquals(1, ads.size());
        // A minute of idling brings no second delivery, so neither a timeout error nor a new
        // request result follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, got.size());
    }
}
