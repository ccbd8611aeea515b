/**
 * Stand-in for the bank e-pay SDK's CardInformationActivity$2, the expiry field's text watcher
 * (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it
 * is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.pay.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CardInformationActivity$2 implements TextWatcher {

    CardInformationActivity this$0;

    CardInformationActivity$2(CardInformationActivity outer) {
        this$0 = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
