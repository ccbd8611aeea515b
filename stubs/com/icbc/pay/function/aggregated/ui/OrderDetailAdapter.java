/**
 * Stand-in for the bank e-pay SDK's OrderDetailAdapter (not in the tree; small working
 * replacement): the order's detail lines, a title and its content per row.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<AggregatedInfo.OrderInfo> infos;

    public OrderDetailAdapter(Context context, List<AggregatedInfo.OrderInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AggregatedInfo.OrderInfo info = infos.get(position);
        row.setText(info.getTitle() + "  " + info.getContent());
        return row;
    }
}
