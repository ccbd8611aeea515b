/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served here): the view shown above the
 * content while a refresh runs.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Colours (not resource ids): [0] background, [1] text and accents. */
    void setPrimaryColors(int... colors);
}
