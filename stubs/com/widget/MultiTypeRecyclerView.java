/**
 * Stand-in for the multi-type list's MultiTypeRecyclerView used by the bank e-pay SDK
 * (com.widget, not served; small working replacement): a RecyclerView that lays its rows out
 * vertically unless told otherwise.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context) {
        this(context, null);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
