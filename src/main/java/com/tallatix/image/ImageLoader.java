/*
 * Lazily created singleton that hands image loads to Glide, binding each request to the given
 * context.
 */
package com.tallatix.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tallatix.request.base.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader(final Context context) {
        init(context);
    }

    public static ImageLoader getInstance() {
        // The first call builds the instance from AppContext's context; later calls return it.
        if (instance == null) {
            instance = new ImageLoader(AppContext.getContext());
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
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * imgDefault shows while loading, and error shows both on a failed load and when the url is
     * null, which is Glide's fallback case; cache false turns off disk caching entirely, while
     * true lets Glide pick what to store.
     */
    public void loadWithOptions(final Context context, String url, final ImageView imageView, int imgDefault, int error, boolean cache) {
        final RequestOptions options = new RequestOptions()
                .placeholder(imgDefault)
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .error(error)
                .fallback(error);

        RequestBuilder<Drawable> glideRequest = Glide.with(context).load(url);
        glideRequest.apply(options);
        glideRequest.into(imageView);
    }

}
