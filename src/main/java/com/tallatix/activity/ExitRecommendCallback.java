/*
 * Loads the exit recommendation. The response envelope is read with org.json, and on a successful
 * code its result string is mapped by Gson into a RecomndModel stored in
 * MainActivity.recommendModel. Unsuccessful or failed requests are only logged, so the field keeps
 * its previous value.
 */
package com.tallatix.activity;

import android.util.Log;

import com.tallatix.ad.LogUtil;
import com.tallatix.http.ResponseCallback;
import com.tallatix.model.RecomndModel;
import com.tallatix.model.ResponseModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ExitRecommendCallback extends ResponseCallback {

    final MainActivity mainActivity ;

    ExitRecommendCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCallback(String responseJson) {
        LogUtil.i("Exit Recommend result:" + responseJson);
        ResponseModel respModel = new ResponseModel();
        // If the JSON is malformed or a key is missing, reading stops at that key; fields already
        // read stay set, the rest keep their ResponseModel defaults, and success() alone then
        // decides whether the result is mapped.
        try {
            // 设置返回码，消息，返回的json字符串
            JSONObject respJson = new JSONObject(responseJson);
            respModel.code = respJson.getInt("code");
            respModel.message = respJson.getString("message");
            respModel.result = respJson.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("MainActivity", "parse recommend data error");
        }
        if (respModel.success()) {
            Gson gson = new Gson();
            mainActivity.recommendModel =  gson.fromJson(respModel.result, RecomndModel.class);
        } else {
            Log.i("MainActivity", "load recommend data error");
        }
    }

    @Override
    public void onFail() {
        Log.i("MainActivity", "load recommend data error");
    }
}
