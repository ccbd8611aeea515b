/**
 * Stand-in for Android-PullToRefresh's PullToRefreshListView (the library is not served as
 * classes here; small working replacement): a PullToRefreshBase around a ListView, which takes
 * this view's XML attributes (dividers and the like) and has the id android.R.id.list. Positions
 * given to the item click listener are the list's own, with no header row in front.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = attrs == null ? new ListView(context) : new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // the outer view's visibility from the XML applies to the outer view only
        listView.setVisibility(VISIBLE);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
