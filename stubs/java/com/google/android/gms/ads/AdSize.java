// Stand-in for Google Mobile Ads' AdSize (the SDK is not served by any registry).
package com.google.android.gms.ads;

/**
 * A banner size in dp. A width of -1 fills the parent's width.
 */
public final class AdSize {
    /** 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** 300x250 medium rectangle. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Full-width banner, 50 high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }
}
