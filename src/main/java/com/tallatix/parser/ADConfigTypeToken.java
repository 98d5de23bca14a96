/*
 * Subclass capturing ADConfig as a type Gson can read at runtime.
 */
package com.tallatix.parser;

import com.tallatix.ad.ADConfig;
import com.google.gson.reflect.TypeToken;

class ADConfigTypeToken extends TypeToken<ADConfig> {
}
