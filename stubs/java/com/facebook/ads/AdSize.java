// Stand-in for Audience Network's AdSize (the SDK is not served by any registry).
package com.facebook.ads;

/**
 * A full-width banner size; the height is in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
