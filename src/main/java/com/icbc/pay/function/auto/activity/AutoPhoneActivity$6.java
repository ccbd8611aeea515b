/*
 * Reacts to a CompoundButton being checked or unchecked by passing the button, its new state and a
 * fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.widget.CompoundButton;

import com.fort.andJni.JniLib1693289771;

class AutoPhoneActivity$6 implements CompoundButton.OnCheckedChangeListener {
    AutoPhoneActivity this$0;

    AutoPhoneActivity$6(AutoPhoneActivity activity) {
        JniLib1693289771.cV(this, activity, 509);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        JniLib1693289771.cV(this, button, isChecked, 508);
    }
}
