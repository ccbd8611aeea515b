package cn.pelnovik.passager.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字样式工具
 */
public class TextViewUtil {

    /**
     * Colours the characters from start (inclusive) to end (exclusive) with color, an ARGB value.
     */
    public static CharSequence getForegroundColorSpan(Context context, String text, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
