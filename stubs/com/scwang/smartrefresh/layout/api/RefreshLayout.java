/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the 1.x library is not served
 * here): what listeners and the default header/footer creators may call on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colour resources: [0] the header/footer background, [1] their text and accents. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
