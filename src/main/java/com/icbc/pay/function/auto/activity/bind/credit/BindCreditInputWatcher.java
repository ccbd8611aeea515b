/*
 * Watches the date field et_date in BindCreditActivity. On each text change it shows the date
 * label while the field has text and hides it when the field is empty, then runs the button enable
 * check again.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BindCreditInputWatcher implements TextWatcher{
    BindCreditActivity activity;
    BindCreditInputWatcher(BindCreditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() > 0) {
            BindCreditActivity.getCardDateView(activity).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, rather than GONE, keeps the label's space, so the layout does not shift
            // when the field empties.
            BindCreditActivity.getCardDateView(activity).setVisibility(View.INVISIBLE);
        }
        BindCreditActivity.checkEnable(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
