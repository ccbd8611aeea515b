/*
 * Abstract base for the list adapters: it fixes the view holder to BaseViewHolder and requires
 * every subclass to implement convert to bind one item.
 */
package cn.pelnovik.passager.widgets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {


    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public abstract void convert(BaseViewHolder helper, T item) ;


}
