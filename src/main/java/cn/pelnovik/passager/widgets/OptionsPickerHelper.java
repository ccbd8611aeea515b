package cn.pelnovik.passager.widgets;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 单列选择器
 * Shows the names of a list of OptionPickModel in a one-column picker and hands the chosen model
 * back. There is only one column, so the second and third models given to the listener are null.
 */
public class OptionsPickerHelper {

    public static void optionsPickerShow(Activity activity, String title, final ArrayList<OptionPickModel> items, final SelectListen listen) {
        // The picker shows plain text, so the names go in a parallel list: entry i of names is
        // the name of entry i of items.
        ArrayList<String> names = new ArrayList<>();
        for (OptionPickModel item : items) {
            names.add(item.name);
        }
        final OptionsPickerView<String> pvOptions = new OptionsPickerView<>(activity);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                listen.onOptionsSelect(items.get(options1), null, null);
                pvOptions.dismiss();
            }
        });
        pvOptions.setPicker(names);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }

    public interface SelectListen {
        void onOptionsSelect(OptionPickModel options1Item, OptionPickModel options2Item, OptionPickModel options3Item);
    }
}
