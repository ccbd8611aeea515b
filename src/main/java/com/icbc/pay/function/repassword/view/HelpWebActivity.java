/*
 * Shows HTML content held in mUrl as an inline page instead of loading an address. It enlarges the
 * text, suppresses the title and hides the bottom bar. Handling of navigation requests is passed
 * to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

public class HelpWebActivity extends WebViewActivity {

    /**
     * Left empty, so any title passed in, including the one from loadUrl, changes nothing on
     * screen.
     */
    @Override
    protected void setTitle(String title) {
    }

    @Override
    protected void upSettings(WebSettings webSettings) {
        // A zoom of 160 draws text at 160 percent of its normal size.
        webSettings.setTextZoom(160);
    }

    @Override
    protected void loadUrl() {
        // mUrl holds the HTML content itself
        mWebView.loadData(mUrl,"text/html","utf-8");
        setTitle(mTitle);
        // The bottom bar is hidden only after the content has been loaded.
        findViewById(R.id.bl_bottom).setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1693289771.cZ(this, view, url, 2347);
    }
}
