/**
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (the 1.x library is not served here;
 * small working replacement). It stacks a header, the content (the child from the layout XML) and
 * a footer. Pulling the content down past a threshold while it is scrolled to its top starts a
 * refresh (autoRefresh); pulling it up while it is scrolled to its end starts a load-more
 * (autoLoadMore). While one runs its header or footer shows, and finishRefresh / finishLoadMore /
 * finishLoadMoreWithNoMoreData end it. After "no more data" load-more stays off until a refresh
 * finishes. Header and footer come from the layout XML when it holds a RefreshHeader /
 * RefreshFooter view, else from the static default creators, else a MaterialHeader and a
 * ClassicsFooter.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike SmartRefreshLayout 1.x, which extends ViewGroup, moves the content along with the finger
 * and animates its header and footer in and out, this stub extends LinearLayout. The content stays
 * still while it is dragged, and the header or footer appears at once when a refresh or load-more
 * starts and disappears at once when it finishes.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private OnRefreshLoadMoreListener mListener;

    private final int mTouchSlop;
    private final int mPullThreshold;
    private float mDownY;
    /** 1 while a pull-down is being dragged, -1 for a pull-up, 0 otherwise. */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
        }
        if (mHeader == null) {
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new MaterialHeader(getContext());
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
        }
        place(mHeader.getView(), 0);
        place(mFooter.getView(), -1);
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
        updateViews();
    }

    private void place(View view, int index) {
        if (view.getParent() == this) {
            removeView(view);
        }
        addView(view, index < 0 ? getChildCount() : index,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** What a finished pull-down does: starts a refresh unless it is off or one is running. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        updateViews();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    /** What a finished pull-up does: starts a load-more unless there is no more or one is running. */
    public boolean autoLoadMore() {
        if (mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        updateViews();
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMoreData = false;
        }
        updateViews();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        updateViews();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateViews();
        return this;
    }

    private void updateViews() {
        if (mHeader == null || mFooter == null) {
            return;
        }
        mHeader.getView().setVisibility(mRefreshing ? VISIBLE : GONE);
        mFooter.setNoMoreData(mNoMoreData && !mLoading);
        mFooter.getView().setVisibility(mLoading || mNoMoreData ? VISIBLE : GONE);
    }

    private void startDragIfPulled(float y) {
        if (mDragging != 0 || mContent == null) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && !mNoMoreData && !mContent.canScrollVertically(1)) {
            mDragging = -1;
        }
    }

    /**
     * Only raw touch interception with canScrollVertically is handled here. The 1.x layout also
     * takes part in nested scrolling, which this stub does not.
     */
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
                // A pull counts here only after a fixed 60 dp of finger travel (mPullThreshold).
                // The 1.x layout instead compares the pull with the height of the header or
                // footer.
                if (mDragging == 1 && dy >= mPullThreshold) {
                    autoRefresh();
                } else if (mDragging == -1 && -dy >= mPullThreshold) {
                    autoLoadMore();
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
