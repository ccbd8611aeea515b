/*
 * Unbind-button handler for CardMessActivity. After PasswordHelper.closeJava(), the global
 * FunctionHelper.FLAG picks the route: "0" opens a PasswordAttestationWindow in place, and any
 * other value starts PasswordInputActivity with the card's number, local flag and agreement
 * serial.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Intent;
import android.view.View;

import com.icbc.library.R;
import com.icbc.pay.function.auto.FunctionHelper;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;

class CardMessClickListener2 implements View.OnClickListener {
    CardMessActivity activity;
    CardMessClickListener2(CardMessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PasswordHelper.closeJava();
        if (FunctionHelper.FLAG.equals("0")) {
            // A fresh window is created on every click and stored in the activity, then read back
            // through the getter to show it.
            CardMessActivity.setPasswordWindow(activity, new PasswordAttestationWindow(activity));
            CardMessActivity.getPasswordWindow(activity).show("1");
        } else {
            Intent intent1 = new Intent(activity, PasswordInputActivity.class);
            intent1.putExtra("unbindType", "1");
            intent1.putExtra("CARDNO", CardMessActivity.getReBean(activity).getCARDNO());
            intent1.putExtra("LOCALFLAG", CardMessActivity.getReBean(activity).getLOCALFLG());
            intent1.putExtra("PROTSENO", CardMessActivity.getAgree(activity));
            activity.startActivity(intent1);
            activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
        }
    }
}
