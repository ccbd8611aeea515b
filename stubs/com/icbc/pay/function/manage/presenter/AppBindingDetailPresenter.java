/**
 * Stand-in for the bank e-pay SDK's AppBindingDetailPresenter (not in the tree; plain stand-in):
 * it talks to the bank, which cannot be reached here, so every request is answered with a
 * failure. Java only creates it; the screen's native code calls it.
 */
package com.icbc.pay.function.manage.presenter;

public class AppBindingDetailPresenter {
}
