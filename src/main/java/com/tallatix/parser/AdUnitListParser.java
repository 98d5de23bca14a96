/*
 * Decodes the result string into a list of AdUnitBean, using a type token so Gson knows the
 * element type despite erasure.
 */
package com.tallatix.parser;

import com.tallatix.model.AdUnitBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class AdUnitListParser extends ResponseParser<List<AdUnitBean>> {
    @Override
    protected List<AdUnitBean> parseResult(String result) {
        Type type = new AdUnitListTypeToken().getType();
        Gson gson = new Gson();
        return gson.fromJson(result, type);
    }
}
