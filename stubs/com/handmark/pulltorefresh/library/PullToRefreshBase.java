/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (the library is not served as classes
 * here; small working replacement). It stacks a "Loading…" header, the refreshable view and a
 * "Loading…" footer. Dragging the refreshable view down past a threshold while it is at its top
 * (mode PULL_FROM_START or BOTH) calls onPullDownToRefresh; dragging it up while it is at its end
 * (PULL_FROM_END or BOTH) calls onPullUpToRefresh. pull(Mode) does the same as such a drag. The
 * header or footer shows until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final String TEXT_LOADING = "Loading…";

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderLoading;
    private final TextView mFooterLoading;
    private Mode mMode = Mode.PULL_FROM_START;
    /** The end a running refresh was pulled from, null when none runs. */
    private Mode mRefreshingFrom;
    private OnRefreshListener2<T> mListener;

    private final int mTouchSlop;
    private final int mPullThreshold;
    private float mDownY;
    /** 1 while a pull-down is being dragged, -1 for a pull-up, 0 otherwise. */
    private int mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeaderLoading = loadingView(context);
        mFooterLoading = loadingView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView loadingView(Context context) {
        TextView view = new TextView(context);
        view.setText(TEXT_LOADING);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(GONE);
        return view;
    }

    /** Makes the view that scrolls (given the XML attributes of this view). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    /** false is the same as Mode.DISABLED, true as Mode.PULL_FROM_START. */
    public final void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshingFrom != null;
    }

    /**
     * What a finished drag from that end (PULL_FROM_START: down, PULL_FROM_END: up) does: starts a
     * refresh when the mode allows it and none runs. Returns whether it started.
     */
    public final boolean pull(Mode from) {
        boolean allowed = from == Mode.PULL_FROM_START ? mMode.permitsPullFromStart()
                : from == Mode.PULL_FROM_END && mMode.permitsPullFromEnd();
        if (!allowed || isRefreshing()) {
            return false;
        }
        mRefreshingFrom = from;
        (from == Mode.PULL_FROM_START ? mHeaderLoading : mFooterLoading).setVisibility(VISIBLE);
        if (mListener != null) {
            if (from == Mode.PULL_FROM_START) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    public final void onRefreshComplete() {
        mRefreshingFrom = null;
        mHeaderLoading.setVisibility(GONE);
        mFooterLoading.setVisibility(GONE);
    }

    private void startDragIfPulled(float y) {
        if (mDragging != 0 || isRefreshing()) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mDragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mDragging == 1 && dy >= mPullThreshold) {
                    pull(Mode.PULL_FROM_START);
                } else if (mDragging == -1 && -dy >= mPullThreshold) {
                    pull(Mode.PULL_FROM_END);
                }
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
