/*
 * A second click listener for the card-binding screen; its constructor and onClick both forward
 * their arguments to native code with a fixed selector.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BindActivity$2 implements View.OnClickListener {
    BindActivity this$0;

    BindActivity$2(BindActivity activity) {
        JniLib1693289771.cV(this, activity, 599);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 598);
    }
}
