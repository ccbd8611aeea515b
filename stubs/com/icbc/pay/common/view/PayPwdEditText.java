/**
 * Stand-in for the bank e-pay SDK's PayPwdEditText (not in the tree; small working replacement):
 * a digits-only password box of a fixed length. When the last digit is typed it tells its
 * OnTextFinishListener; gaining and losing focus tell its keyboard listeners (the SDK's own
 * secure keyboard is not here: the system keyboard is used).
 */
package com.icbc.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class PayPwdEditText extends EditText {

    private int length = 6;
    private boolean notifyFinish = true;
    private OnTextFinishListener onTextFinishListener;
    private SafeKeyBoardListener safeKeyBoardListener;
    private SafeEditKeyBoardListener safeEditKeyBoardListener;
    private View.OnClickListener addOnClickListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (notifyFinish && s.length() == length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (safeKeyBoardListener != null) {
                    if (hasFocus) safeKeyBoardListener.onShow();
                    else safeKeyBoardListener.onDismed();
                }
                if (hasFocus && safeEditKeyBoardListener != null) {
                    safeEditKeyBoardListener.showSafeView();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOnClickListener != null) addOnClickListener.onClick(v);
            }
        });
    }

    /** Box background, number of digits, line width ratio, line and text colours, text size (sp). */
    public void initStyle(int bgRes, int length, float lineRatio, int lineColorRes, int textColorRes, int textSize) {
        this.length = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setBackgroundResource(bgRes);
        setTextColor(getResources().getColor(textColorRes));
        setTextSize(textSize);
    }

    public void setFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** Takes the focus and gives the box's height, which the keyboard layout makes room for. */
    public int setFocusAndHeight() {
        setFocus();
        return getHeight();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    public void setSafeEditKeyBoardListener(SafeKeyBoardListener listener) {
        safeKeyBoardListener = listener;
    }

    public void setSafeEditKeyBoardListener(SafeEditKeyBoardListener listener) {
        safeEditKeyBoardListener = listener;
    }

    public void setAddOnClickLinstener(View.OnClickListener listener) {
        addOnClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (safeEditKeyBoardListener != null) {
            safeEditKeyBoardListener.onDispatchKeyEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** Sets the text; with notify false a full box does not count as finished. */
    public void setText(String text, boolean notify) {
        notifyFinish = notify;
        setText(text);
        notifyFinish = true;
    }

    public void clearText() {
        setText("", false);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTextFinishListener {
        void onFinish(String str);

        default void onLongPress() {
        }
    }

    public interface SafeKeyBoardListener {
        void onShow();

        void onDismed();
    }

    public interface SafeEditKeyBoardListener {
        default void onDispatchKeyEvent(MotionEvent event) {
        }

        default void showSafeView() {
        }
    }
}
