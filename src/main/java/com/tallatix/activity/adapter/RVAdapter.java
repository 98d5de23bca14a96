/*
 * Binds the wallpaper list and chooses, for each row, between a wallpaper tile and a Facebook
 * native ad slot. Wallpaper tiles load the large preview and show new and hot badges, plus a heart
 * that toggles like state through like and cancelLike. Those two send a request with the device id
 * and the row's resource type and id. On a 200 reply, LikeCallback or UnlikeCallback update the
 * heart and the row's isLike. Tile clicks and long presses go to one listener.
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

import com.tallatix.AhaApplication;
import com.tallatix.ad.fan.FanAdModel;
import com.tallatix.ad.model.AdMode;
import com.tallatix.api.LikeRequest;
import com.tallatix.api.ParamsRequest;
import com.tallatix.api.UnlikeRequest;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.model.ResMode;
import com.tallatix.image.ImageLoader;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.List;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * Wallpaper list with inline native ad rows, where items with isAd set use the ad layout. Holds
 * the caller's list, not a copy.
 */
public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Checked at bind time: rows bound while this is null get no click or long-click handlers,
     * even if it is set later.
     */
    OnResItemClickListener listener;
    private Context context;
    /**
     * Package-visible so the like callbacks can set isLike on the row they belong to.
     */
    List<ResMode> modes;

    public RVAdapter(Context context, List<ResMode> list) {
        this.context = context;
        modes = list;
    }

    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks ad rows and 0 marks all others; onCreateViewHolder builds the ad holder for
        // any type other than 0.
        ResMode resMode = (ResMode) getItem(position);
        if (resMode.isAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResMode resMode = modes.get(position);
        if (holder instanceof WallpaperViewHolder) {
            WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
            wallpaperViewHolder.wallpaperView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clears the recycled tile first so the previous item's picture is not shown while the
            // new one loads.
            wallpaperViewHolder.wallpaperView.setImageBitmap(null);
            ImageLoader.getInstance().load(context, resMode.previewPathLarge, wallpaperViewHolder.wallpaperView);
            // A new handler on each bind carries this row's model and position, so the heart acts
            // on the row as it was when bound.
            wallpaperViewHolder.favView.setOnClickListener(new ResItemClickHandler(this, resMode, position));
            // Only isLike 1 counts as liked; any other value shows the empty heart.
            wallpaperViewHolder.favView.setImageResource(resMode.isLike == 1 ? R.drawable.home_fav_click : R.drawable.home_fav);
            // Both badges are turned on or off on every bind because holders are reused across
            // rows.
            if (resMode.isNew == 1) {
                wallpaperViewHolder.newView.setVisibility(View.VISIBLE);
            } else {
                wallpaperViewHolder.newView.setVisibility(View.GONE);
            }
            if (resMode.isHot == 1) {
                wallpaperViewHolder.hotView.setVisibility(View.VISIBLE);
            } else {
                wallpaperViewHolder.hotView.setVisibility(View.GONE);
            }
            if (listener != null) {
                wallpaperViewHolder.itemView.setOnClickListener(new ResItemViewClickHandler(this, resMode));
                wallpaperViewHolder.itemView.setOnLongClickListener(new ResItemLongClickHandler(this, resMode));
            }
        } else if (holder instanceof AdViewHolder) {
            if(resMode.isAd && resMode.ad != null ) {
                AdMode ad = resMode.ad;
                // Only FanAdModel ads are handed to the holder; other ad kinds leave the slot
                // untouched.
                if (ad != null && ad instanceof FanAdModel) {
                    NativeAd nativeAd = ((FanAdModel) ad).getMetaNativeAd();
                    ((AdViewHolder) holder).bindAd(context, nativeAd);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 uses the wallpaper tile layout; every other type uses the native ad layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.wallper_item, parent, false);
            return new WallpaperViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fan_native_view, parent, false);
        return new AdViewHolder(view);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        ImageView wallpaperView;
        ImageView favView;
        ImageView newView;
        ImageView hotView;

        public WallpaperViewHolder(View view) {
            super(view);
            wallpaperView = (ImageView) view.findViewById(R.id.iv_home_wallpaper);
            favView = (ImageView) view.findViewById(R.id.iv_home_fav);
            newView = (ImageView) view.findViewById(R.id.iv_new);
            hotView = (ImageView) view.findViewById(R.id.iv_hot);
        }
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder {

        private MediaView mediaView;

        private TextView socialContextView;

        private Button callToActionButton;

        private final RelativeLayout adUnit;

        public AdViewHolder(View view) {
            super(view);
            mediaView = (MediaView) view.findViewById(R.id.native_ad_media);
            socialContextView = (TextView) view.findViewById(R.id.native_ad_social_context);
            callToActionButton = (Button) view.findViewById(R.id.native_ad_call_to_action);
            adUnit = (RelativeLayout) view.findViewById(R.id.ad_unit);
        }

        public void bindAd(Context context, NativeAd nativeAd){

        }
    }

    /**
     * Receives the view that was pressed and the row's model as it was at bind.
     */
    public interface OnResItemClickListener {
        void onItemClick(View view, ResMode resMode);

        void onItemLongClick(View view, ResMode resMode);
    }

    public void setListener(OnResItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sends a like request for the row at pos. The returned handle lets a caller cancel it, and
     * LikeCallback updates iv and that row when the reply arrives.
     */
    final RequestCancelable like(int pos, ImageView iv) {
        Log.i("RVAdapter", "like click");
        ParamsRequest request = new LikeRequest();
        HashMap<String, Object> params = new HashMap<>();
        // The device id comes from the application class; the resource type and id come from the
        // row now at pos.
        params.put("deviceId", AhaApplication.deviceId);
        params.put("resourceType", modes.get(pos).resourceType);
        params.put("resourceId", modes.get(pos).resourceId);
        request.setParams(params);
        return request.request(new LikeCallback(this, iv, pos));
    }

    /**
     * Sends an unlike request with the same parameters as like; on a 200 reply, UnlikeCallback
     * restores the empty heart and sets isLike to 0.
     */
    final RequestCancelable cancelLike(int pos, ImageView iv) {
        Log.i("RVAdapter", "like click");
        ParamsRequest request = new UnlikeRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", AhaApplication.deviceId);
        params.put("resourceType", modes.get(pos).resourceType);
        params.put("resourceId", modes.get(pos).resourceId);
        request.setParams(params);
        return request.request(new UnlikeCallback(this, iv, pos));
    }
}
