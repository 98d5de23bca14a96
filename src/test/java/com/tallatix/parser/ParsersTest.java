/*
 * Checks that AppInfoParser and ADConfigParser throw AhaException for malformed JSON with code 0.
 * They must also throw for a reply with code 500, carrying 500. A 200 reply must parse into the
 * model's fields. The payloads APPS and CONFIG are JSON strings placed as result, so their inner
 * quotes are escaped twice.
 */
package com.tallatix.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tallatix.ad.ADConfig;
import com.tallatix.model.AppInfoModel;
import com.tallatix.util.AhaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    /**
     * Placed as result, this gives a JSON string that holds an array, not an array itself.
     */
    private static final String APPS = "\"[{\\\"pkgName\\\":\\\"a.b\\\",\\\"hasPreview\\\":1}]\"";
    private static final String CONFIG = "\"{\\\"app_ad_sw\\\":\\\"on\\\",\\\"ad_time_out\\\":5}\"";

    private interface Parse {
        Object run(String reply) throws AhaException;
    }

    /**
     * Passes only if the parser throws AhaException with the given code; a normal return fails the
     * test.
     */
    private static void assertRejects(Parse parser, String reply, int code) {
        try {
            parser.run(reply);
            fail("parsed: " + reply);
        } catch (AhaException expected) {
            assertEquals(code, expected.code);
        }
    }

    private static String envelope(int code, String result) {
        return "{\"code\":" + code + ",\"message\":\"m\",\"result\":" + result + "}";
    }

    @Test
    public void badRepliesThrowGoodOnesParse() throws Exception {
        // Cut off after the first key, so JSON parsing fails and the exception carries code 0.
        String malformed = "{\"code\":";
        assertRejects(r -> new AppInfoParser().parse(r), malformed, 0);
        assertRejects(r -> new AppInfoParser().parse(r), envelope(500, APPS), 500);
        assertRejects(r -> new ADConfigParser().parse(r), malformed, 0);
        assertRejects(r -> new ADConfigParser().parse(r), envelope(500, CONFIG), 500);

        AppInfoModel apps = new AppInfoParser().parse(envelope(200, APPS));
        assertEquals("a.b", apps.result.get(0).pkgName);
        assertEquals(1, apps.result.get(0).hasPreview);
        ADConfig config = new ADConfigParser().parse(envelope(200, CONFIG));
        assertEquals(5, config.ad_time_out);
        assertEquals("on", config.app_ad_sw);
    }
}
