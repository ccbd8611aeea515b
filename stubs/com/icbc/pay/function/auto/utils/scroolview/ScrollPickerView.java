/**
 * Stand-in for the bank e-pay SDK's ScrollPickerView (not in the tree; small working
 * replacement): the wheel of the type picker, a RecyclerView that settles on whole rows and tells
 * its ScrollPickerAdapter which row ends up in the selected slot.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPickerView extends RecyclerView {

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getAdapter() instanceof ScrollPickerAdapter) {
                    ((ScrollPickerAdapter<?>) getAdapter()).onSettled(ScrollPickerView.this);
                }
            }
        });
    }
}
