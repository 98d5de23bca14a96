/*
 * Robolectric tests of ad loading, with the server's ad config switched on before each test. One
 * launches the main screen and waits for its banner and interstitial. One calls the banner helper
 * on a bare container. One requests two native ads and checks what reaches the listener and the
 * slot cache.
 */
package com.tallatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallatix.AppHost;
import com.tallatix.ad.ADNatived;
import com.tallatix.ad.AdConfigs;
import com.tallatix.ad.AppAd;
import com.tallatix.ad.BannerUtils;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.logic.AdCacheManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import livepix.fun.lwp.diamondbutterfly.R;

/** Ads from the server's config over the stand-in SDKs (data.json decides the winners). */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Before
    public void serverConfig() {
        // Runs before every test, so each one loads ads under the server's config.
        AdConfigs.useServerConfig();
    }

    @Test
    public void mainScreenPlacesBannerAndKeepsApplyInterstitial() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FrameLayout adLayout = main.findViewById(R.id.main_ad_layout);
        // The banner is placed 500 ms after it loads, only once the list has come.
        AppHost.settle(() -> main.moreAdapter != null, 10_000, Duration.ZERO);
        // Settles under the default 10 s limit until a banner view sits in the ad layout and the
        // interstitial has been assigned.
        assertTrue(AppHost.settle(() -> adLayout.getChildCount() > 0 && main.interstitialAppAd != null));
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(AdType.FAN, main.interstitialAppAd.getAdSource());
    }

    @Test
    public void bannerUtilsReplacesContainerContentWithBanner() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new TextView(container.getContext()));
        BannerUtils.showAdMobBannerAd(container, container.getContext());
        assertTrue(AppHost.settle(() -> container.getChildAt(0) instanceof com.google.android.gms.ads.AdView));
        // Only one child is left, so the TextView was replaced rather than kept beside the banner.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeAdsReachTheListener() {
        ADSlot slot = ADSlot.DIY_MAIN_INTERSTITIAL;
        // Clears any earlier result for the slot, so the final assertSame sees only what this load
        // stored.
        AdCacheManager.resultAds.remove(slot);
        List<Object> got = new ArrayList<>();
        // Asks for two ads; the recorder adds each listener result to got, so the first entry is
        // the list of ads.
        new ADNatived(RuntimeEnvironment.getApplication(), slot, 2).loadNativeAd(AdConfigs.recorder(got));
        assertTrue(AppHost.settle(() -> !got.isEmpty()));
        @SuppressWarnings("unchecked")
        List<AppAd> ads = (List<AppAd>) got.get(0);
        assertEquals(2, ads.size());
        for (AppAd ad : ads) {
            assertEquals(AdType.FAN, ad.getAdSource());
            assertEquals("fan_inter_0004", ad.pid);
        }
        // The listener's list is the same object the cache holds under the slot; removing it also
        // leaves the cache empty for later tests.
        assertSame(ads, AdCacheManager.resultAds.remove(slot));
        // Waits until no thread is still inside realRequestNativeAd, so no background request
        // outlives this test.
        assertTrue(AppHost.settle(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("realRequestNativeAd")))));
    }
}
