/**
 * Stand-in for the bank e-pay SDK's RePwdPresenter (not in the tree; plain stand-in): it talks to
 * the bank, which cannot be reached here, so every request is answered with a failure. Java only
 * names its type; the screens' native code creates and calls it.
 */
package com.icbc.pay.function.repassword.presenter;

public class RePwdPresenter {
}
