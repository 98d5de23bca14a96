/*
 * Captures List<AppModel> so the element type survives erasure for Gson.
 */
package com.tallatix.parser;

import com.tallatix.model.AppModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppListTypeToken extends TypeToken<List<AppModel>> {
}
