/*
 * Click listener for MenuUtils built from a MenuUtils and an Activity; its constructor and onClick
 * both hand their arguments, with their own fixed integer, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.qrcode.view;

import android.app.Activity;
import android.view.View;

import com.fort.andJni.JniLib1693289771;

class MenuUtils$2 implements View.OnClickListener {
    MenuUtils this$0;
    Activity val$context;

    MenuUtils$2(MenuUtils utils, Activity activity) {
        JniLib1693289771.cV(this, utils, activity, 2133);
    }

    @Override
    public void onClick(View view) {
        JniLib1693289771.cV(this, view, 2132);
    }
}
