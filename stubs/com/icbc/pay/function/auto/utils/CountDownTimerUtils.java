/**
 * Stand-in for the bank e-pay SDK's CountDownTimerUtils (not in the tree; plain stand-in): the
 * SMS-code countdown the screens' native code starts; Java only cancels it and names the callback
 * it gives when it runs out.
 */
package com.icbc.pay.function.auto.utils;

public class CountDownTimerUtils {

    public void cancel() {
    }

    public interface finishLisenter {
        void hidehint();
    }
}
