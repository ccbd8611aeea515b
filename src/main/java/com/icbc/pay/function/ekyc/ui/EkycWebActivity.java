/*
 * Web screen for the eKYC flow built on WebViewActivity. It hides the base screen's title and
 * bottom bars and creates a StartEkycPresenter with itself as the contract view. As
 * StartEkycContract.View it is how the presenter reaches dialogs, toasts, finishing with a code
 * and message, and a Context.
 */
package com.icbc.pay.function.ekyc.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.ui.WebViewActivity;
import com.icbc.pay.function.ekyc.contract.StartEkycContract;
import com.icbc.pay.function.ekyc.presenter.SafeEditPresenter;
import com.icbc.pay.function.ekyc.presenter.StartEkycPresenter;
import com.icbc.pay.function.ekyc.view.ScrollViewLayout;

public class EkycWebActivity extends WebViewActivity implements StartEkycContract.View {

    private StartEkycContract.Presenter mPresenter;

    private SafeEditPresenter mEditPresenter;

    private ScrollViewLayout mScrollLy;

    private String mCode = "-200";
    private String mMsg = "give up";

    @Override
    protected void initView() {
        // Runs the base setup first, because the views looked up below come from the content the
        // base screen sets up.
        super.initView();
        // 隐藏标题栏和底部栏
        View titleView = findViewById(com.icbc.library.R.id.la_title);
        View bottomView = findViewById(com.icbc.library.R.id.bl_bottom);
        // Both views must exist in the layout; if la_title or bl_bottom is missing, findViewById
        // returns null and these calls throw NullPointerException.
        titleView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        mScrollLy = (ScrollViewLayout) findViewById(com.icbc.library.R.id.svl_scrollLy);
        // Created last, after the views are found, with this activity passed in as the contract
        // view.
        mPresenter = new StartEkycPresenter(this);
    }


    @Override
    public void showDialog(String title, String message) {JniLib1693289771.cV(this, title, message, 1549);}

    @Override
    public void showToast(String message) {JniLib1693289771.cV(this, message, 1550);}

    @Override
    public void finish(String code, String message) {JniLib1693289771.cV(this, code, message, 1542);}

    @Override
    public Context getContext() {return this;}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {return JniLib1693289771.cZ(this, keyCode, event, 1545);}

    @Override
    protected void pageLoadSuccess() {JniLib1693289771.cV(this, 1546);}

    @Override
    public void reLoadUrl(String url) {JniLib1693289771.cV(this, url, 1547);}

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {return JniLib1693289771.cZ(this, view, url, 1548);}

    @Override
    protected void loadUrl() {JniLib1693289771.cV(this, 1543);}

    boolean isClear;

    @Override
    public void onDestroy() {JniLib1693289771.cV(this, 1544);}
}
