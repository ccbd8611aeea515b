/*
 * Text watcher whose beforeTextChanged and onTextChanged pass the text, its offset and the change
 * counts, plus a distinct fixed integer, to JniLib1693289771.cV; afterTextChanged has an empty
 * body, so the final Editable is not examined here.
 */
package com.icbc.pay.function.auto.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fort.andJni.JniLib1693289771;

class AutoPhoneActivity$9 implements TextWatcher {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$9(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 515);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        JniLib1693289771.cV(this, text, start, count, after, 513);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        JniLib1693289771.cV(this, text, start, before, count, 514);
    }
}
