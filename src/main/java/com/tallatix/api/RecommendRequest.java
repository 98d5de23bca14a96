/*
 * Sends a GET without parameters for one recommendation; the URL path ends in /recommend/one/1/
 * followed by the tag MarketLauncher returns.
 */
package com.tallatix.api;

import com.tallatix.AhaApplication;
import com.tallatix.http.HttpClient;
import com.tallatix.http.ResponseCallback;
import com.tallatix.request.base.RequestCancelable;
import com.tallatix.util.MarketLauncher;

public class RecommendRequest extends ApiRequest{
    public RequestCancelable request(ResponseCallback callback) {

        return HttpClient.get(getUrl(), null, callback);
    }

    @Override
    public String getUrl() {
        return String.format("http://www.wallpaper-api.example/lwps/recommend/one/%d/%s", 1, MarketLauncher.getRecommendTag(AhaApplication.getInstance()));
    }
}
