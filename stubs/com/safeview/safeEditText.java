/**
 * Stand-in for the bank e-pay SDK's secure-keyboard field com.safeview.safeEditText (not served;
 * small working replacement): an EditText that uses the system keyboard; closeKeyBoard hides it.
 */
package com.safeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class safeEditText extends EditText {

    public safeEditText(Context context) {
        super(context);
    }

    public safeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
