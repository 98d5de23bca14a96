// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served by any registry).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * SDK start-up. The stand-in serves ads offline, so there is nothing to set up.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
