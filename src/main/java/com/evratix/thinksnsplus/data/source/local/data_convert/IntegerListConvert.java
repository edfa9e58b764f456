/*
 * Stores a List<Integer> as JSON. The TypeToken keeps the element type, so the numbers read back
 * as Integer.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntegerListConvert extends BaseConvert<List<Integer>> {
    public IntegerListConvert() {
        super(new TypeToken<List<Integer>>() {}.getType());
    }
}
