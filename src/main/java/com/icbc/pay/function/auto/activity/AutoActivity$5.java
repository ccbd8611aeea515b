/*
 * Text watcher tied to an AutoActivity; the constructor, beforeTextChanged and onTextChanged each
 * pass all their arguments, plus a distinct id, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fort.andJni.JniLib1693289771;

class AutoActivity$5 implements TextWatcher {
    AutoActivity this$0;

    AutoActivity$5(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 472);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        JniLib1693289771.cV(this, s, start, count, after, 470);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1693289771.cV(this, s, start, before, count, 471);
    }
}
