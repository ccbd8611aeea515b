package cn.pelnovik.passager.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;

/**
 * 公共网页
 * Shows a web page under the title bar. Started with start it is a plain page (privacy policy).
 * Started with startForResult it is a card-binding page: when the page lands on an address that
 * carries a "result" query parameter (the bind page's return address), the screen closes with
 * RESULT_OK, int extra "result" (1 = bound, anything else = not bound) and the String extra
 * "type" it was started with. Leaving with the back key gives RESULT_CANCELED.
 */
public class CommonWebActivity extends BaseActivity {

    private static final int REQUEST_CODE = 0x6F1;

    protected WebView webView;
    /**
     * The payment type being bound; null for a plain page, which never returns a result.
     */
    private String mType;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String url, String title, String type) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tb_tv.setText(getIntent().getStringExtra("title"));
        mType = getIntent().getStringExtra("type");
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return checkBindResult(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                checkBindResult(url);
            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Returns true when the address ended the binding and the screen is closing with its result.
     */
    private boolean checkBindResult(String url) {
        if (mType == null || url == null || isFinishing()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String result = uri.isHierarchical() ? uri.getQueryParameter("result") : null;
        if (result == null) {
            return false;
        }
        Intent data = new Intent();
        data.putExtra("result", "1".equals(result) ? 1 : 0);
        data.putExtra("type", mType);
        setResult(RESULT_OK, data);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
