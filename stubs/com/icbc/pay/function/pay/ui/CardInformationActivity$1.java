/**
 * Stand-in for the bank e-pay SDK's CardInformationActivity$1, the security code field's listener
 * (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it
 * is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.pay.ui;

import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.safeview.safeEditText;

class CardInformationActivity$1 implements SafeEditTextUtils.TextChangeListener {

    CardInformationActivity this$0;

    CardInformationActivity$1(CardInformationActivity outer) {
        this$0 = outer;
    }

    @Override
    public void onKeyBoardShow(safeEditText editText, boolean isShowing, int type) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
