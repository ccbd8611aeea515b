/**
 * Stand-in for the u1city common library's ObjectUtils (a private library, not served; small
 * working replacement).
 */
package com.android.u1city.common.util;

public class ObjectUtils {

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEquals(Object actual, Object expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }
}
