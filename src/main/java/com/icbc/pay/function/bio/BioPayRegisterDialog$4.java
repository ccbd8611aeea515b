/*
 * Click listener that the register dialog attaches to its back icon. Its handling runs in
 * JniLib1693289771.cV, which receives the view and 1297.
 */
package com.icbc.pay.function.bio;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class BioPayRegisterDialog$4 implements View.OnClickListener {

    BioPayRegisterDialog this$0;

    BioPayRegisterDialog$4(BioPayRegisterDialog dialog){JniLib1693289771.cV(this, dialog, 1298);}

    @Override
    public void onClick(View view){JniLib1693289771.cV(this, view, 1297);}
}
