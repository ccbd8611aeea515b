/**
 * Stand-in for SmartRefreshLayout 1.x's default header creator (not served here): builds the
 * header of every SmartRefreshLayout that has none in its layout XML.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
