/*
 * Starts a GET without parameters for the wallpaper types and returns a handle whose cancel does
 * nothing if the call never started.
 */
package com.tallatix.api;

import com.tallatix.http.HttpClient;
import com.tallatix.http.ResponseCallback;
import com.tallatix.request.base.RequestCancelable;

public class WallpaperTypeRequest extends ApiRequest {
    public RequestCancelable request(ResponseCallback callback) {
        return HttpClient.get(getUrl(), null, callback );
    }

    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/wallpaper/type";
    }
}
