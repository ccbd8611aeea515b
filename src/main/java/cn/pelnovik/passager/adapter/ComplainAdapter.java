/*
 * Feeds complaint reasons to a list view, one row per ComplainModel showing its message. Each
 * row's look depends only on the model's choose flag. The adapter never changes the models, so
 * code that toggles the flag must call notifyDataSetChanged for the rows to redraw.
 */
package cn.pelnovik.passager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.ComplainModel;

import java.util.List;

/**
 * 投诉原因: one checkable cell per reason, drawn from the model's choose flag the same way
 * ComplainDriverActivity draws its "other" row.
 */
public class ComplainAdapter extends BaseAdapter {

    private final Context context;
    private final List<ComplainModel> list;
    private final Drawable checked, checked_no;
    private final Resources resources;

    public ComplainAdapter(Context context, List<ComplainModel> list) {
        this.context = context;
        this.list = list;
        resources = context.getResources();
        // Bounds are set once here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing for a drawable without bounds.
        checked_no = resources.getDrawable(R.drawable.ic_checked_no);
        checked_no.setBounds(0, 0, checked_no.getMinimumWidth(), checked_no.getMinimumHeight());
        checked = resources.getDrawable(R.drawable.ic_checked);
        checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still expect a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row is reused as is. Both branches below reset the background, icon and text
        // colour, so nothing from the row's earlier item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.tv_complain);
        ComplainModel model = list.get(position);
        textView.setText(model.message);
        if (model.choose) {
            convertView.setBackgroundResource(R.drawable.btn_bg_normal);
            textView.setCompoundDrawables(checked, null, null, null);
            textView.setTextColor(resources.getColor(R.color.commontextcolor));
        } else {
            convertView.setBackgroundResource(R.drawable.btn_bg_gray);
            textView.setCompoundDrawables(checked_no, null, null, null);
            textView.setTextColor(resources.getColor(R.color.font_color_6));
        }
        return convertView;
    }
}
