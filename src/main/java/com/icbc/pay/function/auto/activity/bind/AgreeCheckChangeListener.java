/*
 * Check-change listener holding a BindAuthActivity reference. Its constructor and onCheckedChanged
 * do nothing except pass their arguments and a fixed constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.widget.CompoundButton;

import com.fort.andJni.JniLib1693289771;

class AgreeCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    BindAuthActivity bindAuthActivity;


    AgreeCheckChangeListener(BindAuthActivity bindAuthActivity) {
       JniLib1693289771.cV(this,bindAuthActivity,636);

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      JniLib1693289771.cV(this,buttonView,isChecked,635);

    }
}
