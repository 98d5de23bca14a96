// Stand-in for Audience Network's NativeAd (the SDK is not served by any registry).
package com.facebook.ads;

/**
 * One native ad; the app reads no member of its own.
 */
public class NativeAd extends NativeAdBase implements Ad {
}
