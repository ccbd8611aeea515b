/*
 * Shows the details of one app binding and offers an unbind button. onCreate sets the layout,
 * creates an AppBindingDetailPresenter, then runs initView, initData and updatePageContent in that
 * order. initView looks up the views, fills the fixed labels through LanguageUtils and attaches
 * the back and unbind listeners, which reach the presenter through access$300. Loading the data,
 * filling the page and back handling run as native calls.
 */
package com.icbc.pay.function.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.manage.bean.AppBindingDetail;
import com.icbc.pay.function.manage.presenter.AppBindingDetailPresenter;
import com.icbc.pay.language.utils.LanguageUtils;

public class AppBindingDetailActivity extends BaseActivity {

    public static final String TAG_APP_BINDING_DETAIL = "TAG_APP_BINDING_DETAIL";

    private AppBindingDetail detail;

    private AppBindingDetailPresenter presenter;
    private TextView tvPageTitle;
    private TextView tvAppName;
    private TextView tvTagUserID;
    private TextView tvTagUserName;
    private TextView tvUserID;
    private TextView tvUserName;

    ImageView ivBack;
    Button btUnbind;
    View transparentMask;

    // Accessor used by the listener classes
    static AppBindingDetailPresenter access$300(AppBindingDetailActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.icbc.library.R.layout.activity_app_binding_detail);
        // The presenter is created before initView attaches the listeners, so a click that reads
        // it through access$300 finds it set.
        presenter = new AppBindingDetailPresenter();
        // initView runs first so that every view field is assigned before initData and
        // updatePageContent run.
        initView();
        initData();
        updatePageContent();
    }

    private void initView() {
        tvPageTitle = (TextView) findViewById(com.icbc.library.R.id.tv_title);
        ivBack = (ImageView) findViewById(com.icbc.library.R.id.iv_back);
        tvAppName = (TextView) findViewById(com.icbc.library.R.id.tv_app_name);
        tvTagUserID = (TextView) findViewById(com.icbc.library.R.id.tv_tag_user_id);
        tvTagUserName = (TextView) findViewById(com.icbc.library.R.id.tv_tag_user_name);
        tvUserID = (TextView) findViewById(com.icbc.library.R.id.tv_user_id);
        tvUserName = (TextView) findViewById(com.icbc.library.R.id.tv_user_name);
        btUnbind = (Button) findViewById(com.icbc.library.R.id.bt_unbind);
        transparentMask = findViewById(com.icbc.library.R.id.mask);
        // Only the title, the two field captions and the button text are set here; the app name,
        // user ID and user name views are not filled in initView.
        tvPageTitle.setText(LanguageUtils.getTrans("82138P", ""));
        tvTagUserID.setText(LanguageUtils.getTrans("82139P", ""));
        tvTagUserName.setText(LanguageUtils.getTrans("82140P", ""));
        btUnbind.setText(LanguageUtils.getTrans("77827P", ""));
        ivBack.setOnClickListener(new AppBindingDetailActivity$1(this));
        btUnbind.setOnClickListener(new AppBindingDetailActivity$2(this));
    }

    private void initData() {
        // The body runs natively through JniLib1693289771.cV with this activity and a fixed
        // integer; updatePageContent and onBackPressed follow the same pattern.
        JniLib1693289771.cV(this, 1636);
    }

    private void updatePageContent() {
        JniLib1693289771.cV(this, 1637);
    }

    @Override
    public void onBackPressed() {
        JniLib1693289771.cV(this, 1635);
    }

}
