package cn.pelnovik.passager.widgets;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通用列表适配器
 * Every row inflates the one layout id passed in, over the caller's own list; callers change that
 * list in place and call notifyDataSetChanged. Subclasses only fill a row in convert.
 */
public abstract class CommonRecycleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonRecycleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public abstract void convert(BaseViewHolder helper, T item);
}
