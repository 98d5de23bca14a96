/*
 * Subclassing TypeToken keeps the List<ResMode> type argument at runtime so Gson can build a typed
 * list.
 */
package com.tallatix.activity;

import com.tallatix.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ResModeListToken extends TypeToken<List<ResMode>> {
    final ResDetailCallback owner;

    ResModeListToken(ResDetailCallback owner) {

        this.owner = owner;
    }
}
