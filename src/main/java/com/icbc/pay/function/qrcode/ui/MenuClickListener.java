/*
 * Listener handed to the activity's popup menu; it keeps that activity and forwards each click,
 * with the clicked view, to JniLib1693289771.
 */
package com.icbc.pay.function.qrcode.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class MenuClickListener implements View.OnClickListener {
  ShowPaymentCodeActivity activity;

  MenuClickListener(ShowPaymentCodeActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    JniLib1693289771.cV(this, v, 2086);
  }
}
