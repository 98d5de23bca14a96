package com.tallatix.util;

import com.tallatix.ad.LogUtil;

/**
 * No analytics SDK is bundled, so events go to the log.
 */
public final class StatisticsUtil {

    public static void onEvent(String category, String action, String label, long value) {
        LogUtil.i("event " + category + "/" + action + " label=" + label + " value=" + value);
    }
}
