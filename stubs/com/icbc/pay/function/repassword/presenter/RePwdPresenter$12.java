/**
 * Stand-in for the bank e-pay SDK's RePwdPresenter$12, the outer class of RePwdPresenter$12$1,
 * holding the password dialog (the file is not in the tree; plain stand-in of the shape its
 * caller needs): it keeps what it is made with; its own body was the SDK's native code, so it
 * does nothing.
 */
package com.icbc.pay.function.repassword.presenter;

import android.app.Dialog;

class RePwdPresenter$12 {

    RePwdPresenter this$0;
    Dialog val$dialog;

    RePwdPresenter$12(RePwdPresenter outer, Dialog dialog) {
        this$0 = outer;
        val$dialog = dialog;
    }
}
