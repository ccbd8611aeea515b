/*
 * Runs the SMS verification step of a payment. onCreate uses UserStatusManager.isQrCode to pick a
 * layout and presenter pair, hands the presenter the "pay_data" bean and this view, then builds
 * the screen. The window is marked FLAG_SECURE. Tapping the code button clears the input and shows
 * a progress dialog before asking the presenter for a code. The presenter reports back through the
 * SmsAttestationContract.View callbacks. A text watcher switches between lockMsgView and
 * releaseMsgView as the input changes.
 */
package com.icbc.pay.function.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.common.utils.SystemUtil;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.pay.bean.ILoyalty;
import com.icbc.pay.function.pay.contract.SmsAttestationContract;
import com.icbc.pay.function.pay.presenter.SMSAttestationPresenter;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.function.qrcode.presenter.QrSMSAttestationPresenter;
import com.icbc.pay.language.utils.LanguageUtils;

public class SMSAttestationWindow extends BaseActivity implements View.OnClickListener, SmsAttestationContract.View {
    private EditText edSms;
    private TextView getYz;
    private AdaptKeyboardLayout akLayout;
    private TextView passwordRemind;//安全提醒
    /**
     * Chosen once in onCreate. Later calls go through the contract interface, except the two casts
     * in onCreate.
     */
    private SmsAttestationContract.Presenter mPresenter;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set only on the non-QR path, from the "iLoyalty" extra. It stays null for QR payments.
     */
    private ILoyalty iLoyalty;
    private String defaultPaymentUsed;
    private String mDirectLinkFlg;
    /**
     * Assigned only when the presenter is a QrSMSAttestationPresenter, otherwise null.
     */
    private String orderSerialno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flag decides both the layout and the presenter class. The non-QR branch casts
        // to SMSAttestationPresenter, so the two choices must stay paired.
        if (UserStatusManager.isQrCode) {
            setContentView(R.layout.pop_icbc_qrcode_sms_attestation);
            mPresenter = new QrSMSAttestationPresenter();
        } else {
            setContentView(R.layout.pop_icbc_sms_attestation);
            mPresenter = new SMSAttestationPresenter();
            // A missing extra gives null, which is passed on to the presenter unchanged. An extra
            // of another Serializable type throws ClassCastException here.
            iLoyalty = (ILoyalty) getIntent().getSerializableExtra("iLoyalty");
            ((SMSAttestationPresenter) mPresenter).setILoyalty(iLoyalty);
        }

        //关闭截屏功能
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        mPresenter.setBean(getIntent().getSerializableExtra("pay_data"));
        mDirectLinkFlg = getIntent().getStringExtra("directLinkFlg");
        defaultPaymentUsed = getIntent().getStringExtra("defaultPaymentUsed");
        // The view is set before initView, so the button taps wired there already reach a
        // presenter that has both its bean and its view.
        mPresenter.setView(this);
        // The type test guards the cast directly instead of re-reading the static flag.
        if (mPresenter instanceof QrSMSAttestationPresenter) {
            orderSerialno = ((QrSMSAttestationPresenter) mPresenter).getOrderSerialno();
        }
        initView();
    }

    protected void initView() {
        // Registers this activity with EventBus; initView is only called from onCreate here.
        EventBus.get().register(this);
        TextView tvPopTitle = findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77314P", ""));
        TextView smRemind = findViewById(R.id.sms_remind);
        smRemind.setText(LanguageUtils.getTrans("80145P", ""));

        TextView cardNumber = findViewById(R.id.card_number);
        cardNumber.setText(LanguageUtils.getTrans("77314P", ""));
        //安全提醒区域-文字内容
        passwordRemind = findViewById(R.id.password_remind);
        //短信验证码输入
        edSms = findViewById(R.id.et_card_number);
        edSms.setHint(LanguageUtils.getTrans("80146P"));
        getYz = findViewById(R.id.getYz);
        getYz.setText(LanguageUtils.getTrans("77293P"));

        findViewById(R.id.ib_back).setOnClickListener(this);
        getYz.setOnClickListener(this);

        // Only afterTextChanged acts; the other two callbacks are left empty.
        edSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 根据验证码输入内容锁定或释放短信视图
                if (TextUtils.isEmpty(edSms.getText().toString().trim())) {
                    releaseMsgView();
                } else {
                    lockMsgView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A second tap within the 300 threshold of ViewUtil.isFastDoubleClick is ignored, so one
        // tap sends one code request and opens one progress dialog.
        if (ViewUtil.isFastDoubleClick(v, 300)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.getYz) {
            // Clearing the field fires the text watcher with empty text, so releaseMsgView runs
            // before the new request is sent.
            edSms.setText("");
            SystemUtil.hideInput(this);
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.getYzSms();
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    private void setYzButton(TextView Yzbt, int isClick) {
        JniLib1693289771.cV(this, Yzbt, isClick, 1859);
    }

    private void setYzDown(String message, String messageTime, String messageString, String message92) {
        JniLib1693289771.cV(this, message, messageTime, messageString, message92, 1860);
    }

    private void showsmsMess(String whetherRichImmediatley, TextView promptVeiw, boolean directly) {
        JniLib1693289771.cV(this, whetherRichImmediatley, promptVeiw, directly, 1861);
    }

    @Override
    public void attestationSuccess(Object bean) {
        JniLib1693289771.cV(this, bean, 1850);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 1856);
    }

    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 1854);
    }

    @Override
    public boolean isDirectLinkFlg() {
        return JniLib1693289771.cZ(this, 1852);
    }

    @Override
    public void jumpCardInformation() {
        JniLib1693289771.cV(this, 1853);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1855);
    }

    @Override
    public void getYzSuccess(Object bean) {
        JniLib1693289771.cV(this, bean, 1851);
    }

    @Override
    public void showQuotaDialog(String key, String message) {
        JniLib1693289771.cV(this, key, message, 1857);
    }

    @Override
    public void showToast(String message) {
        JniLib1693289771.cV(this, message, 1858);
    }

}
