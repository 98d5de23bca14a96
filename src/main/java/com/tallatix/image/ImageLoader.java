package com.tallatix.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tallatix.request.base.AppContext;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e.e;

public final class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader(final Context context) {
        init(context);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            final Context context = AppContext.getContext();
            instance = new ImageLoader(context);
        }

        return instance;
    }

    private void init(final Context context) {

    }

    public void resume() {
    }

    public void pause() {
    }

    public void load(final Context context, String url, final ImageView imageView) {
        c_2.b(context).a(url).a(imageView);
    }

    public void loadWithOptions(final Context context, String url, final ImageView imageView, int imgDefault, int error, boolean cache) {
        final e options = new e()
                .c(imgDefault)
                .a(cache)
                .a(error)
                .b(error);

        com.bumptech.glide.j<Drawable> glideRequest = c_2.b(context).a(url);
        glideRequest.a(options);
        glideRequest.a(imageView);
    }

}
