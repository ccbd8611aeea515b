/**
 * Stand-in for android-wheel's WheelView (the library is not served here; small working
 * replacement). It shows five rows of its adapter with the current item in the middle row
 * (between two lines; the outer rows fainter). Dragging it up or down moves the current item one
 * step per row height; scroll listeners hear when such a drag starts and ends. setCurrentItem
 * moves without telling the listeners, as a program's change is no user scroll.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    private final Paint mLinePaint = new Paint();
    private final int mTouchSlop;
    private float mLastY;
    private float mDownY;
    private boolean mScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mLinePaint.setColor(0xFFBBBBBB);
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mAdapter = viewAdapter;
        removeAllViews();
        mCurrentItem = clamp(mCurrentItem);
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = clamp(index);
        rebuild();
    }

    /** When cyclic, the item after the last is the first again. */
    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /** What a user's fling over that many rows does (positive: towards later items). */
    public void scroll(int itemsToScroll) {
        notifyScrollingStarted();
        mCurrentItem = clamp(mCurrentItem + itemsToScroll);
        rebuild();
        notifyScrollingFinished();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Fills the five rows around the current item, reusing the views shown before. */
    private void rebuild() {
        int count = itemsCount();
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = mCurrentItem + row - half;
            boolean present = index >= 0 && index < count;
            if (!present && mCyclic) {
                index = ((index % count) + count) % count;
                present = true;
            }
            View old = row < cached.size() ? cached.get(row) : null;
            // a blank row keeps the height of a real one
            View view = mAdapter.getItem(present ? index : 0, old, this);
            if (view == null) {
                continue;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(present ? VISIBLE : INVISIBLE);
            int distance = Math.abs(row - half);
            view.setAlpha(distance == 0 ? 1f : distance == 1 ? 0.6f : 0.3f);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** With a fixed height the five rows share it; otherwise each row takes its own height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.height = exact ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = exact ? 1 : 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int rowHeight() {
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        if (middle != null && middle.getHeight() > 0) {
            return middle.getHeight();
        }
        return Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        if (middle != null) {
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), mLinePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), mLinePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    notifyScrollingStarted();
                }
                if (mScrolling) {
                    int height = rowHeight();
                    int steps = (int) ((event.getY() - mLastY) / height);
                    if (steps != 0) {
                        mLastY += steps * height;
                        // dragging up brings later items to the middle
                        mCurrentItem = clamp(mCurrentItem - steps);
                        rebuild();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    notifyScrollingFinished();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
