/*
 * A WebViewActivity variant for getting coupons. initView first runs the parent setup, then hides
 * the title area and the bottom bar. Web settings, URL loading, teardown and URL overriding each
 * pass this activity, and for URLs the view and URL, to JniLib1693289771. shouldOverrideUrl
 * returns the boolean from cZ.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

/**
 * 获取卡券
 */
public class GetCouponWebActivity extends WebViewActivity {
    protected View bgTitle;

    @Override
    protected void initView() {
        // super.initView runs first so that the parent layout exists before la_title and bl_bottom
        // are looked up.
        super.initView();

        bgTitle=findViewById(R.id.la_title);
        View bottomBar=findViewById(R.id.bl_bottom);
        // GONE rather than INVISIBLE, so the hidden bars take up no layout space.
        bgTitle.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void initWebSettings() {
        JniLib1693289771.cV(this, 1485);
    }


    @Override
    protected void loadUrl() {
        JniLib1693289771.cV(this, 1486);
    }

    @Override
    public void onDestroy() {
        JniLib1693289771.cV(this, 1487);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, final String url) {
        return JniLib1693289771.cZ(this, view, url, 1488);
    }

}
