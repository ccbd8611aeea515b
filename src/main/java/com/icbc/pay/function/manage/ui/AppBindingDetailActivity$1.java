/*
 * Back-icon click listener for AppBindingDetailActivity; the constructor and onClick each forward
 * their arguments and a fixed integer to native JniLib1693289771.cV.
 */
package com.icbc.pay.function.manage.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AppBindingDetailActivity$1 implements View.OnClickListener {
    AppBindingDetailActivity this$0;

    AppBindingDetailActivity$1(AppBindingDetailActivity appbindingdetailactivity) {
        JniLib1693289771.cV(this, appbindingdetailactivity, 1629);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1628);
    }
}
