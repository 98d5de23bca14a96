/*
 * A Glide transformation that blurs a bitmap in two stages over one array of packed ARGB colours.
 * transform first shrinks the source by averaging blocks, then runs blur over that same array
 * twice and copies the result into a pooled ARGB_8888 bitmap. add and average share a four-slot
 * accumulator: add sums the channels, and average divides them and zeroes the slots for the next
 * pixel. The disk cache key, equals and hashCode all depend on radius and sampling.
 */
package com.tallatix.widget;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs an image: shrinks it by sampling (each pixel the average of a sampling x sampling block),
 * then box-blurs it with the given radius, across and down.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.tallatix.widget.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        // sampling must be at least 1 because it divides here. The integer division drops leftover
        // edge pixels: a 10-pixel-wide source with sampling 3 gives width 3, and its last column
        // is never read. A source narrower than sampling still gives width 1.
        int width = Math.max(1, srcWidth / sampling);
        int height = Math.max(1, srcHeight / sampling);
        int[] src = new int[srcWidth * srcHeight];
        toTransform.getPixels(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);

        int[] pixels = new int[width * height];
        int[] sum = new int[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int count = 0;
                // The Math.min bounds keep each block inside the source, so average always gets a
                // count of at least 1.
                for (int sy = y * sampling; sy < Math.min(srcHeight, (y + 1) * sampling); sy++) {
                    for (int sx = x * sampling; sx < Math.min(srcWidth, (x + 1) * sampling); sx++) {
                        add(sum, src[sy * srcWidth + sx]);
                        count++;
                    }
                }
                pixels[y * width + x] = average(sum, count);
            }
        }
        // The first pass blurs rows: height lines of width pixels, step 1 within a row and width
        // to the next row. The second pass blurs columns: step width down a column and 1 to the
        // next column.
        blur(pixels, width, height, 1, width);
        blur(pixels, height, width, width, 1);

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Box-blurs each of lines lines of length pixels; step moves along a line, lineStep to the next. */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        int[] line = new int[length];
        int[] sum = new int[4];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                // Copies the line before writing, so each average reads original values rather
                // than ones already blurred in this pass.
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                // Near the ends the window is clipped and the divisor shrinks with it: with radius
                // 2 and length 5, i = 0 averages indices 0 to 2 over 3 values.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    add(sum, line[k]);
                }
                pixels[start + i * step] = average(sum, to - from + 1);
            }
        }
    }

    private static void add(int[] sum, int color) {
        // The unsigned shift gives alpha as 0 to 255 rather than a negative number for opaque
        // colours.
        sum[0] += color >>> 24;
        sum[1] += (color >> 16) & 0xff;
        sum[2] += (color >> 8) & 0xff;
        sum[3] += color & 0xff;
    }

    /** The average colour of the count colours in sum, which it resets. */
    private static int average(int[] sum, int count) {
        int color = (sum[0] / count) << 24 | (sum[1] / count) << 16 | (sum[2] / count) << 8 | sum[3] / count;
        sum[0] = sum[1] = sum[2] = sum[3] = 0;
        return color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are part of the key, so differently set blurs get separate disk
        // cache entries.
        messageDigest.update((ID + radius + "," + sampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
