/**
 * Stand-in for the bank e-pay SDK's StringUtil (not in the tree; small working replacement).
 */
package com.icbc.pay.common.utils;

public class StringUtil {
    /** Whether the text is a whole number, with an optional sign. */
    public static boolean isInteger(String text) {
        return text != null && text.matches("[-+]?\\d+");
    }
}
