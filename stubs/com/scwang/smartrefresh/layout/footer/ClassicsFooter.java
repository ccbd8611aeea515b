/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (the 1.x library is not served here; small
 * working replacement): a small spinner with "Loading…" while more is loading, and "No more data"
 * without the spinner once the layout is told there is no more.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Unlike the 1.x ClassicsFooter, which also shows pull and release prompts, an arrow and a
 * finished message from its text settings, this stub has only two fixed English texts: loading and
 * no more data.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    static final String TEXT_LOADING = "Loading…";
    static final String TEXT_NO_MORE = "No more data";

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = pad / 2;
        addView(progress, lp);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText(TEXT_LOADING);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the spinner in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                getResources().getDisplayMetrics()));
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.width = px;
        lp.height = px;
        progress.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        progress.setVisibility(noMoreData ? GONE : VISIBLE);
        title.setText(noMoreData ? TEXT_NO_MORE : TEXT_LOADING);
        return true;
    }
}
