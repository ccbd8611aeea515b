/**
 * Stand-in for the bank e-pay SDK's MessageDialog (not in the tree; small working replacement): a
 * message with one button that cannot be dismissed otherwise.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.icbc.pay.common.base.BaseActivity;

public class MessageDialog {

    public static void showMessageNoCancel(String title, String msg, String ensure, final OnMessageListener listener) {
        Activity activity = BaseActivity.resumedActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onEnsureClick();
                    }
                })
                .show();
    }

    public interface OnMessageListener {
        void onEnsureClick();

        void onCancelClick();
    }
}
