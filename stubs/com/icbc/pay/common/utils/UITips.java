/**
 * Stand-in for the bank e-pay SDK's UITips (not in the tree; small working replacement): a
 * message dialog. The single-error type has one button (returnType 0); the message-centre error
 * type offers restart (0) and close (1).
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class UITips {

    public enum DialogType {
        DIALOG_TYPE_IMLITE_ERROR,
        DIALOG_TYPE_SINGLE_ERROR
    }

    public interface OnClickListener {
        void doSubmit(int returnType);
    }

    public static void showMsgDialog(Activity activity, String title, String msg, DialogType type,
                                     boolean cancelable, final OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.doSubmit(0);
                    }
                });
        if (type == DialogType.DIALOG_TYPE_IMLITE_ERROR) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.doSubmit(1);
                }
            });
        }
        builder.show();
    }
}
