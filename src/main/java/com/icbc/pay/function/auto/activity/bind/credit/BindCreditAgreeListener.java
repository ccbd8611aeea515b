/*
 * Agreement checkbox handler. Unchecking records 0 in flag3 and disables the bind button at once;
 * checking records 1 and runs the normal two-field enable check again instead of enabling the
 * button outright.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.CompoundButton;

class BindCreditAgreeListener implements CompoundButton.OnCheckedChangeListener{
    BindCreditActivity activity;
    BindCreditAgreeListener(BindCreditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if(!checked){
            BindCreditActivity.setFlag3(activity, 0);
            BindCreditActivity.updateButton(activity, false);
        }else {
            BindCreditActivity.setFlag3(activity, 1);
            BindCreditActivity.checkEnable(activity);
        }
    }
}
