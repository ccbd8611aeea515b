/**
 * Stand-in for the u1city common library's StringUtils (a private library, not served; small
 * working replacement).
 */
package com.android.u1city.common.util;

public class StringUtils {

    /** True for null or a zero-length string. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
