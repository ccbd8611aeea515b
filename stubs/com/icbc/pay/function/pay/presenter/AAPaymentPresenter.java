/**
 * Stand-in for the bank e-pay SDK's AAPaymentPresenter, bill splitting (AA) with the bank's app
 * (not in the tree; plain stand-in): Java only creates it; the screens' native code calls it.
 */
package com.icbc.pay.function.pay.presenter;

public class AAPaymentPresenter {
}
