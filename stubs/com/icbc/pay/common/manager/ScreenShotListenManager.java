/**
 * Stand-in for the bank e-pay SDK's ScreenShotListenManager (not in the tree; plain stand-in):
 * only its type is named in Java; the payment-code screen's native code uses it.
 */
package com.icbc.pay.common.manager;

public class ScreenShotListenManager {
}
