/*
 * Scan-code payment web screen built on WebViewActivity. The page calls back through a JavaScript
 * bridge, a granted location permission triggers a location lookup, and a PaySuccessEvent closes
 * the screen. Order parameters can be parsed from a URL into JSON, and package-level runnables
 * reach the WebView through getWebView.
 */
package com.icbc.pay.function.qrcode.ui;

import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.ui.WebViewActivity;
import com.icbc.pay.function.ekyc.presenter.SafeEditPresenter;
import com.icbc.pay.function.ekyc.view.ScrollViewLayout;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeWebContract;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanCodeWebActivity extends WebViewActivity implements ScanCodeWebContract.View {
    private SafeEditPresenter mEditPresenter;
    private ScrollViewLayout mScrollLy;
    private ScanCodeJavascriptInterface mJavascriptInterface;
    private ScanCodeWebContract.Presenter mPresenter;
    boolean isGiveUp;
    class ScanCodeJavascriptInterface {

        ScanCodeJavascriptInterface() {
            JniLib1693289771.cV(this, ScanCodeWebActivity.this, 2071);
        }

        //前端调用的函数
        @JavascriptInterface
        public void ePayToPayOrder(String url) {
            JniLib1693289771.cV(this, url, 2070);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        mScrollLy = findViewById(com.icbc.library.R.id.svl_scrollLy);
    }

    //权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if(requestCode == 4370){
            boolean flag = false;
            // The flag is overwritten on each pass, so only the last result counts: [GRANTED,
            // DENIED] gives false, and [DENIED, GRANTED] gives true. An empty array leaves it
            // false and shows the toast.
            for (int result : grantResults) {
                flag = result == PackageManager.PERMISSION_GRANTED;
            }
            if (flag) {
                getLocation();
            } else {
                PromptManager.getInstance().showToast("no location Permission!");
            }
        }
    }

    /**
     * Otto calls this when a PaySuccessEvent is posted on a bus this activity is registered with,
     * so a finished payment closes the screen.
     */
    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent event) {
        finish();
    }
    // 从链接的查询部分取出第一个 targetUrl，并把它的参数解码后放进 JSONObject
    private JSONObject parasUrl(String url) {
        String targetUrl = decode(url);
        if(TextUtils.isEmpty(targetUrl)){
            return null;
        }
        // Only the text between the first and second '?' is kept; anything after a second '?' is
        // dropped.
        String[] strings = targetUrl.split("\\?");
        if (strings.length < 2) {
            return null;
        }
        targetUrl = strings[1];
        try {
            // That query text must itself be a JSON array; if it is not, the JSONException is
            // caught and null is returned.
            JSONArray array = new JSONArray(targetUrl);
            JSONObject obj = array.getJSONObject(0);
            if (obj == null) {
                return null;
            }
            // getJSONArray and getString below throw instead of returning null when a key is
            // missing, which also ends in the catch and a null result.
            JSONArray paras = obj.getJSONArray("paras");

            if (null != paras && paras.length() > 0) {
                obj = paras.getJSONObject(0);
                String target = obj.getString("targetUrl");
                if (TextUtils.isEmpty(target)) {
                    return null;
                }

                JSONObject mainOrderObj = new JSONObject();
                String paramspliter = "&";
                String[] pairs = target.split(paramspliter);
                for (String s : pairs) {
                    // For "a=1&b=2&c", the result is {"a":decode("1"),"b":decode("2")}; "c" has no
                    // '=' and is skipped. A value holding '=' is cut at it, and a repeated key
                    // keeps its last value.
                    String[] split = s.split("=");
                    if (split.length > 1) {
                        mainOrderObj.put(split[0], decode(split[1]));
                    }
                }
                return mainOrderObj;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached when paras is empty.
        return null;
    }
    //获取位置
    private  void  getLocation(){
        JniLib1693289771.cV(this, 2082);
    }
     double latitude;
     double longitude;
     private  void  parasLocation(Location location){
         JniLib1693289771.cV(this, location, 2083);
     }
    @Override
    protected void checkUserAuthority() {
        JniLib1693289771.cV(this, 2072);
    }
    public void ePaySDKToPay(String payJson) {
        JniLib1693289771.cV(this, payJson, 2073);
    }

    @Override
    protected void initWebSettings() {
        JniLib1693289771.cV(this, 2074);
    }
    @Override
    public void onDestroy() {
        JniLib1693289771.cV(this, 2075);
    }

    public void onGetLocation(){
        JniLib1693289771.cV(this, 2076);
    }
    @Override
    protected void pageLoadSuccess() {
        JniLib1693289771.cV(this, 2077);
    }

    @Override
    public void questInstUserNoSuccess(boolean isClick, String instUserNo) {
        JniLib1693289771.cV(this, isClick, instUserNo, 2078);
    }
    public void setJSInstUserNo(boolean isClick, String instUserNo) {
        JniLib1693289771.cV(this, isClick, instUserNo, 2079);
    }
    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1693289771.cZ(this, view, url, 2080);
    }

    @Override
    public void showToast(String ickycresult) {
        JniLib1693289771.cV(this, ickycresult, 2081);
    }

    // 供同包的 Runnable 在主线程执行 JS 时取得 WebView
    WebView getWebView() {
        // mWebView is inherited from WebViewActivity.
        return mWebView;
    }
}
