/**
 * Stand-in for the bank e-pay SDK's IcbcPayListener (not in the tree): how the SDK reports the
 * outcome of a call back to the app.
 */
package com.icbc.pay.common.listener;

public interface IcbcPayListener {

    /**
     * @param where which call reported
     * @param code  the SDK's result code
     * @param msg   its message
     */
    void status(int where, String code, String msg);
}
