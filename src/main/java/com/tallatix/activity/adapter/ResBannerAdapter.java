/*
 * Shows a list of image URLs as banner rows, loading each into its row's image and attaching a
 * BannerClickListener built with this adapter. OnBannerClickListener reports a banner click with
 * no position or URL.
 */
package com.tallatix.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

public class ResBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> urls;
    /**
     * Package-visible, and null until setListener is called.
     */
    OnBannerClickListener listener;

    public ResBannerAdapter(Context context, List<String> list) {
        this.context = context;
        this.urls = list;
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list, so changes to it show after a notify call.
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHodler imageViewHodler = ((ImageViewHodler) viewHolder);
        // Clears the recycled image before loading, so an earlier URL's picture is not shown in
        // the meantime.
        imageViewHodler.imageView.setImageBitmap(null);
        com.tallatix.image.ImageLoader.getInstance().load(context, urls.get(position), imageViewHodler.imageView);
        imageViewHodler.imageView.setOnClickListener(new BannerClickListener(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is one view type, so every row uses the banner layout.
        return new ImageViewHodler(LayoutInflater.from(context).inflate(R.layout.res_banner_layout, viewGroup, false));
    }

    public interface OnBannerClickListener {
        void onBannerClick();
    }

    public static class ImageViewHodler extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHodler(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.resdetail_banner_iv);
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }
}
