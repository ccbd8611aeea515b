/*
 * Screen for binding a card over a direct connection: it shows the card holder's fields, lets the
 * user keep or replace the phone number, request an SMS code and submit that code. onCreate builds
 * the views, registers on the event bus and creates the presenter with this activity as its view,
 * then runs initData, so the presenter is set before initData runs. The click handler and the two
 * text watchers read and change the shared mBindCard and the flags havePhone, haveCode and
 * isUpData. The SMS request and the bind request both go to the presenter with mBindCard, each
 * after a progress dialog is shown. Many callbacks, including the contract methods, pass their
 * work to JniLib1693289771 along with this activity and their arguments.
 */
package com.icbc.pay.function.auto.activity.bind.direct;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.contract.DirectConnectionCardContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.event.BindSetPassWordEvent;
import com.icbc.pay.function.auto.presenter.DirectConnectionCardPresenter;
import com.icbc.pay.function.auto.ui.BindSetPasswordWindow;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class DirectConnectionCardActivity extends BaseActivity implements View.OnClickListener, DirectConnectionCardContract.View {

    /**
     * The text watchers keep these true while the phone field and the code field are non-empty,
     * and then call setNextButtom.
     */
    private boolean havePhone, haveCode;
    private EditText edDirectAuthCode, edDirectPhoneNum;
    private ImageView ivBack;
    private Button btNextJump;
    private DirectConnectionCardContract.Presenter mPresenter;
    private String coupurl;
    public final static String DIRECT_DATA = "Direct_data";
    private TextView getAuthCode, tvSms, tvDirectCountryNum,
            tvDirectUserName, tvDirectCertificateType, tvDirectCertificateCode, tvDirectCardNum;
    /**
     * Cancelled in onDestroy, but only when it is non-null.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_direct_card);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Pairs with the unregister in onDestroy; while registered, getBindSetPassWordRe receives
        // each posted BindSetPassWordEvent.
        EventBus.get().register(this);
        initView();
        mPresenter = new DirectConnectionCardPresenter(this);
        initData();
    }

    private String tag;
    /**
     * Becomes true once the user taps the phone field, which clears it; from then on, get-code and
     * Next read the phone from the field.
     */
    private boolean isUpData = false;//是否修改过手机号
    /**
     * The phone watcher compares input with mBindCard.getPhoneNo1(), so mBindCard must be set
     * before the phone field gets non-empty text.
     */
    private BindCard mBindCard;

    @Override
    public BindCard getBindCardBean() {
        return mBindCard;
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView directUserName = (TextView) findViewById(R.id.direct_user_name);
        tvDirectUserName = (TextView) findViewById(R.id.tv_direct_user_name);
        TextView directCertificateType = (TextView) findViewById(R.id.direct_certificate_type);
        tvDirectCertificateType = (TextView) findViewById(R.id.tv_direct_certificate_type);
        TextView directCertificateCode = (TextView) findViewById(R.id.direct_certificate_code);
        tvDirectCertificateCode = (TextView) findViewById(R.id.tv_direct_certificate_code);
        TextView directCardNum = (TextView) findViewById(R.id.direct_card_num);
        tvDirectCardNum = (TextView) findViewById(R.id.tv_direct_card_num);
        TextView directPhoneNum = (TextView) findViewById(R.id.direct_phone_num);
        edDirectPhoneNum = (EditText) findViewById(R.id.ed_direct_phone_num);
        TextView directAuthCode = (TextView) findViewById(R.id.direct_auth_code);
        getAuthCode = (TextView) findViewById(R.id.get_auth_code);
        tvDirectCountryNum = (TextView) findViewById(R.id.tv_direct_country_num);
        tvSms = (TextView) findViewById(R.id.tv_sms);
        edDirectAuthCode = (EditText) findViewById(R.id.ed_direct_auth_code);
        btNextJump = (Button) findViewById(R.id.bt_next_jump);

        // Every label and hint comes from LanguageUtils.getTrans by its string key.
        title.setText(LanguageUtils.getTrans("77336P"));
        directUserName.setText(LanguageUtils.getTrans("77310P"));
        directCertificateType.setText(LanguageUtils.getTrans("77306P"));
        directCertificateCode.setText(LanguageUtils.getTrans("79369P"));
        directCardNum.setText(LanguageUtils.getTrans("79367P"));
        directPhoneNum.setText(LanguageUtils.getTrans("77313P"));
        directAuthCode.setText(LanguageUtils.getTrans("77314P"));
        getAuthCode.setText(LanguageUtils.getTrans("77293P"));
        edDirectAuthCode.setHint(LanguageUtils.getTrans("79368P"));
        btNextJump.setText(LanguageUtils.getTrans("77277P"));
        edDirectPhoneNum.setHint(LanguageUtils.getTrans("77316P"));

        ivBack.setOnClickListener(this);
        btNextJump.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        // Tapping the phone field clears the number; see the matching branch in onClick.
        edDirectPhoneNum.setOnClickListener(this);
        tvDirectCountryNum.setOnClickListener(this);
        // Next starts disabled until setNextButtom re-evaluates it.
        setBtnback(false);
        edDirectPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input gives btn_sl_shape and havePhone false; input that differs from the
                // stored phone gives btn_shape, and input equal to it gives btn_sl_shape. Example:
                // stored "1234", typed "123", so btn_shape.
                if (TextUtils.isEmpty(s.toString())) {
                    getAuthCode.setBackgroundResource(R.drawable.btn_sl_shape);
                    havePhone = false;
                } else {
                    havePhone = true;
                    if(!s.toString().equals(mBindCard.getPhoneNo1())){
                        getAuthCode.setBackgroundResource(R.drawable.btn_shape);
                    }else{
                        getAuthCode.setBackgroundResource(R.drawable.btn_sl_shape);
                    }
                }
                // Runs after every edit, so the Next state follows both fields.
                setNextButtom();
            }
        });
        edDirectAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts; the six-character minimum is checked only when Next
                // is clicked.
                haveCode = !TextUtils.isEmpty(s.toString());
                setNextButtom();
            }
        });
    }

    /**
     * 通过控制背景色显示是否可编辑
     */
    private void setBtnback(boolean touchable) {
        // Enabled state, clickability and background always change together.
        if (touchable) {
            btNextJump.setEnabled(true);
            btNextJump.setClickable(true);
            btNextJump.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            btNextJump.setEnabled(false);
            btNextJump.setClickable(false);
            btNextJump.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_back == v.getId()) {
            finish();
        } else if (R.id.get_auth_code == v.getId()) {//获取验证码
            // Only after the phone was cleared is the field validated and copied into mBindCard;
            // otherwise the phone already in mBindCard is used.
            if (isUpData) {
                //手机号
                String phoneStr = edDirectPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast((LanguageUtils.getTrans("77316P")));
                    return;
                }else{
                    // For country codes 86, 853 and 852, the length must equal
                    // getEdDirectPhoneNumSize; if it returns 8 and 7 digits were typed, toast
                    // 77704P is shown and nothing is sent. Other codes accept any non-empty
                    // number.
                    if("86".equals(mBindCard.getCntryNo())||"853".equals(mBindCard.getCntryNo())||"852".equals(mBindCard.getCntryNo())){
                        if(phoneStr.length()!=getEdDirectPhoneNumSize(mBindCard.getCntryNo())){
                            showToast((LanguageUtils.getTrans("77704P")));
                            return;
                        }else{
                            mBindCard.setPhoneNo1(phoneStr);
                        }
                    }else{
                        mBindCard.setPhoneNo1(phoneStr);
                    }
                }
            }
            // This check runs after validation, so the phone may already be written into mBindCard
            // when a tap flagged by ViewUtil.isFastDoubleClick with 300 sends nothing.
            if (ViewUtil.isFastDoubleClick(v, 300)) return;
            PromptManager.getInstance().showProgressDialog(DirectConnectionCardActivity.this);
            // The presenter receives the whole mBindCard, not just the phone.
            mPresenter.getCardBindGetSms(mBindCard);
        } else if (R.id.ed_direct_phone_num == v.getId()) {//清空手机号
            // Clearing the field fires the phone watcher, which sets havePhone to false; the
            // stored phone is cleared as well, so Next must reread the field.
            edDirectPhoneNum.setText("");
            mBindCard.setPhoneNo1("");
            isUpData = true;
        } else if (R.id.tv_direct_country_num == v.getId()) {//选择国别
            showPopSelectCanty();

        } else if (R.id.bt_next_jump == v.getId()) {//下一步
            // The code must be non-empty and at least six characters; both failures show the same
            // toast 77533P. Example: "12345" is rejected.
            String authCode = edDirectAuthCode.getText().toString().trim();
            if(TextUtils.isEmpty(authCode)){
                showToast(LanguageUtils.getTrans("77533P"));
                return;
            }
            if(authCode.length()<6){
                showToast(LanguageUtils.getTrans("77533P"));
                return;
            }
            // The field is reread only when the phone was cleared and mBindCard still holds no
            // phone, which happens when no code was requested since the phone was cleared.
            if (isUpData&&TextUtils.isEmpty(mBindCard.getPhoneNo1())) {//修改过手机号
                String phoneStr = edDirectPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast((LanguageUtils.getTrans("77316P")));
                    return;
                }else {
                    mBindCard.setPhoneNo1(phoneStr);
                }
            }
            PromptManager.getInstance().showProgressDialog(DirectConnectionCardActivity.this);
            mPresenter.cardBindDrctLink(mBindCard, authCode);
        }
    }

    /**
     * The expected phone length comes from JniLib1693289771.cI with this activity, the country
     * code and 852.
     */
    private int getEdDirectPhoneNumSize(String sqdm){
        return JniLib1693289771.cI(this, sqdm, 852);
    }
    /**
     * setFilters replaces any filters already on the phone field with a single length limit of
     * that size.
     */
    private void setEdDirectPhoneNumSize(String sqdm){
        int size = getEdDirectPhoneNumSize(sqdm);
        InputFilter[] filters = {new InputFilter.LengthFilter(size)};
        edDirectPhoneNum.setFilters(filters);
    }

    /**
     * Like the delegating methods below, this passes this activity, its arguments and a fixed int
     * to JniLib1693289771.cV.
     */
    private void setHandlerMsg(BindCard bindCard) {
        JniLib1693289771.cV(this, bindCard, 855);
    }

    private void setNextButtom() {
        JniLib1693289771.cV(this, 856);
    }

    /**
     * Contract callback that the presenter can invoke; the work is handed to JniLib1693289771.cV
     * with the message.
     */
    @Override
    public void showErrorDialog(String msg) {
        JniLib1693289771.cV(this, msg, 850);
    }

    @Override
    public void bindSuccess(BindCard bindCard) {
        JniLib1693289771.cV(this, bindCard, 843);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context that the contract asks for.
        return this;
    }

    @Override
    public void getSms(int type, BindCard bindCard) {
        JniLib1693289771.cV(this, type, bindCard, 845);
    }

    private void setYzButton(TextView mGetAuthCode, int sec) {
        JniLib1693289771.cV(this, mGetAuthCode, sec, 858);
    }

    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 847);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 849);
    }

    private void setTvSms(BindCard bindCard) {
        JniLib1693289771.cV(this, bindCard, 857);
    }

    //选择国别
    private void showPopSelectCanty() {
        JniLib1693289771.cV(this, 859);
    }

    /**
     * Otto calls this for each BindSetPassWordEvent posted between the register in onCreate and
     * the unregister in onDestroy.
     */
    @Subscribe
    public void getBindSetPassWordRe(BindSetPassWordEvent bindSetPassWordEvent) {
        JniLib1693289771.cV(this, bindSetPassWordEvent, 844);
    }

    private void initData() {
        JniLib1693289771.cV(this, 853);
    }

    private BindSetPasswordWindow window;

    protected void hideInput() {
        JniLib1693289771.cV(this, 846);
    }

    /**
     * The timer is null-checked because nothing here guarantees that a countdown was ever started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        EventBus.get().unregister(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Inside this anonymous Handler, this is the Handler rather than the activity, so cV
            // gets the Handler and the message.
            JniLib1693289771.cV(this, msg, 842);
        }
    };

    @Override
    public void showToast(String msg) {
        JniLib1693289771.cV(this, msg, 851);
    }
}
