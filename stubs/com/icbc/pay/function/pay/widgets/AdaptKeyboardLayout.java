/**
 * Stand-in for the bank e-pay SDK's AdaptKeyboardLayout (not in the tree; small working
 * replacement): the layout around a password popup that makes room for the keyboard. It remembers
 * which field and background the keyboard belongs to, shows the keyboard for a password box and
 * hides it when the input is finished.
 */
package com.icbc.pay.function.pay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.icbc.pay.common.view.PayPwdEditText;

public class AdaptKeyboardLayout extends LinearLayout {

    private boolean safeKeyBoardShow;
    private int fieldId;
    private int backgroundId;
    private int offset;

    public AdaptKeyboardLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AdaptKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSafeKeyBoardShow(boolean show, int fieldId, int backgroundId, int offset) {
        this.safeKeyBoardShow = show;
        this.fieldId = fieldId;
        this.backgroundId = backgroundId;
        this.offset = offset;
    }

    public void showKeyBoard(PayPwdEditText field, int type) {
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, 0);
        }
    }

    public void finishPassWordInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
