/*
 * Click listener that the paying-registration dialog attaches to its commit button. onClick passes
 * the view and 1325 to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bio;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BioRegisterOnPayingDialog$5 implements View.OnClickListener {

    BioRegisterOnPayingDialog this$0;

    BioRegisterOnPayingDialog$5(BioRegisterOnPayingDialog dialog){JniLib1693289771.cV(this, dialog, 1326);}

    @Override
    public void onClick(View view){JniLib1693289771.cV(this, view, 1325);}
}
