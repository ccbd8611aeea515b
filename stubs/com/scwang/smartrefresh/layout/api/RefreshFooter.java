/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served here): the view shown below the
 * content while more is loading, or when there is no more to load.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Colours (not resource ids): [0] background, [1] text and accents. */
    void setPrimaryColors(int... colors);

    /** Switches between the "loading" and the "no more data" look; true when handled. */
    boolean setNoMoreData(boolean noMoreData);
}
