/*
 * Binds a RecyclerView grid of AppModel items and chooses, for each row, between an image tile and
 * a banner ad slot. Image tiles load the middle preview and show a theme or keyboard badge. Their
 * click and long-click handlers pass the item and its bound position to the adapter's listeners.
 * Ad rows move the item's banner view into their container.
 */
package com.tallatix.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tallatix.model.AppModel;
import com.tallatix.util.DensityUtil;
import com.tallatix.image.ImageLoader;

import java.util.List;
import java.util.Random;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * Grid of AppModel items. Rows with isAd set use the ad layout and all others use the image
 * layout. Holds the caller's list, not a copy.
 */
public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AppModel> models;

    private final Context context;

    Random random = new Random();

    /**
     * MoreItemClickHandler reads this at click time, so a listener set after binding still gets
     * clicks; while it is null, clicks do nothing.
     */
    OnItemClickListener itemClickListener;

    /**
     * MoreItemLongClickHandler reads this field; while it is null, long presses are not consumed.
     */
    OnItemLongClickListener itemLongClickListener;

    public MoreAdapter(Context context, List<AppModel> models) {
        this.context = context;
        this.models = models;
    }

    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        AppModel appModel = (AppModel) getItem(position);
        if (appModel.isAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppModel appModel = (AppModel) getItem(position);
        // The branch follows the holder's class, which onCreateViewHolder chose from the view
        // type.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ImageView imageView = imageViewHolder.imageView;
            updateSubscript(imageViewHolder, appModel.resourceType);
            // Load failures are printed and swallowed, so the tile keeps whatever image it already
            // showed.
            try {
                if (!TextUtils.isEmpty(appModel.previewPathMiddle)) {
                    ImageLoader.getInstance().load(context, appModel.previewPathMiddle, imageView);
                } else {
                    // An empty or null preview path shows the default background, which also
                    // replaces any image left in a recycled tile.
                    imageView.setImageResource(R.drawable.default_app_bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // New handlers are made on each bind and carry the model and the position of that
            // bind.
            imageView.setOnClickListener(new MoreItemClickHandler(this, appModel, position));
            imageView.setOnLongClickListener(new MoreItemLongClickHandler(this, appModel, position));
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            RelativeLayout adContainer = adViewHolder.adContainer;
            if(appModel.isAd && appModel.ad != null){
                // The banner slot is full width and 50 dp tall, converted to pixels for this
                // device.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 50.0F));
                // Rows whose ad has no banner view leave the container as it was.
                if(appModel.ad.getBannerView() != null){
                    // A rebound or recycled container drops its old banner, and the banner leaves
                    // any container it is still in.
                    View bannerView = appModel.ad.getBannerView();
                    adContainer.removeAllViews();
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                    adContainer.addView(bannerView, layoutParams);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the image tile layout; every other type gets the ad layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_more, parent, false);
            return new ImageViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_ad, parent, false);
        return new AdViewHolder(view);
    }

    // resource type 2 shows the theme badge, 3 the keyboard badge
    private void updateSubscript(ImageViewHolder holder, int resourceType) {
        try {
            if (holder != null && holder.subscriptView != null) {
                if (resourceType == 2) {
                    holder.subscriptView.setImageResource(R.drawable.sub_theme);
                    holder.subscriptView.setVisibility(View.VISIBLE);
                } else if (resourceType == 3) {
                    holder.subscriptView.setImageResource(R.drawable.sub_keyboard);
                    holder.subscriptView.setVisibility(View.VISIBLE);
                } else {
                    holder.subscriptView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the pressed item and the position it had when its row was bound.
     */
    public interface OnItemLongClickListener {

        void onItemLongClick(AppModel appModel, int position);
    }

    public interface OnItemClickListener {

        void onItemClick(AppModel appModel, int position);
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;

        public AdViewHolder(View container) {
            super(container);
            adContainer = (RelativeLayout) container.findViewById(R.id.rl_ad);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageView subscriptView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_app);
            // This may be null when the layout lacks the badge view, and updateSubscript checks
            // for that.
            subscriptView = (ImageView) view.findViewById(R.id.app_subscript);
        }
    }

}
