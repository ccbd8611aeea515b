/*
 * Runs on a thread that can touch views, and handles an error message for the register dialog held
 * by the enclosing instance. It first makes the dialog editable again. Then it picks one of three
 * cases from the message: show the password error, close the dialog on cancel, or show any other
 * non-empty text as a centered toast.
 */
package com.icbc.pay.function.repassword.presenter;

import android.text.TextUtils;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.utils.ToastUtils;
import com.icbc.pay.function.bio.BioPayRegisterDialog;

class RePwdPresenter$12$1 implements Runnable {

    RePwdPresenter$12 this$1;
    String val$errorMsg;

    @Override
    public void run() {
        ((BioPayRegisterDialog)this$1.val$dialog).setEditable(true);
        // A password-prefixed message such as "FIDO_ERROR_PASSWORD|Wrong" re-enables the commit
        // button and shows only "Wrong".
        if (val$errorMsg.startsWith("FIDO_ERROR_PASSWORD|")) {
            ((BioPayRegisterDialog)this$1.val$dialog).setCommitBtn(true);
            ToastUtils.showCustomToastCenter(val$errorMsg.replace("FIDO_ERROR_PASSWORD|",""));
        } else if ("FIDO_CANCELED".equals(val$errorMsg)) {
            this$1.val$dialog.dismiss();
        } else if (!TextUtils.isEmpty(val$errorMsg)) {
            ToastUtils.showCustomToastCenter(val$errorMsg);
        }
    }

    RePwdPresenter$12$1(RePwdPresenter$12 outer, String errorMsg) {
        JniLib1693289771.cV(this, outer, errorMsg, 2283);
    }
}
