/*
 * Stores a List<String> as one JSON array string; the TypeToken gives Gson the element type.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListConvert extends BaseConvert<List<String>> {
    public StringListConvert() {
        super(new TypeToken<List<String>>() {}.getType());
    }
}
