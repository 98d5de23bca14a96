/*
 * Lists wallpaper types, each with its name and a circular icon loaded from the type's icon
 * address. If a listener was set at bind time, taps and long presses on a row are wired through
 * WallpaperTabClickListener and WallpaperTabLongClickListener. The last row also shows a blank
 * placeholder view.
 */
package com.tallatix.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.model.WallpaperType;
import com.tallatix.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import livepix.fun.lwp.diamondbutterfly.R;

public class WallpaperTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WallpaperType> types;
    private Context context;
    /**
     * Read at bind time; rows bound while this is null get no handlers.
     */
    OnWallpaperTypeClickListener listener;

    public WallpaperTabAdapter(Context context, ArrayList<WallpaperType> list) {
        this.context = context;
        types = list;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final WallpaperType data = types.get(position);
        // Always true here, since onCreateViewHolder builds only this holder type.
        if(viewHolder instanceof WallpaperTypeViewHolder){
            WallpaperTypeViewHolder wallpaperViewHolder = (WallpaperTypeViewHolder) viewHolder;
            wallpaperViewHolder.nameView.setText(data.name);
            // Hidden on every bind and shown again only for the last row, so a reused holder never
            // keeps it elsewhere; with five types, only position 4 shows it.
            wallpaperViewHolder.placeholderView.setVisibility(View.GONE);
            ImageLoader.getInstance().load(context, types.get(position).icon, wallpaperViewHolder.logoView);
            if (listener != null) {
                wallpaperViewHolder.itemLayout.setOnClickListener(new WallpaperTabClickListener(this, data));
                wallpaperViewHolder.itemLayout.setOnLongClickListener(new WallpaperTabLongClickListener(this, data));
            }
            // The position is checked at bind, so after items are added the old last row keeps its
            // placeholder until it is bound again.
            if (position == getItemCount() - 1){
                wallpaperViewHolder.placeholderView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored because getItemViewType always returns 0.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.wallpaper_type_item, parent, false);

        return new WallpaperTypeViewHolder(view);
    }

    class WallpaperTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CircleImageView logoView;
        LinearLayout itemLayout;
        View placeholderView;

        public WallpaperTypeViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_wallpaper_type);
            logoView = (CircleImageView) view.findViewById(R.id.iv_wallpaper_type_logo);
            itemLayout = (LinearLayout) view.findViewById(R.id.rl_wallpapertype_item);
            placeholderView = view.findViewById(R.id.blank_placeholder);
        }
    }

    public void setListener(OnWallpaperTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row's view and the WallpaperType it was bound with.
     */
    public interface OnWallpaperTypeClickListener {
        void onItemClick(View view, WallpaperType wallpaperType);

        void onItemLongClick(View view, WallpaperType wallpaperType);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
