/**
 * Stand-in for the bank e-pay SDK's EditTextUtils (not in the tree; small working replacement):
 * limits what may be typed into an identity-number field: letters and digits, and for an ID card
 * also brackets.
 */
package com.icbc.pay.function.auto.utils;

import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class EditTextUtils {

    private static final EditTextUtils INSTANCE = new EditTextUtils();

    public static EditTextUtils getInstance() {
        return INSTANCE;
    }

    public void setDigists(EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance(
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
    }

    public void setDigistsID(EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance(
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ()"));
    }
}
