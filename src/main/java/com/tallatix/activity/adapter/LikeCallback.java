/*
 * Handles the reply to a like request for one RVAdapter row: a JSON code of 200 sets the heart to
 * its liked image and marks that row's model with isLike 1.
 */
package com.tallatix.activity.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.tallatix.http.ResponseCallback;

import livepix.fun.lwp.diamondbutterfly.R;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCallback extends ResponseCallback {

    final RVAdapter adapter;

    final ImageView view;

    final int position;

    LikeCallback(RVAdapter adapter, ImageView view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onCallback(String content) {
        Log.i("RVAdapter", content);

        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            // Any other code, malformed JSON or onFail leaves both the icon and the model as they
            // were.
            if (code == 200) {
                view.setImageResource(R.drawable.home_fav_click);
                adapter.modes.get(position).isLike = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {

    }
}
