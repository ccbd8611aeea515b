package cn.pelnovik.passager.widgets;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 单项选择
 * One-column picker over a list of items, shown by their names: entry i of names labels entry i
 * of items. Picking a row hands that item and its name to the listener and closes the picker.
 */
public class ItemSelect<T> {

    private OptionsPickerView<String> pvOptions;
    private ArrayList<T> mItems;
    private ArrayList<String> mNames;
    private DateSelecterListener<T> mListener;

    public ItemSelect(Context context, ArrayList<T> items, ArrayList<String> names, DateSelecterListener<T> listener) {
        mItems = items;
        mNames = names;
        mListener = listener;
        pvOptions = new OptionsPickerView<>(context);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mListener.onSelect(mItems.get(options1), mNames.get(options1));
                pvOptions.dismiss();
            }
        });
    }

    public ItemSelect<T> show() {
        pvOptions.setPicker(mNames);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        return this;
    }

    public boolean isShowing() {
        return pvOptions != null && pvOptions.isShowing();
    }

    public void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    public interface DateSelecterListener<T> {
        void onSelect(T item, String name);
    }
}
