/*
 * Parameter request that posts its JSON body to the mate endpoint.
 */
package com.tallatix.api;

public class MateRequest extends ParamsRequest {
    @Override
    public String getUrl() {
        return "http://www.wallpaper-api.example/lwps/mating/mate";
    }
}
