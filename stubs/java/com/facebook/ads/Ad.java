// Stand-in for Audience Network's Ad (the SDK is not served by any registry).
package com.facebook.ads;

/**
 * Any ad of the network: a banner, an interstitial or a native ad.
 */
public interface Ad {
}
