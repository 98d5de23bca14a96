/*
 * Parameter request that posts its JSON body to the resource list endpoint.
 */
package com.tallatix.api;

public class ResourceListRequest extends ParamsRequest {
    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/resList/list";
    }
}
