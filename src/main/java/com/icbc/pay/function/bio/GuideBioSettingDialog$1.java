/*
 * Click listener for the guide dialog. Its constructor passes the dialog and 1337 to
 * JniLib1693289771.cV, and onClick passes the view and 1336.
 */
package com.icbc.pay.function.bio;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class GuideBioSettingDialog$1 implements View.OnClickListener {

    GuideBioSettingDialog this$0;

    GuideBioSettingDialog$1(GuideBioSettingDialog dialog){JniLib1693289771.cV(this, dialog, 1337);}

    @Override
    public void onClick(View view){JniLib1693289771.cV(this, view, 1336);}
}
