// Stand-in for Audience Network's NativeAdBase (the SDK is not served by any registry).
package com.facebook.ads;

public abstract class NativeAdBase {

    /**
     * Which media a native load fetches ahead.
     */
    public enum MediaCacheFlag {
        ALL
    }
}
