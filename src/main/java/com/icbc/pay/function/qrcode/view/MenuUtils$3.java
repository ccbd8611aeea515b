/*
 * Click listener for MenuUtils that takes a MenuUtils and another View.OnClickListener; its
 * constructor and onClick pass their arguments and a fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.qrcode.view;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class MenuUtils$3 implements View.OnClickListener {
    MenuUtils this$0;
    View.OnClickListener val$onRequestQRResult;

    MenuUtils$3(MenuUtils utils, View.OnClickListener listener) {
        JniLib1693289771.cV(this, utils, listener, 2135);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2134);
    }
}
