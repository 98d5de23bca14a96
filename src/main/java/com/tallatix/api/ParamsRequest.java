/*
 * Holds a key-value map that request turns into a JSON object and posts to the subclass's URL.
 * setParams or loadCommonParams fill the map beforehand; without them, only the language is sent.
 */
package com.tallatix.api;

import android.util.Log;

import com.tallatix.AhaApplication;
import com.tallatix.http.HttpClient;
import com.tallatix.http.ResponseCallback;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.MarketLauncher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParamsRequest extends ApiRequest {
    public HashMap<String, Object> params = new HashMap<String, Object>();

    public void setParams(HashMap<String, Object> params) {
        // The app's common parameters become the base map, and entries from the argument are laid
        // over it, so a key in both takes the caller's value.
        this.params = AhaApplication.getInstance().getCommonParams();
        if (params != null && params.size() > 0) this.params.putAll(params);
    }

    protected String buildJsonParams() {
        JSONObject paramsJson = new JSONObject();

        // A language already in the map, from the caller or the common set, is kept; the device
        // language is added only when none is there.
        if (!params.containsKey("language")) {
            params.put("language", MarketLauncher.getLanguage(AhaApplication.getInstance()));
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                paramsJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("RequestParam", "param = " + paramsJson.toString());
        return paramsJson.toString();
    }

    public void loadCommonParams() {
        params = AhaApplication.getInstance().getCommonParams();
    }

    public RequestCancelable request(ResponseCallback callback) {
        return HttpClient.post(AhaApplication.getInstance(), getUrl(), buildJsonParams(), callback);
    }
}
