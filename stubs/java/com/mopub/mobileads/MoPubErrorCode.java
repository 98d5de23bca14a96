// Stand-in for MoPub's MoPubErrorCode (the SDK is not served by any registry).
package com.mopub.mobileads;

/**
 * Why a MoPub load failed.
 */
public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
