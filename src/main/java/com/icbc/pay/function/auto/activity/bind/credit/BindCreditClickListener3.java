/*
 * Bind-button handler. It first advances PasswordHelper's pipeline with this activity and false,
 * then asks the presenter for an SMS code, with the phone in slot 0, the agreement sentence in
 * slot 2 and empty strings elsewhere.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.icbc.pay.function.auto.activity.bind.PasswordHelper;

class BindCreditClickListener3 implements View.OnClickListener{
    BindCreditActivity activity;

    BindCreditClickListener3(BindCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PasswordHelper.getPasswordPipeline().nextStep(activity, false);

        String params[] = new String[]{BindCreditActivity.getPhone(activity),"",BindCreditActivity.getAgreeContents(activity),"",""};
        BindCreditActivity.getPresenter(activity).getSms(params);
    }
}
