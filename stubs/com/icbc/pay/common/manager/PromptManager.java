/**
 * Stand-in for the bank e-pay SDK's PromptManager (not in the tree; small working replacement):
 * progress dialogs kept per screen, a two-button confirmation dialog and a toast.
 */
package com.icbc.pay.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.icbc.pay.common.utils.ContextProvider;

import java.util.HashMap;
import java.util.Map;

public class PromptManager {

    private static final PromptManager INSTANCE = new PromptManager();

    private final Map<Context, ProgressDialog> progressDialogs = new HashMap<>();

    public static PromptManager getInstance() {
        return INSTANCE;
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, true);
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        ProgressDialog dialog = progressDialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            progressDialogs.put(context, dialog);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismissProgressDialog(Context context) {
        ProgressDialog dialog = progressDialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissProgressDialogAll() {
        for (ProgressDialog dialog : progressDialogs.values()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        progressDialogs.clear();
    }

    public void showCommonDialog(Context context, String title, String msg, String ok, String cancel,
                                 final CommonDialogCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onOkClick();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onNoClick();
                    }
                })
                .show();
    }

    public void showToast(String msg) {
        Context context = ContextProvider.getContext();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public interface CommonDialogCallback {
        void onOkClick();

        void onNoClick();
    }

    /** A callback whose buttons do nothing unless overridden. */
    public static class SimpleDialogCallback implements CommonDialogCallback {
        @Override
        public void onOkClick() {
        }

        @Override
        public void onNoClick() {
        }
    }
}
