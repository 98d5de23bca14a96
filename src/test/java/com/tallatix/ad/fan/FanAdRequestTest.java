/*
 * Checks how FanAdRequest turns Audience Network load errors into ADError values. A banner request
 * on a configured slot runs through the main looper, and a callback built from MangaAdLoader
 * collects its failures. The private convertError method is then reached by reflection to check
 * each known code and the fallback for an unknown one. The slot configuration installed here is
 * global, so the @After step calls AdConfigs.useServerConfig after each test.
 */
package com.tallatix.ad.fan;

import static com.tallatix.ad.AdConfigs.config;
import static com.tallatix.ad.AdConfigs.pid;
import static com.tallatix.ad.AdConfigs.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.AdError;
import com.tallatix.ad.ADError;
import com.tallatix.ad.AdConfigs;
import com.tallatix.ad.MangaAdLoader;
import com.tallatix.ad.enums.ADSlot;
import com.tallatix.ad.enums.AdType;
import com.tallatix.ad.enums.BannerSize;
import com.tallatix.ad.logic.AdCacheManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FanAdRequestTest {

    @After
    public void restore() {
        AdConfigs.useServerConfig();
    }

    @Test
    public void fanErrorsMapToSdkErrorsAndUnknownCodesKeepCodeAndMessage() throws Exception {
        ADSlot slot = ADSlot.DIY_EDIT_BANNER;
        // The slot has one source, switched on, at level 1.
        AdCacheManager.init(config("on", slot("5", "on", pid("1", 1, "on", ""))));
        List<Exception> got = new ArrayList<>();
        new FanAdRequest(slot, 1).requestBannerAd(BannerSize.SMALL,
                new MangaAdLoader(slot, 1, null).new ADCallBack(AdType.FAN) {
                    @Override
                    public void onFailure(Exception e) {
                        got.add(e);
                    }
                });
        // Idling for zero time runs only the callbacks already due on the main looper and does not
        // move the clock, so any delayed timeout stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
        // The banner request reports exactly one failure, and that failure is no fill.
        assertEquals(Collections.singletonList(ADError.LOAD_NO_FILL), got);

        // The stand-in fails with no fill only, so the other codes go to the mapping itself.
        Method convert = FanAdRequest.class.getDeclaredMethod("convertError", AdError.class);
        // convertError is private, so access must be opened before invoke works.
        convert.setAccessible(true);
        FanAdRequest request = new FanAdRequest(slot, 1);
        // Codes 1000, 1002 and 2000 map in order to the network, too-frequent and no-fill errors.
        // assertSame shows that the shared ADError constants come back.
        int[] codes = {1000, 1002, 2000};
        ADError[] expected = {ADError.NETWORK_ERROR, ADError.LOAD_TOO_FREQUENTLY, ADError.LOAD_NO_FILL};
        for (int i = 0; i < codes.length; i++) {
            assertSame(expected[i], convert.invoke(request, new AdError(codes[i], "m")));
        }
        // 1234 is not a known code, so a new error comes back with code 3008 and the message built
        // as code, colon, message: "1234:odd".
        ADError unknown = (ADError) convert.invoke(request, new AdError(1234, "odd"));
        assertEquals(3008, unknown.errorCode);
        assertEquals("1234:odd", unknown.error);
    }
}
