/**
 * Part of the MPay open SDK that the tree lacks: Base64 with line breaks every 76 characters
 * (MyHttpClient.toRequest drops them afterwards).
 */
package com.pelsaro.pay.sdk.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
