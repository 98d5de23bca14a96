/*
 * Parameter request that posts its JSON body to the unlike endpoint.
 */
package com.tallatix.api;

public class UnlikeRequest extends ParamsRequest {
    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/resLike/unLike";
    }
}
