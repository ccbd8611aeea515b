/*
 * Click listener tied to an AutoActivity; its constructor and onClick each pass their arguments,
 * plus their own numeric id, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AutoActivity$2 implements View.OnClickListener {
    AutoActivity this$0;

    AutoActivity$2(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 464);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 463);
    }
}
