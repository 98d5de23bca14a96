/*
 * Decodes the response's result string into an ADConfig with Gson, after ResponseParser checks the
 * status code.
 */
package com.tallatix.parser;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ADConfigParser extends ResponseParser<com.tallatix.ad.ADConfig> {
    @Override
    protected com.tallatix.ad.ADConfig parseResult(String result) {
        Type type = new ADConfigTypeToken().getType();
        Gson gson = new Gson();
        return gson.fromJson(result, type);
    }
}
