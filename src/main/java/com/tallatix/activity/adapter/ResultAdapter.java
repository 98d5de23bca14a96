/*
 * Binds a mixed result list in which each row's resType picks its form: 1 is a text row, 0 is an
 * image tile with a new badge, and any other value is a Facebook native ad slot. Image tiles load
 * the large preview and, when a listener was set, send taps to it through ResultClickListener.
 */
package com.tallatix.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallatix.ad.fan.FanAdModel;
import com.tallatix.ad.model.AdMode;
import com.tallatix.model.ResMode;
import com.tallatix.image.ImageLoader;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly.
     */
    private List<ResMode> modes = new ArrayList<>();
    private int lastPosition = -1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read at bind time; image rows bound while this is null get no click handler.
     */
    OnResultClickListener listener;

    public ResultAdapter(Context context, List<ResMode> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.modes = list;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's resType is used as the view type unchanged, so onCreateViewHolder and
        // onBindViewHolder must agree on its values.
        return modes.get(position).resType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResMode resMode = modes.get(position);
        if (getItemViewType(position) == 1) {
            Log.i("AssociateAdapter", "position:" + position);
            ((TextViewHolder) viewHolder).textView.setText(resMode.text);
        } else if (getItemViewType(position) == 0) {
            ImageViewHodler imageViewHodler = ((ImageViewHodler) viewHolder);
            if (resMode == null) {
                return;
            }
            // The new badge is set on or off on every bind because holders are reused.
            if (resMode.isNew == 1) {
                imageViewHodler.newView.setVisibility(View.VISIBLE);
            } else {
                imageViewHodler.newView.setVisibility(View.GONE);
            }
            // Clears the recycled tile before loading so the previous picture does not linger.
            imageViewHodler.wallpaperView.setImageBitmap(null);
            ImageLoader.getInstance().load(context, resMode.previewPathLarge, imageViewHodler.wallpaperView);
            if (listener != null) {
                imageViewHodler.itemView.setOnClickListener(new ResultClickListener(this, resMode));
            }
        }else if (viewHolder instanceof AdViewHolder) {
            if(resMode.isAd && resMode.ad != null) {
                AdMode ad = resMode.ad;
                if (ad != null && ad instanceof FanAdModel) {
                    NativeAd nativeAd = ((FanAdModel) ad).getMetaNativeAd();
                    ((AdViewHolder) viewHolder).bindAd(context, nativeAd);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("AssociateAdapter", "onCreateViewHolder");

        // Type 1 gets the text layout, 0 the image layout, and every other value the native ad
        // layout, matching the branches in onBindViewHolder.
        if (viewType == 1) {
            return new TextViewHolder(inflater.inflate(R.layout.result_item_text, parent, false));
        }
        if (viewType == 0){
            return new ImageViewHodler(inflater.inflate(R.layout.result_item_iv, parent, false));
        }
        return new AdViewHolder(inflater.inflate(R.layout.fan_native_view, parent, false));
    }

    /**
     * Holder for resType 0 rows, with the preview and the new badge.
     */
    public static class ImageViewHodler extends RecyclerView.ViewHolder {

        ImageView wallpaperView;
        ImageView newView;

        public ImageViewHodler(View view) {
            super(view);
            wallpaperView = (ImageView) view.findViewById(R.id.result_iv_wallpaper);
            newView = (ImageView) view.findViewById(R.id.result_iv_new);
        }
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder {

        private MediaView mediaView;

        private Button callToActionButton;

        private final RelativeLayout adUnit;

        public AdViewHolder(View view) {
            super(view);
            mediaView = (MediaView) view.findViewById(R.id.native_ad_media);
            callToActionButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
            adUnit = (RelativeLayout) view.findViewById(R.id.ad_unit);
        }

        public void bindAd(Context context, NativeAd nativeAd){

        }
    }

    /**
     * Holder for resType 1 rows, which shows the row's text.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.result_item_tv);
        }
    }

    /**
     * Receives the tapped view and the row's model as it was at bind.
     */
    public interface OnResultClickListener {

        void onItemClick(View view, ResMode resMode);
    }

    public void setListener(OnResultClickListener listener) {
        this.listener = listener;
    }
}
