/**
 * Stand-in for the bank e-pay SDK's BaseView (not in the tree): what every view of the SDK
 * offers.
 */
package com.icbc.pay.common.base;

public interface BaseView {
    void showToast(String msg);
}
