/*
 * Builds the drawer list from MENU_NAMES alone: getCount, getItem and getView all index that
 * array, so a row's position is its index in the array. Each row is inflated once and then
 * recycled, with a ViewHolder kept in the row's tag so the TextView lookup is not repeated when
 * the row is reused.
 */
package cn.pelnovik.passager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelnovik.passager.R;

/**
 * 首页侧滑菜单: the seven rows under the drawer header, in the order MainActivity.onItemClick
 * expects (list positions 1-7): trips, coupons, payment, common addresses, service rules,
 * settings, invite friends.
 */
public class HomeMenuAdapter extends BaseAdapter {

    /**
     * Row order matters: adding, removing or moving an entry shifts the position of every later
     * row.
     */
    private static final int[] MENU_NAMES = {
            R.string.myitineraty,
            R.string.my_coupons_title,
            R.string.pay_select_title,
            R.string.location,
            R.string.main_top_rules,
            R.string.setting,
            R.string.menu_invite_friends
    };


    private final Context context;

    public HomeMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return MENU_NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resolved text, not the resource id, so callers get the label as a String.
        return context.getString(MENU_NAMES[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the holder stored by the
        // branch above is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_menu_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is the int overload of setText, so the id is looked up as a string resource, not
        // printed as a number.
        holder.name.setText(MENU_NAMES[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
