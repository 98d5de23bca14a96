package com.tallatix.ad.enums;

/**
 * Banner sizes in dp. SMALL is the 320x50 banner both networks serve.
 */
public enum BannerSize {
    SMALL(320, 50);

    private final int width;
    private final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
