/**
 * Stand-in for the bank e-pay SDK's JsonUtils (not in the tree; small working replacement over
 * the served Gson): JSON text to a bean; text that does not parse gives null.
 */
package com.icbc.pay.common.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
