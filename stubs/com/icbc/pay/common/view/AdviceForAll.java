/**
 * Stand-in for the bank e-pay SDK's AdviceForAll (not in the tree; small working replacement): a
 * dialog with one piece of advice and an OK button.
 */
package com.icbc.pay.common.view;

import android.app.Activity;
import android.app.AlertDialog;

public class AdviceForAll {

    private final AlertDialog dialog;

    public AdviceForAll(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setMentionText(String text) {
        dialog.setMessage(text);
    }
}
