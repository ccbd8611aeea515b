/*
 * Credit-card binding screen: the user fills a secure input field and the date field et_date,
 * accepts the agreement and requests an SMS code. initView builds the widgets, the agreement link
 * and the secure field, then isClick disables the bind button and starts watching et_date.
 * initData then creates the presenter and attaches the package-level listeners, which reach
 * private state through the static accessors. The bind button is enabled only when a check finds
 * both inputs non-empty, and unchecking the agreement box disables it. Presenter results come back
 * through the BindCreditView callbacks, and a BindEvent on the bus finishes the page.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.utils.ToastUtils;
import com.icbc.pay.function.auto.contract.BindCreditContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindCreditPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;
import com.squareup.otto.Subscribe;

/**
 * 绑定信用卡页面
 */

public class BindCreditActivity extends BaseActivity implements BindCreditContract.BindCreditView {
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView hint;                 //安全键盘提示图标
    private safeEditText editText;                //安全键盘
    private Button bindCarddate;            //绑定按钮
    private TextView agreement;             //协议文本
    private TextView wx;
    private EditText et_date;               //信用卡安全日期
    private TextView hint_content;           //安全键盘提示内容
    private TextView card_number;           //卡号
    private TextView tv_Phone_num;          //手机号
    private TextView tv_Phone;
    private TextView tv_carddate;           //信用卡有效期文本
    private PopupWindow hintpop;             //安全键盘提示信息弹窗
    private View hintView;                   //安全键盘提示信息弹窗布局
    private BindCreditPresenter presenter;   //发送短信验证码
    /**
     * Agreement title and body come from the "title" and "content" extras. The title is shown
     * inside 《》, and the body is passed to AgreementShowActivity.
     */
    private String agreetitle;
    private String agreecontent;
    /**
     * Phone number from the "phone" extra; shown in tv_Phone_num and sent as the first SMS request
     * parameter.
     */
    private String phone;
    private CheckBox agreeProvisionChk;
    private int flag = 0;
    private int flag2 = 0;
    /**
     * Written by BindCreditAgreeListener: 1 while the agreement box is checked and 0 after it is
     * unchecked; it starts at 1.
     */
    private int flag3 = 1;
    /**
     * Agreement sentence exactly as displayed; BindCreditClickListener3 also sends it as the third
     * SMS request parameter.
     */
    private String agreeContents = "";

    /**
     * 供监听类访问的方法
     */
    static void checkEnable(BindCreditActivity activity) {
        activity.isEnble();
    }

    /**
     * Lets the checkbox listener disable the button directly, without the two-field check.
     */
    static void updateButton(BindCreditActivity activity, boolean isSupport) {
        activity.setBtnback(isSupport);
    }

    static void openHint(BindCreditActivity activity) {
        activity.showHint();
    }

    static int setFlag3(BindCreditActivity activity, int flag3) {
        activity.flag3 = flag3;
        return flag3;
    }

    static BindCreditPresenter getPresenter(BindCreditActivity activity) {
        return activity.presenter;
    }

    static String getPhone(BindCreditActivity activity) {
        return activity.phone;
    }

    static String getAgreeContents(BindCreditActivity activity) {
        return activity.agreeContents;
    }

    static TextView getCardDateView(BindCreditActivity activity) {
        return activity.tv_carddate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_credit_card);
        agreetitle = getIntent().getStringExtra("title");
        agreecontent = getIntent().getStringExtra("content");
        phone = getIntent().getStringExtra("phone");

