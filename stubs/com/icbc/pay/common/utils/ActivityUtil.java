/**
 * Stand-in for the bank e-pay SDK's ActivityUtil (not in the tree; plain stand-in): closeQrCode
 * follows the payment-code screen's own finish and has nothing more to close here.
 */
package com.icbc.pay.common.utils;

public class ActivityUtil {
    public static void closeQrCode() {
    }
}
