/*
 * Parameter request that posts its JSON body to the preview detail endpoint.
 */
package com.tallatix.api;

public class PreviewDetailRequest extends ParamsRequest {

    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/preview/detail";
    }
}
