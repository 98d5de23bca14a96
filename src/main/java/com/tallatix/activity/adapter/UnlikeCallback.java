/*
 * Handles the reply to an unlike request for one RVAdapter row: a JSON code of 200 puts back the
 * empty heart icon and sets that row's isLike to 0.
 */
package com.tallatix.activity.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.tallatix.http.ResponseCallback;

import livepix.fun.lwp.diamondbutterfly.R;

import org.json.JSONException;
import org.json.JSONObject;

class UnlikeCallback extends ResponseCallback {

    final RVAdapter adapter;

    final ImageView view;

    final int position;

    UnlikeCallback(RVAdapter adapter, ImageView view, int position) {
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
            // Any other code, malformed JSON or onFail leaves the icon and the model as they were,
            // so the heart still shows as liked.
            if (code == 200) {
                view.setImageResource(R.drawable.home_fav);
                adapter.modes.get(position).isLike = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {

    }
}
