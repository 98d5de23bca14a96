/*
 * Captures List<AdUnitBean> so the element type survives erasure for Gson.
 */
package com.tallatix.parser;

import com.tallatix.model.AdUnitBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdUnitListTypeToken extends TypeToken<List<AdUnitBean>> {
}
