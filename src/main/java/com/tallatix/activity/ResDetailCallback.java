/*
 * Handles the related-resources reply for the detail screen: it reads code, message and result
 * from the JSON text, and on success Gson turns result into a list of ResMode rows. A non-empty
 * list replaces the activity's rows and refreshes its adapter, while an empty or null list, or a
 * failed request, hides the related section.
 */
package com.tallatix.activity;

import android.util.Log;
import android.view.View;

import com.tallatix.http.ResponseCallback;
import com.tallatix.model.ResMode;
import com.tallatix.model.ResponseModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相关资源回调
 */
class ResDetailCallback extends ResponseCallback {

    final ResDetailActivity activity;

    ResDetailCallback(ResDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(String result) {
        Log.i("ResDetail", "content = " + result);

        ResponseModel responseModel = new ResponseModel();
        try {
            // A malformed reply or a missing key stops parsing at that point, leaving the
            // remaining fields at their ResponseModel defaults.
            JSONObject jsonObject = new JSONObject(result);
            responseModel.code = jsonObject.getInt("code");
            responseModel.message = jsonObject.getString("message");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            Gson gson = new Gson();
            Type type = new ResModeListToken(this).getType();
            List<ResMode> modies = gson.fromJson(responseModel.result, type);
            if (modies == null || modies.isEmpty()) {
                activity.relatedLayout.setVisibility(View.GONE);
            } else {
                activity.relatedLayout.setVisibility(View.VISIBLE);
                // The list is refilled in place rather than swapped, so anything holding this same
                // list object sees the new rows.
                activity.resModes.clear();
                activity.resModes.addAll(modies);
                activity.resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFail() {
        activity.relatedLayout.setVisibility(View.GONE);
    }
}
