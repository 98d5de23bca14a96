/*
 * Builds a full-screen popup from the exit-recommendation layout, fills its title, description,
 * preview and icon from a RecomndModel, and routes both buttons to onClick. The PopupWindow is
 * created in showPopWindow and kept in a field that onClick needs in order to dismiss it, so
 * clicks only work after a show. Download and cancel are passed on to the PopListener given at
 * construction.
 */
package com.tallatix.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallatix.image.ImageLoader;
import com.tallatix.model.RecomndModel;

import livepix.fun.lwp.diamondbutterfly.R;

/**
 * Shows the exit recommendation over the whole screen with a download and a cancel button. The
 * window takes no key focus, so back presses still reach the activity.
 */
public class ExitRecomDialog implements View.OnClickListener {

    private final PopListener listener;
    private PopupWindow popupWindow;

    public ExitRecomDialog(PopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(Activity activity, View parent, RecomndModel recommend) {
        // Inflated with no parent, so the root's layout attributes are dropped and the
        // PopupWindow's MATCH_PARENT size governs.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_recom, null);
        ((TextView) view.findViewById(R.id.exit_recom_tv_title)).setText(recommend.title);
        ((TextView) view.findViewById(R.id.exit_recom_tv_desc)).setText(recommend.description);
        ImageLoader.getInstance().load(activity, recommend.previewPath, (ImageView) view.findViewById(R.id.exit_recom_iv_preview));
        ImageLoader.getInstance().load(activity, recommend.icon, (ImageView) view.findViewById(R.id.exit_recom_iv_icon));
        view.findViewById(R.id.exit_recom_bt_download).setOnClickListener(this);
        view.findViewById(R.id.exit_recom_bt_cancel).setOnClickListener(this);
        // Each call builds a new window and replaces the field, so onClick dismisses only the
        // latest one.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Download keeps the window open, so leaving still goes through cancel.
     */
    @Override
    public void onClick(View v) {
        // Any click other than download, here the cancel button, dismisses before notifying, so
        // the listener sees the window already closed.
        if (v.getId() == R.id.exit_recom_bt_download) {
            listener.onDownloadClick();
        } else {
            popupWindow.dismiss();
            listener.onCancelClick();
        }
    }

    public interface PopListener {
        void onCancelClick();

        void onDownloadClick();
    }
}
