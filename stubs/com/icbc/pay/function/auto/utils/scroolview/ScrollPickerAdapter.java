/**
 * Stand-in for the bank e-pay SDK's ScrollPickerAdapter (not in the tree; small working
 * replacement): the rows of the type picker, one text row per item, with blank rows above and
 * below so that the first and last items can reach the selected slot; when the wheel settles the
 * row in the selected slot goes to the OnScrollListener.
 */
package com.icbc.pay.function.auto.utils.scroolview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.Holder> {

    private final Context context;
    private final List<T> dataList = new ArrayList<>();
    private int selectedItemOffset;
    private int visibleItemNumber = 3;
    private String divideLineColor;
    private OnScrollListener onScrollListener;

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    private int padding() {
        return visibleItemNumber / 2;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int index = position - padding();
        holder.text.setText(index >= 0 && index < dataList.size() ? String.valueOf(dataList.get(index)) : "");
        holder.text.setTag(index >= 0 && index < dataList.size() ? dataList.get(index) : null);
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 2 * padding();
    }

    /** The wheel stopped: hand the row in the selected slot to the listener. */
    void onSettled(RecyclerView wheel) {
        if (onScrollListener == null || wheel.getChildCount() == 0) {
            return;
        }
        int centre = wheel.getHeight() / 2;
        View selected = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - centre);
            if (distance < best) {
                best = distance;
                selected = child;
            }
        }
        if (selected != null && selected.getTag() != null) {
            onScrollListener.onScrolled(selected);
        }
    }

    public interface OnScrollListener {
        void onScrolled(View selectedView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {

        private final ScrollPickerAdapter<T> adapter;

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<T>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> list) {
            adapter.dataList.clear();
            if (list != null) {
                adapter.dataList.addAll(list);
            }
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String colour) {
            adapter.divideLineColor = colour;
            return this;
        }

        /** Rows are plain text; a custom row provider is not supported (callers pass null). */
        public ScrollPickerAdapterBuilder<T> setItemViewProvider(Object provider) {
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            adapter.onScrollListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            return adapter;
        }
    }
}
