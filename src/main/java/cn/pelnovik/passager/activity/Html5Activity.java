package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.pay.CommonWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 广告网页: opens an advert's skipUrl under the title bar, titled with the page's own title.
 * From the start-up advert (FROM_ACTIVITY_AD) the advert and splash screens are already closed,
 * so leaving this page (back key or the title-bar close, which both end in finish) opens the main
 * screen.
 */
public class Html5Activity extends CommonWebActivity {

    private static final String FROM_ACTIVITY_AD = "from_activity_ad";

    private Advertisementinfo adver;
    private String from;

    public static void intentActivity(Context context, Advertisementinfo adver, String from) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra("Advertisementinfo", adver);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        adver = getIntent().getParcelableExtra("Advertisementinfo");
        from = getIntent().getStringExtra("from");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tb_tv.setText(title);
            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        if (adver == null || TextUtils.isEmpty(adver.getSkipUrl())) {
            return;
        }
        String url = adver.getSkipUrl();
        // The main screen decodes the advert addresses when it loads them; the start-up advert
        // hands them on as the server sent them (GB2312 percent-encoded).
        if (FROM_ACTIVITY_AD.equals(from)) {
            try {
                url = URLDecoder.decode(url, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        webView.loadUrl(url);
    }

    @Override
    public void finish() {
        if (FROM_ACTIVITY_AD.equals(from)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }
}
