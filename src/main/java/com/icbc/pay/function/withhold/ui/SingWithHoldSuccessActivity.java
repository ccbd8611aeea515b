/*
 * Shows the screen that follows a successful withholding signing. onCreate inflates the layout,
 * hides the back icon and fills the title, the four labels and the button through
 * LanguageUtils.getTrans keys. If the starting Intent carries a LoginResponse under
 * "SuccessActivity_D", onCreate then passes it to setData. Taps on bt_back and all key presses are
 * routed to methods that delegate to JniLib1693289771.
 */
package com.icbc.pay.function.withhold.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.withhold.bean.LoginResponse;
import com.icbc.pay.language.utils.LanguageUtils;

/**
 * 签约代扣成功界面
 */
public class SingWithHoldSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 订单金额
     */
    private TextView orderAmount;

    /**
     * 协议名称
     */
    private TextView protocolName;

    /**
     * 单笔限额
     */
    private TextView quotaOne;

    /**
     * 总限额
     */
    private TextView quotaAll;

    /**
     * 订单金额 值
     */
    private TextView tvProtName;

    /**
     * 协议名称 值
     */
    private TextView tvProtocolName;

    /**
     * 单笔限额 值
     */
    private TextView tvQuotaOne;

    /**
     * 总限额 值
     */
    private TextView tvQuotaAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_withhold_successfully);

        // 隐藏标题栏返回按钮
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77695P", ""));

        // All eight label and value views are looked up before the Intent extra is read, so they
        // are assigned by the time setData runs at the end of onCreate.
        orderAmount = findViewById(R.id.order_amount);
        tvProtName = findViewById(R.id.tv_prot_name);
        protocolName = findViewById(R.id.protocol_name);
        tvProtocolName = findViewById(R.id.tv_protocol_name);
        quotaOne = findViewById(R.id.quota_one);
        tvQuotaOne = findViewById(R.id.tv_quota_one);
        quotaAll = findViewById(R.id.quota_all);
        tvQuotaAll = findViewById(R.id.tv_quota_all);
        Button backBtn = findViewById(R.id.bt_back);

        orderAmount.setText(LanguageUtils.getTrans("77696P", ""));
        protocolName.setText(LanguageUtils.getTrans("77699P", ""));
        quotaOne.setText(LanguageUtils.getTrans("77700P", ""));
        quotaAll.setText(LanguageUtils.getTrans("77701P", ""));
        backBtn.setText(LanguageUtils.getTrans("77290P", ""));

        // The activity is its own click listener, and onClick filters by view id.
        backBtn.setOnClickListener(this);

        // 获取上一个页面 传过来的数据 并赋值
        LoginResponse responseData = (LoginResponse) getIntent().getSerializableExtra("SuccessActivity_D");
        // The extra is null when the caller did not attach it; setData is then skipped and the
        // value views keep whatever the layout defines.
        if (responseData != null) {
            setData(responseData);
        }
    }

    @Override
    public void onClick(View v) {
        // Only bt_back is registered, but the id check keeps any later-registered view from
        // triggering toFinish.
        if (v.getId() == R.id.bt_back) {
            toFinish();
        }
    }

    /**
     * 销毁页面（实现位于本地库）
     */
    private void toFinish() {
        JniLib1693289771.cV(this, 2452);
    }

    // 按键处理（实现位于本地库）
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate's boolean is returned directly as the result of onKeyDown, and
        // super.onKeyDown is not called here.
        return JniLib1693289771.cZ(this, keyCode, event, 2450);
    }

    /**
     * 数据赋值（实现位于本地库）
     */
    public void setData(LoginResponse loginResponse) {
        // It is public, but onCreate calls it only with a non-null response.
        JniLib1693289771.cV(this, loginResponse, 2451);
    }
}
