/*
 * A WebViewActivity variant for sharing. initView runs the parent setup and then hides the title
 * and bottom bars with GONE. Web settings, URL loading, teardown, URL overriding and setResponse,
 * which takes a JSONObject, all pass this activity and their arguments to JniLib1693289771.
 * shouldOverrideUrl returns cZ's boolean.
 */
package com.icbc.pay.function.coupon.ui;

import android.view.View;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.ui.WebViewActivity;

import org.json.JSONObject;

public class ShareWebActivity extends WebViewActivity {

    private int errorCode=-200;

    protected View bgTitle;
    @Override
    protected void initView() {
        // The parent initView must run before la_title and bl_bottom are found, since they belong
        // to the parent's layout.
        super.initView();

        bgTitle=findViewById(R.id.la_title);
        View bottomBar=findViewById(R.id.bl_bottom);
        bgTitle.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * The response object reaches cV together with this activity.
     */
    private void setResponse(JSONObject respObj){
        JniLib1693289771.cV(this, respObj, 1493);
    }


    @Override
    protected void initWebSettings() {
        JniLib1693289771.cV(this, 1489);
    }

    @Override
    protected void loadUrl() {
        JniLib1693289771.cV(this, 1490);
    }

    @Override
    public void onDestroy() {
        JniLib1693289771.cV(this, 1491);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, final String url) {
        return JniLib1693289771.cZ(this, view, url, 1492);
    }

}
