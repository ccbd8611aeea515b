/**
 * Stand-in for the bank e-pay SDK's UserStatusManager (not in the tree): whether the flow was
 * entered through the payment code, and the user's real-name flag (0 = not verified yet, so
 * binding starts with the identity check).
 */
package com.icbc.pay.common.manager;

public class UserStatusManager {
    public static boolean isQrCode = false;
    public static int realNameFlg = 0;
}
