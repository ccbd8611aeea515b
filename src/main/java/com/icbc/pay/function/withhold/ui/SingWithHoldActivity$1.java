/*
 * Listener on the terms checkbox of the withholding sign screen, keeping the activity it belongs
 * to. Each check change is passed on with the button and its new state.
 */
package com.icbc.pay.function.withhold.ui;

import android.widget.CompoundButton;

import com.fort.andJni.JniLib1693289771;

class SingWithHoldActivity$1 implements CompoundButton.OnCheckedChangeListener {

    SingWithHoldActivity this$0;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        JniLib1693289771.cV(this, button, isChecked, 2436);
    }

    SingWithHoldActivity$1(SingWithHoldActivity activity) {
        JniLib1693289771.cV(this, activity, 2437);
    }
}
