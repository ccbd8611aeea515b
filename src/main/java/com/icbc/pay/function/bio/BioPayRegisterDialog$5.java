/*
 * Click listener that the register dialog attaches to its commit button. Its constructor and
 * onClick both hand their arguments to JniLib1693289771.cV with fixed numbers.
 */
package com.icbc.pay.function.bio;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BioPayRegisterDialog$5 implements View.OnClickListener {

    BioPayRegisterDialog this$0;

    BioPayRegisterDialog$5(BioPayRegisterDialog dialog){JniLib1693289771.cV(this, dialog, 1300);}

    @Override
    public void onClick(View view){JniLib1693289771.cV(this, view, 1299);}
}
