package com.icbc.pay.function.aggregated.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import com.icbc.library.R;
import com.icbc.pay.common.ConstantUrl;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.Logger;

public class OnlinePosActivity extends BaseActivity {
    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pos);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView=findViewById(R.id.webView);
        // Must follow the mWebView lookup because it configures that view.
        initWebSettings();
        Intent intent=getIntent();
        String url=intent.getStringExtra("url");
        // Loads only when the domain ends with "/"; that slash is dropped so a URL starting with
        // "/" joins without doubling, e.g. domain "A/" and url "/b" give "A/b". Otherwise nothing
        // is loaded and no dialog appears.
        if(ConstantUrl.COMMON_DOMAIN.endsWith("/")){
            String str = ConstantUrl.COMMON_DOMAIN.substring(0, ConstantUrl.COMMON_DOMAIN.length() - 1);
            String srcUrl = str + url;
            //加载
            PromptManager.getInstance().showProgressDialog(this,false);
            mWebView.loadUrl(srcUrl);
        }
    }

    protected void upSettings(WebSettings webSettings) {

    }

    protected void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Compatibility mode lets an https page load some http subresources, as the platform
        // decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置webview是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Every load bypasses the cache and fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置ua
        setUA();
        // Called after the defaults above, so a subclass can override any of them.
        upSettings(webSettings);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Used on newer Android versions; the String overload below serves older ones and
                // sends every URL to shouldOverrideUrl without this scheme check.
                String url=request.getUrl().toString();
                Logger.e(TAG,"shouldOverrideUrlLoading url = "+url);
                if (!TextUtils.isEmpty(url)) {
                    if(url.contains("icbc://") || !(url.startsWith("http://") || url.startsWith("https://"))){
                        return shouldOverrideUrl(webView,url);
                    }else{
                        // Reloads web links inside this same WebView and returns true so no
                        // external browser is opened.
                        webView.loadUrl(request.getUrl().toString());
                        return true;
                    }
                } else {
                    // An empty URL returns false, leaving the WebView to handle it itself.
                    return false;
                }


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return shouldOverrideUrl(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Only full completion dismisses the dialog.
                if (newProgress == 100) {
                    //加载完成
                    pageLoadSuccess();
                }

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });

    }

    /**
     * For URLs containing any of the listed markers, parses the URL as an intent URI, adds the
     * DEFAULT and BROWSABLE categories, and clears the component and selector so the system
     * resolves the target from the URI data instead of an explicit class. Any exception, such as a
     * parse failure or no matching activity, is printed and swallowed. Both paths return true, so
     * the WebView never loads these URLs itself.
     */
    protected boolean shouldOverrideUrl(WebView webView, String url) {
        Intent intent = null;
        if (url.contains("icbc:") || url.contains("http:") || url.contains("https:") || url.contains("tbopen:") || url.contains("taobao")) {
            try {
                ActivityInfo info = webView.getContext().getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
                intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;

    }

    protected void pageLoadSuccess() {
        // Dismisses every open PromptManager progress dialog, including the one shown in onCreate.
        PromptManager.getInstance().dismissProgressDialogAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Steps back through WebView history first; the default key handling runs only when there
        // is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from initWebSettings before upSettings; since it is empty here, the user agent is
     * whatever the WebView already uses unless a subclass overrides this.
     */
    protected void setUA() {
    }
}
