/*
 * Bitmap helpers that free one and decode one from a raw resource.
 */
package com.tallatix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {

    public static void recycle(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so repeat calls do no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap loadBitmap(Context context, int rawResId) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers also get null when decodeStream cannot decode the data.
            return null;
        }
    }
}