        //注册本类
        EventBus.get().register(this);
        if ("".equals(phone)) {
            phone = "";
        }
        // FLAG_SECURE keeps the entered card data out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // initView must run before initData, because initData attaches listeners to the views
        // found there.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77336P", ""));
        wx = findViewById(R.id.wx);
        hint_content = findViewById(R.id.hint_content);
        tv_Phone_num = findViewById(R.id.tv_phone_name);
        tv_Phone = findViewById(R.id.tv_phone);
        tv_Phone.setText(LanguageUtils.getTrans("78973P"));
        tv_Phone_num.setText(phone);
        card_number = findViewById(R.id.card_number);
        agreement = findViewById(R.id.agreement);
        tv_carddate = findViewById(R.id.tv_carddate);
        hint = findViewById(R.id.hint);
        et_date = findViewById(R.id.et_date);
        et_date.setHint(LanguageUtils.getTrans("77274P", ""));
        editText = findViewById(R.id.et_number);
        agreeProvisionChk = findViewById(R.id.agree_provision_chk);
        bindCarddate = findViewById(R.id.bind_carddate);
        bindCarddate.setText(LanguageUtils.getTrans("77277P", ""));
        // The translated template marks where the title goes with "_". For example, "A_B" with
        // title T gives "A《T》B", and "A_" splits to just ["A"], giving "A《T》". When there are more
        // than two parts, only the first is kept.
        String text = LanguageUtils.getTrans("77346P", "");
        if(text.contains("_") && !TextUtils.isEmpty(text)){
            String texts[] = text.split("_");
            if(texts.length != 0 && texts.length == 2){
                agreeContents = texts[0]+"《"+agreetitle+"》"+texts[1];
            }else {
                agreeContents = texts[0]+"《"+agreetitle+"》";
            }
            SpannableString spannableString = new SpannableString(agreeContents);
            // Both spans run from the first 《 to just past the first 》, so only the bracketed
            // title is coloured and clickable.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)), agreeContents.indexOf("《"),agreeContents.indexOf("》")+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                /**
                 * 去掉超链接的下划线
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
                /**
                 * (点击)
                 */
                @Override
                public void onClick(View widget) {
                    // The tapped link opens AgreementShowActivity with the agreement body from the
                    // intent, not the displayed sentence.
                    Intent intent = new Intent(BindCreditActivity.this, AgreementShowActivity.class);
                    intent.putExtra("content", agreecontent);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
                }
            }, agreeContents.indexOf("《"),agreeContents.indexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());

        }else {
            // With no "_", the template is shown unchanged with no link, and that plain text
            // becomes agreeContents.
            agreeContents = text;
            agreement.setText(text);
        }
        SafeEditTextUtils.initSafeEditText(3, R.color.white, editText, getApplicationContext(), new SafeEditTextUtils.TextChangeListener() {
            /**
             * 监听键盘隐藏显示
             */
            @Override
            public void onKeyBoardShow(safeEditText safeEditText, boolean isShowing, int type) {

            }
            /**
             * 密码长度大于0时点亮确定按钮，等于0时暗淡确定按钮
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as isEnble, checked by length: both the secure field and et_date need
                // at least one character.
                int len = editText.length();
                if (len > 0 && et_date.length() > 0) {
                    setBtnback(true);
                } else {
                    setBtnback(false);
                }
            }
        });
        // Disables the button before any input, then watches et_date, the second field the enable
        // rule depends on.
        isClick();
    }

    /**
     * 设置确定按钮点击事件
     */
    private void setBtnback(boolean isSupport) {
        // Enabled, clickable and focusable are switched together with the background, so the
        // button's look matches its state.
        if (isSupport) {
            bindCarddate.setEnabled(true);
            bindCarddate.setClickable(true);
            bindCarddate.setFocusable(true);

            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindCarddate.setEnabled(false);
            bindCarddate.setClickable(false);
            bindCarddate.setFocusable(false);
            bindCarddate.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    /**
     * 显示安全键盘提示信息
     */
    private void showHint() {
        editText.closeKeyBoard();

        // The popup and its layout are built on first use and reused on later calls.
        if (hintpop == null) {
            hintView = View.inflate(BindCreditActivity.this, R.layout.pop_safe_hint, null);
            hintpop = new PopupWindow(hintView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView hint = hintView.findViewById(R.id.hint);
            ImageView dismis = hintView.findViewById(R.id.dismis);
            hint.setText(LanguageUtils.getTrans("77325P", ""));
            dismis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintpop.dismiss();
                }
            });
            // The popup is focusable, and outside touches do not close it, so the dismis icon is
            // the close control set up here.
            hintpop.setFocusable(true);
            hintpop.setOutsideTouchable(false);
        }
        // The window is dimmed to half opacity while the popup is shown. The dismiss listener, set
        // again on every call, restores full opacity.
        darkenBackground(0.5F);
        hintpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1F);
            }
        });
        hintpop.showAtLocation(ivBack, Gravity.CENTER,0,0);
    }
    /**
     * 设置窗口透明度
     */
    private void darkenBackground(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Full opacity clears FLAG_FORCE_NOT_FULLSCREEN, and any dimmed value sets it.
        // setAttributes is needed for the changed alpha to take effect.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化数据，设置点击事件
     */
    private void initData() {
        // The presenter is created here, after initView, so the bind-button listener can reach it
        // through getPresenter.
        presenter = new BindCreditPresenter(this);
        agreeProvisionChk.setOnCheckedChangeListener(new BindCreditAgreeListener(BindCreditActivity.this));
        ivBack.setOnClickListener(new BindCreditClickListener1(BindCreditActivity.this));
        hint.setOnClickListener(new BindCreditClickListener2(BindCreditActivity.this));
        bindCarddate.setOnClickListener(new BindCreditClickListener3(BindCreditActivity.this));
    }

    private void isClick() {
        setBtnback(false);
        et_date.addTextChangedListener(new BindCreditInputWatcher(BindCreditActivity.this));
    }

    /**
     * 判断按钮是否可点击
     */
    private void isEnble() {
        // Reads both text fields on every call, so any listener can run it again after a change.
        if (TextUtils.isEmpty(editText.getText().toString()) || TextUtils.isEmpty(et_date.getText().toString())) {
            setBtnback(false);
        } else {
            setBtnback(true);
        }

    }

    private void setInternation() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void releaseMsgView() {
        // The dialog offers only a confirm action, which closes this page; cancel does nothing.
        MessageDialog.showMessageNoCancel(getString(R.string.tips), getString(R.string.finish_bind),
                getString(R.string.finish),
                new MessageDialog.OnMessageListener() {
                    @Override
                    public void onEnsureClick() {
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * The BindCreditView callbacks with empty bodies do nothing on this screen.
     */
    @Override
    public void postCard(BindCard bindCard) {
    }

    @Override
    public void postPwd(BindCard bindCard) {
    }

    @Override
    public void getCardList(CardListBean cardListBean) {

    }

    @Override
    public void authSafeDate(BindCard bindCard) {

        //安全日期正确跳转下一页 输入短信验证码页面
        Intent itnext = new Intent(BindCreditActivity.this, MessageValidationActivity.class);
        // The whole BindCard result is forwarded under the "BindCard" extra key.
        itnext.putExtra("BindCard", bindCard);
        startActivity(itnext);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    @Override
    public void authSms(BindCard bindCard) {
    }

    @Override
    public void getSms(BindCard bindCard) {

    }

    /**
     * 绑定失败
     */
    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void lockMsgView() {

    }

    @Subscribe
    public void getBindSuccess(BindEvent bindEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops this activity.
        EventBus.get().unregister(this);
    }
}
