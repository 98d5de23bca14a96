/*
 * Posts a JSON body to the mating endpoint built from the package name plus the app's common
 * parameters, without the language field the parent adds.
 */
package com.tallatix.api;

import com.tallatix.AhaApplication;
import com.tallatix.http.HttpClient;
import com.tallatix.http.ResponseCallback;
import com.tallatix.request.base.RequestCancelable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatingListRequest extends ParamsRequest {

    @Override
    public RequestCancelable request(ResponseCallback callback) {
        // Reloading the common parameters replaces the params field, so anything passed to
        // setParams earlier is not sent by this request.
        loadCommonParams();
        return HttpClient.post(AhaApplication.getInstance(), getUrl(),
                buildJsonParams(), callback);
    }

    @Override
    protected String buildJsonParams() {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("pkgName", AhaApplication.getInstance().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the result is unused: no language is added for this request
        params.containsKey("language");

        // Params are copied after pkgName, so a pkgName key among them overwrites the package
        // name.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                paramsJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramsJson.toString();
    }

    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/wallpaper/mating";
    }
}
