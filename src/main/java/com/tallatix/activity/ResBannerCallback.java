/*
 * Fills ResDetailActivity's preview banner from a server response whose result field is a JSON
 * array string of items.
 */
package com.tallatix.activity;

import com.tallatix.ad.LogUtil;
import com.tallatix.http.ResponseCallback;
import com.tallatix.model.ResponseModel;

import org.json.JSONArray;
import org.json.JSONObject;

class ResBannerCallback extends ResponseCallback {

    final ResDetailActivity activity ;

    ResBannerCallback (ResDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds each item's previewPath to bannerUrls, then refreshes the banner.
     */
    @Override
    public void onCallback(String respStr) {
        ResponseModel response = new ResponseModel();
        try {
            JSONObject respJson = new JSONObject(respStr);
            response.code = respJson.getInt("code");
            response.message = respJson.getString("message");
            response.result = respJson.getString("result");
            // Only a successful code is parsed; URLs are appended, so a second response adds to
            // the list instead of replacing it.
            if (response.success()) {
                JSONArray listJson = new JSONArray(response.result);
                // If any item lacks previewPath, the loop stops with an exception, the URLs added
                // so far remain, notifyDataSetChanged is skipped, and the error is only logged.
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject resJson = listJson.getJSONObject(i);
                    activity.bannerUrls.add(resJson.getString("previewPath"));
                }
                activity.bannerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.e("res detail banner error :" + e.getMessage());
        }
    }
    /**
     * A failed request is ignored, and the banner keeps its current URLs.
     */
    @Override
    public void onFail() {

    }
}
