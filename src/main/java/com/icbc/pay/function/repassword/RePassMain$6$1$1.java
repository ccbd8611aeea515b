/*
 * Operator for a BioPayRegisterDialog that keeps that dialog beside its enclosing RePassMain$6$1.
 * The constructor receives both, and onCommitPassword forwards the password array and the view to
 * JniLib1693289771.cV with its own integer.
 */
package com.icbc.pay.function.repassword;

import android.view.View;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.bio.BioPayRegisterDialog;

class RePassMain$6$1$1 implements BioPayRegisterDialog.Operator {
    // Set by native code
    RePassMain$6$1 this$2;
    BioPayRegisterDialog val$dialog;

    RePassMain$6$1$1(RePassMain$6$1 outer, BioPayRegisterDialog dialog) {
        JniLib1693289771.cV(this, outer, dialog, 2218);
    }

    public void onCommitPassword(String[] pwd, View v) {
        JniLib1693289771.cV(this, pwd, v, 2217);
    }
}
