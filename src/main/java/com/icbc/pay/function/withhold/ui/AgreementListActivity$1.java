/*
 * Click listener for the back button on the agreement list screen, keeping the activity it was
 * created for. Construction and click handling both go to JniLib1693289771.cV.
 */
package com.icbc.pay.function.withhold.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class AgreementListActivity$1 implements View.OnClickListener {

    AgreementListActivity this$0;

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 2423);
    }

    AgreementListActivity$1(AgreementListActivity activity) {
        JniLib1693289771.cV(this, activity, 2424);
    }
}
