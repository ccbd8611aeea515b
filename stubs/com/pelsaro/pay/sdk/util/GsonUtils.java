/**
 * Part of the MPay open SDK that the tree lacks: an object as JSON text (Gson), e.g. a list of
 * pay methods as ["BOCPAY","TAIFUNGPAY"].
 */
package com.pelsaro.pay.sdk.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String obj2Json(Object obj) {
        return gson.toJson(obj);
    }
}
