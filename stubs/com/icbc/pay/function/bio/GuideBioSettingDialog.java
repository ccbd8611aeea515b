/**
 * Stand-in for the bank e-pay SDK's GuideBioSettingDialog (not in the tree; plain stand-in): the
 * offer to turn on biometric payment after a payment; it keeps the listener it is given, and its
 * buttons (GuideBioSettingDialog$1..$3, native) are not laid out here.
 */
package com.icbc.pay.function.bio;

import android.app.Dialog;
import android.content.Context;

public class GuideBioSettingDialog extends Dialog {

    private OnGuideBioSettingDialogListener listener;

    public GuideBioSettingDialog(Context context) {
        super(context);
    }

    public void setListener(OnGuideBioSettingDialogListener listener) {
        this.listener = listener;
    }

    public interface OnGuideBioSettingDialogListener {
        void onSettingListener();
    }
}
