/**
 * Stand-in for the bank e-pay SDK's BillListBinder (not in the tree; small working replacement):
 * a row of the bill list, the merchant and the amount with its sign ("-" for a payment, "+" for a
 * refund); a tap goes to BillListBinder$ItemViewHolder$1.
 */
package com.icbc.pay.function.bill.binder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.pay.function.bill.bean.BillDetailBean;
import com.widget.ItemViewBinder;

public class BillListBinder extends ItemViewBinder<BillDetailBean, BillListBinder.ItemViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(row);
    }

    @Override
    protected void onBindViewHolder(ItemViewHolder holder, BillDetailBean item) {
        holder.bean = item;
        holder.name.setText(item.getMerName());
        String sign = "001".equals(item.getTransflag()) ? "-" : "002".equals(item.getTransflag()) ? "+" : "";
        holder.amount.setText(sign + item.getPayCurrShow() + item.getPayCurrAmount());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;
        BillDetailBean bean;

        ItemViewHolder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            amount = new TextView(row.getContext());
            amount.setGravity(Gravity.END);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(amount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(new BillListBinder$ItemViewHolder$1(this, BillListBinder.this));
        }
    }
}
