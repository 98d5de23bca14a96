// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served by any registry).
package com.google.android.gms.ads;

/**
 * The options of one ad load; this stand-in has none.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
