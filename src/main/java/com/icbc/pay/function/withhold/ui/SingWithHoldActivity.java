/*
 * Screen for signing a withholding agreement. It shows the agreement name, per-payment and total
 * limits, and a terms checkbox that gates the Next button. onCreate marks the window secure, takes
 * the first response from WithHoldHelper, registers on the event bus, builds the views, fills data
 * and creates the presenter. Next shows a progress dialog and asks the presenter to check the
 * password status; the result comes back through attestationSuccess or attestationError. Several
 * bus events, such as payment success or update results, are received while the screen is
 * registered.
 */
package com.icbc.pay.function.withhold.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.withhold.WithHoldHelper;
import com.icbc.pay.function.withhold.bean.LoginResponse;
import com.icbc.pay.function.withhold.contract.SingWithHoldContract;
import com.icbc.pay.function.withhold.event.UpDataEvent;
import com.icbc.pay.function.withhold.event.WithHoldEvent;
import com.icbc.pay.function.withhold.presenter.SingWithHoldPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class SingWithHoldActivity extends BaseActivity implements SingWithHoldContract.View, View.OnClickListener {

    private SingWithHoldContract.Presenter mPresenter;
    private TextView withHoldMsg;
    private TextView protocolName;
    private TextView tvProtocolName;
    private TextView quotaOne;
    private TextView tvQuotaOne;
    private TextView quotaAll;
    private TextView tvQuotaAll;
    private CheckBox agreeProvisionChk;
    private TextView agreement;
    private Button btNext;
    private PasswordAttestationWindow passwordWindow;
    /**
     * Public and taken from WithHoldHelper.mFirstResponse in onCreate. setLuna reads the agreement
     * name from it.
     */
    public LoginResponse mBean;
    boolean isUpdataError;
    /**
     * Starts at -200.
     */
    int mCode = -200;

    /**
     * Static accessors let nested classes, such as the checkbox listener, call the private
     * setNextBg and error.
     */
    static void access$000(SingWithHoldActivity activity, boolean enabled) {
        activity.setNextBg(enabled);
    }

    static void access$100(SingWithHoldActivity activity) {
        activity.error();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_sign);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // mBean is read here, before initView and setData run.
        mBean = WithHoldHelper.mFirstResponse;
        EventBus.get().register(this);
        initView();
        setData();
        // The presenter is created last. onClick relies on it being set before the user can press
        // Next.
        mPresenter = new SingWithHoldPresenter(this);
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("77695P",""));
        withHoldMsg = (TextView) findViewById(R.id.with_hold_msg);
        protocolName = (TextView) findViewById(R.id.protocol_name);
        tvProtocolName = (TextView) findViewById(R.id.tv_protocol_name);
        quotaOne = (TextView) findViewById(R.id.quota_one);
        tvQuotaOne = (TextView) findViewById(R.id.tv_quota_one);
        quotaAll = (TextView) findViewById(R.id.quota_all);
        tvQuotaAll = (TextView) findViewById(R.id.tv_quota_all);
        agreeProvisionChk = (CheckBox) findViewById(R.id.agree_provision_chk);
        agreement = (TextView) findViewById(R.id.agreement);
        btNext = (Button) findViewById(R.id.bt_next);
        btNext.setText(LanguageUtils.getTrans("77277P",""));
        withHoldMsg.setText(LanguageUtils.getTrans("77703P",""));
        protocolName.setText(LanguageUtils.getTrans("77699P",""));
        quotaOne.setText(LanguageUtils.getTrans("77700P",""));
        quotaAll.setText(LanguageUtils.getTrans("77701P",""));

        btNext.setOnClickListener(this);
        // The box is cleared and Next disabled before the listener is attached, so this initial
        // state fires no callback.
        agreeProvisionChk.setChecked(false);
        setNextBg(false);
        agreeProvisionChk.setOnCheckedChangeListener(new SingWithHoldActivity$1(this));
    }

    // highlights the bracketed agreement name placed after the first text part
    private void setLuna(final String[] parts) {
        int length = (parts[0]).length();
        final String names = parts[0]   +"《"+ mBean.getAgreementName()+"》"+   parts[1];
        SpannableString string = new SpannableString(names);

            // The end offset adds 2 for the two bracket characters around the name.
            string.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_4876FF)), length, mBean.getAgreementName().length() + length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(final TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(final View view) {
                    JniLib1693289771.cV(this, view, 2438);
                }
            }, length, mBean.getAgreementName().length() + length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(string);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        }

    /**
     * true makes the button enabled and focusable with the normal background; false disables it
     * and swaps in the pop_button_bg_f drawable.
     */
    private void setNextBg(final boolean press) {
            if (press) {
                btNext.setEnabled(true);
                btNext.setFocusable(true);
                btNext.setBackground(this.getResources().getDrawable(R.drawable.pop_button_bg));
            } else {
                btNext.setEnabled(false);
                btNext.setFocusable(false);
                btNext.setBackground(this.getResources().getDrawable(R.drawable.pop_button_bg_f));
            }
        }


    @Override
    public void onClick(final View v) {
        // The back arrow goes through error() instead of simply finishing the screen.
        int id = v.getId();
        if(id == R.id.iv_back){
            error();
        }
        else{if(id == R.id.bt_next) {
            // The progress dialog is shown before the presenter call. The presenter's result comes
            // back through attestationSuccess or attestationError.
            PromptManager.getInstance().showProgressDialog(this);
            mPresenter.attestationPasswordStatus();
        }}
    }

    private void error(){
        JniLib1693289771.cV(this, 2448);}

    private void setData(){
        JniLib1693289771.cV(this, 2449);}

    @Override
    public void attestationError(String msg){
        JniLib1693289771.cV(this, msg, 2440);
        }

    @Override
    public void attestationSuccess(){
        JniLib1693289771.cV(this, 2441);}

    /**
     * The four subscriber methods run only while this activity is registered on the bus.
     */
    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent event) {
        JniLib1693289771.cV(this, event, 2442);
        }

    @Subscribe
    public void getRpwdSuccess(BindEvent event) {
        JniLib1693289771.cV(this, event, 2443);
        }

    @Subscribe
    public void getWithHoldSuccessEvent(WithHoldEvent event) {
        JniLib1693289771.cV(this, event, 2444);
    }

    @Subscribe
    public void getWithHoldUpDataEventRSEvent(UpDataEvent event) {
        // Receives update results posted as UpDataEvent.
        JniLib1693289771.cV(this, event, 2445);
        }


    @Override
    public void showToast(String msg){
        JniLib1693289771.cV(this, msg, 2447);}

    @Override
    protected void onDestroy(){
        JniLib1693289771.cV(this, 2446);}

    }
