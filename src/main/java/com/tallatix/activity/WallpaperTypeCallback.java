/*
 * Loads the wallpaper categories for MainActivity. The envelope is read with org.json, and on
 * success the result string is mapped by Gson through WallpaperTypeListToken into a list. A
 * non-empty list is appended to mainActivity.wallpaperTypes and sets hasWallpaperTypes; failures
 * are only logged.
 */
package com.tallatix.activity;

import com.tallatix.ad.LogUtil;
import com.tallatix.http.ResponseCallback;
import com.tallatix.model.ResponseModel;
import com.tallatix.model.WallpaperType;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperTypeCallback extends ResponseCallback {
    final MainActivity mainActivity ;

    WallpaperTypeCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onCallback(String responseJson) {
        LogUtil.i("wallpaper type result :" + responseJson);
        ResponseModel respModel = new ResponseModel();
        try {
            // 设置返回码，消息，返回的json字符串
            JSONObject respJson = new JSONObject(responseJson);
            respModel.code = respJson.getInt("code");
            respModel.message = respJson.getString("message");
            respModel.result = respJson.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (respModel.success()) {
            // 成功的时候解析列表
            Gson gson = new Gson();
            Type type = new WallpaperTypeListToken(this).getType();
            List<WallpaperType> wallpaperTypes = gson.fromJson(respModel.result, type);
            // A null or empty list leaves both fields untouched; each successful reply appends, so
            // two replies add every category twice.
            if (wallpaperTypes != null && wallpaperTypes.size() > 0) {
                mainActivity.wallpaperTypes.addAll(wallpaperTypes);
                mainActivity.hasWallpaperTypes = true;
            }
        }
    }

    @Override
    public void onFail() {
        LogUtil.i("wallpaper type request failed ! ");
    }
}
