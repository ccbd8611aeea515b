/**
 * Stand-in for the bank e-pay SDK's BindPresenter (not in the tree; plain stand-in): it talks to
 * the bank, which cannot be reached here, so every request is answered with a failure. Java only
 * names its type; the screen's native code uses it.
 */
package com.icbc.pay.function.auto.presenter;

public class BindPresenter {
}
