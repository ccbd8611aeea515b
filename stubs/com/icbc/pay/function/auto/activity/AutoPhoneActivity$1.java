/**
 * Stand-in for the bank e-pay SDK's AutoPhoneActivity$1, the outer class of AutoPhoneActivity$1$1
 * (a loader callback) (the file is not in the tree; plain stand-in of the shape its caller
 * needs): it keeps what it is made with; its own body was the SDK's native code, so it does
 * nothing.
 */
package com.icbc.pay.function.auto.activity;

class AutoPhoneActivity$1 {

    AutoPhoneActivity this$0;

    AutoPhoneActivity$1(AutoPhoneActivity outer) {
        this$0 = outer;
    }
}
