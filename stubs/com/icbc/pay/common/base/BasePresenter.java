/**
 * Stand-in for the bank e-pay SDK's BasePresenter (not in the tree): what every presenter of the
 * SDK offers.
 */
package com.icbc.pay.common.base;

public interface BasePresenter {
    void start();

    void stop();
}
