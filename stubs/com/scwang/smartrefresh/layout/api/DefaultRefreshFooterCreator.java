/**
 * Stand-in for SmartRefreshLayout 1.x's default footer creator (not served here): builds the
 * footer of every SmartRefreshLayout that has none in its layout XML.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
