/*
 * Captures the List of ResMode type for Gson, which HomeResponseCallback uses to parse the result
 * array.
 */
package com.tallatix.fragment;

import com.tallatix.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeResTypeToken extends TypeToken<List<ResMode>> {
    final HomeResponseCallback owner;

    HomeResTypeToken(HomeResponseCallback owner) {
        this.owner = owner;
    }
}
