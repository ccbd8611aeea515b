/**
 * Stand-in for the bank e-pay SDK's PaymentAdapter (not in the tree; small working replacement):
 * the payment methods to choose from, the chosen one marked.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AggregatedInfo.Payment> payments;

    public PaymentAdapter(Context context, ArrayList<AggregatedInfo.Payment> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public int getCount() {
        return payments == null ? 0 : payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        AggregatedInfo.Payment payment = payments.get(position);
        row.setText(payment.getTitle());
        row.setChecked(payment.isSeleted());
        return row;
    }
}
