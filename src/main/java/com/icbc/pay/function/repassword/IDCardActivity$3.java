/*
 * Text watcher for IDCardActivity's number field; the constructor and two of the three callbacks
 * pass their arguments and a fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.fort.andJni.JniLib1693289771;

class IDCardActivity$3 implements TextWatcher {
    IDCardActivity this$0;

    IDCardActivity$3(IDCardActivity activity) {
        JniLib1693289771.cV(this, activity, 2149);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        JniLib1693289771.cV(this, text, start, count, after, 2147);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        JniLib1693289771.cV(this, text, start, before, count, 2148);
    }
}
