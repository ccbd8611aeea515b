/**
 * Stand-in for the bank e-pay SDK's SafeEditTextUtils (not in the tree). Small working
 * replacement for the field set-up (length limit, text colour, text and focus callbacks) and the
 * MMYY expiry check; the secure keyboard's encryption of the entered text is the bank's (plain
 * stand-in): getPwdText gives its four parts empty.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.safeview.safeEditText;

import java.util.Calendar;

public class SafeEditTextUtils {

    public interface TextChangeListener {
        void onKeyBoardShow(safeEditText editText, boolean isShowing, int type);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public static void initSafeEditText(int maxLength, int colorRes, final safeEditText editText, Context context,
                                        final TextChangeListener listener) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setTextColor(context.getResources().getColor(colorRes));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) listener.onKeyBoardShow(editText, hasFocus, 0);
            }
        });
    }

    /** MMYY: a real month, and not before the current month. */
    public static boolean checkDateExpiration(String mmyy) {
        if (mmyy == null || !mmyy.matches("\\d{4}")) {
            return false;
        }
        int month = Integer.parseInt(mmyy.substring(0, 2));
        int year = 2000 + Integer.parseInt(mmyy.substring(2));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    public static String[] getPwdText(safeEditText editText) {
        return new String[]{"", "", "", ""};
    }
}
