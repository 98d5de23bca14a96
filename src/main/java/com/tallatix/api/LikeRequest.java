/*
 * Parameter request that posts its JSON body to the like endpoint.
 */
package com.tallatix.api;

public class LikeRequest extends ParamsRequest {


    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/resLike/like";
    }
}
