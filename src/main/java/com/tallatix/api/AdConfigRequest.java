/*
 * Starts a GET for the ad configuration at a URL ending in this app's package name, with an empty
 * parameter set.
 */
package com.tallatix.api;

import com.tallatix.http.HttpClient;
import com.tallatix.http.ResponseCallback;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.request.base.SafeRequestParams;

import com.tallatix.AhaApplication;

public class AdConfigRequest extends ApiRequest {
    public RequestCancelable request(ResponseCallback callback) {
        RequestCancelable result = null;
        try {
            result = HttpClient.get(getUrl(), new SafeRequestParams(), callback);
        } catch (Exception e) {
            // A failure while starting the call is only printed, so request returns null and
            // callers must check for it.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/ad/conf-v2/" + AhaApplication.getInstance().getPackageName();
    }
}
