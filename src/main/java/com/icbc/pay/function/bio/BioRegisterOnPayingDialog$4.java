/*
 * Click listener that the paying-registration dialog attaches to its back icon. onClick passes the
 * view and 1323 to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bio;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BioRegisterOnPayingDialog$4 implements View.OnClickListener {

    BioRegisterOnPayingDialog this$0;

    BioRegisterOnPayingDialog$4(BioRegisterOnPayingDialog dialog){JniLib1693289771.cV(this, dialog, 1324);}

    @Override
    public void onClick(View view){JniLib1693289771.cV(this, view, 1323);}
}
