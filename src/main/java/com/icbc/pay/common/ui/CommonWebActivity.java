package com.icbc.pay.common.ui;

import android.view.View;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;

/**
 * 公共的用于打开支付界面的web页面
 */
public class CommonWebActivity extends WebViewActivity {

    @Override
    protected void initView() {
        // The super call must come first, because setTitleVisibility in it makes la_title visible
        // for any type other than 1, and the next line hides it again.
        super.initView();
        findViewById(com.icbc.library.R.id.la_title).setVisibility(View.GONE);
        findViewById(com.icbc.library.R.id.bl_bottom).setVisibility(View.GONE);
    }


    @Override
    protected void loadUrl() {
        JniLib1693289771.cV(this, 172);
    }


    @Override
    public void onDestroy() {
        JniLib1693289771.cV(this, 173);
    }


    private int reCode = -200;
    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1693289771.cZ(this, view, url, 174);
    }



}
