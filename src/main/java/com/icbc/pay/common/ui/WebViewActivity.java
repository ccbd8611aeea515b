/*
 * Shows a web page whose title, address, title-bar type, POST flag and POST body arrive as Intent
 * extras. onCreate reads these extras into fields, then calls initView, initWebSettings and
 * loadUrl in that order. Subclasses override these protected steps and share the same fields,
 * including the public mWebView. initView picks one of two title bars, and initWebSettings sets up
 * JavaScript, storage, layout and no-cache loading and installs the page and chrome clients. Many
 * hooks, such as loadUrl, setUA, onKeyDown and onDestroy, pass this activity and their arguments
 * to JniLib1693289771 with a number per method.
 */
package com.icbc.pay.common.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.Logger;

import org.json.JSONObject;

/**
 * 公共的用于操作web页面的类
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; callers put the page title, title-bar type, address,
     * POST flag and POST body under these names.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_TITLE_TYPE = "web_title_type";
    public static final String WEB_URL = "web_url";
    public static final String WEB_POST = "web_post";
    public static final String WEB_POST_DATA = "web_post_data";

    //返回键
    protected ImageView ibBack;
    protected TextView tvTitle;
    protected String mTitle;
    protected String mUrl;
    protected String postData;
    public WebView mWebView;
    protected int mType;
    protected boolean isPost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.icbc.library.R.layout.activity_icbc_web);

        // A missing Intent or missing extra leaves the strings null, mType 0 and isPost false, and
        // type 0 gives the default title bar in setTitleVisibility.
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra(WEB_TITLE);
            mUrl = intent.getStringExtra(WEB_URL);
            postData = intent.getStringExtra(WEB_POST_DATA);
            mType = intent.getIntExtra(WEB_TITLE_TYPE,0);
            isPost = intent.getBooleanExtra(WEB_POST,false);
        }
        Logger.e(TAG,"mUrl = " + mUrl);
        Logger.e(TAG,"mTitle = " + mTitle);
        Logger.e(TAG,"mType = " + mType);
        // The order matters: initWebSettings dereferences mWebView, which initView assigns, so
        // calling them the other way round would throw a NullPointerException.
        initView();
        initWebSettings();
        loadUrl();

    }

    /**
     * Only type 1 shows la_title1 and hides bl_bottom. Any other value, such as the default 0,
     * shows la_title and hides la_title1. Either branch rebinds tvTitle and ibBack to the views of
     * the chosen bar.
     */
    public void setTitleVisibility(int type){
        if(type == 1){
            findViewById(com.icbc.library.R.id.la_title1).setVisibility(View.VISIBLE);
            tvTitle = (TextView) findViewById(com.icbc.library.R.id.tv_title1);
            ibBack = (ImageView) findViewById(com.icbc.library.R.id.iv_back1);
            findViewById(com.icbc.library.R.id.bl_bottom).setVisibility(View.GONE);
        }else{
            findViewById(com.icbc.library.R.id.la_title).setVisibility(View.VISIBLE);
            findViewById(com.icbc.library.R.id.la_title1).setVisibility(View.GONE);
            tvTitle = (TextView) findViewById(com.icbc.library.R.id.tv_title);
            ibBack = (ImageView) findViewById(com.icbc.library.R.id.iv_back);
        }
    }

    protected void initView() {
        mWebView = (WebView) findViewById(com.icbc.library.R.id.webView);

        setTitleVisibility(mType);
        // A null or empty title hides the text view instead of showing a blank label.
        if (tvTitle != null){
            if (TextUtils.isEmpty(mTitle)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(mTitle);
            }
        }

        // ibBack is used without a null check, so the chosen title layout must contain its back
        // view.
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1693289771.cV(this, view, 175);
            }
        });
    }

    /**
     * Empty hook, called at the end of initWebSettings after the defaults and setUA, so settings a
     * subclass changes here override those.
     */
    protected void upSettings(WebSettings settings){

    }

    protected void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        // On secure pages, HTTP subresources are refused. LOAD_NO_CACHE below makes each load
        // ignore the cache and fetch from the network.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        setUA();
        upSettings(settings);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 返回true 拦截url
                String url = request.getUrl().toString();
                Logger.e(TAG, "shouldOverrideUrlLoading url = " + url);
                //处理银行拉起操作
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.contains("icbc://")) {
                    return shouldOverrideUrl(view, url);
                } else {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            // Overriding this replaces WebViewClient's default of cancelling the load, so what
            // this call does with handler decides whether the page continues.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                JniLib1693289771.cV(this, view, handler, error, 178);
            }

            // Older String overload, which the platform calls where the WebResourceRequest version
            // is not used.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return JniLib1693289771.cZ(this, view, url, 179);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                JniLib1693289771.cV(this, view, newProgress, 180);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                JniLib1693289771.cV(this, view, title, 181);
            }
        });

        // Clears remembered choices to proceed past certificate errors, so each such error reaches
        // onReceivedSslError again.
        mWebView.clearSslPreferences();
    }

    /**
     * Asks the shared PromptManager instance to dismiss its progress dialogs.
     */
    protected void pageLoadSuccess() {
        PromptManager.getInstance().dismissProgressDialogAll();
    }

    protected void checkUserAuthority() {
        JniLib1693289771.cV(this, 159);
    }

    protected void closeSdk() {
        JniLib1693289771.cV(this, 160);
    }

    /**
     * The result of JniLib1693289771.cL is cast to String; a result of any other type would throw
     * ClassCastException here.
     */
    protected String decode(String jsonStr) {
        return (String) JniLib1693289771.cL(this, jsonStr, 161);
    }

    private String getConfirmBtnText(String errorCode) {
        return (String) JniLib1693289771.cL(this, errorCode, 169);
    }

    private String getSslErrorTip(String errorCode) {
        return (String) JniLib1693289771.cL(this, errorCode, 170);
    }


    private boolean isIgnoreSslError(SslError error) {
        return JniLib1693289771.cZ(this, error, 171);
    }


    protected void setUA() {
        JniLib1693289771.cV(this, 167);
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1693289771.cZ(this, view, url, 168);
    }

    protected JSONObject parasUrl(String jsonStr, String key) {
        return (JSONObject) JniLib1693289771.cL(this, jsonStr, key, 165);
    }


    protected void loadUrl() {
        JniLib1693289771.cV(this, 162);
    }

    @Override
    public void onDestroy() {
        JniLib1693289771.cV(this, 163);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1693289771.cZ(this, keyCode, event, 164);
    }

    /**
     * Because it is protected and takes a String, this overloads Activity.setTitle(CharSequence)
     * rather than overriding it.
     */
    protected void setTitle(String title) {
        JniLib1693289771.cV(this, title, 166);
    }

}
