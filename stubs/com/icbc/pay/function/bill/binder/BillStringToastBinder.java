/**
 * Stand-in for the bank e-pay SDK's BillStringToastBinder (not in the tree; small working
 * replacement): a row of text in the bill list (a month header or the end-of-list note).
 */
package com.icbc.pay.function.bill.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.ItemViewBinder;

public class BillStringToastBinder extends ItemViewBinder<String, BillStringToastBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String item) {
        holder.text.setText(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
