/*
 * Collects a card number for binding. onCreate sets the layout, registers on the event bus, reads
 * a tag from the intent, looks up and labels the views, disables the next button and then runs
 * initData. Static access$ methods give listener classes and native code the card number, input
 * field, presenter and close action. Input watching, data loading, closing, postCard and
 * bind-success handling are done by native calls, while most other BindView callbacks are empty.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class BindActivity extends BaseActivity implements BindContract.BindView {


    private TextView tvTitle;

    private TextView cardNumber;

    /**
     * Card number shared with listener code through access$100, which reads it, and access$102,
     * which writes it.
     */
    private String cardNum;
    private String repwd;

    private EditText etcardNumber;


    private BindPresenter presenter;

    private Button bindNext;

    private TextView wx;
    private ImageView ivBack;

    private TextView tvHintBind;

    private String tag;

    // Accessors used by the listener classes and native code
    static void access$000(BindActivity activity) {
        activity.closeActivity();
    }

    static String access$100(BindActivity activity) {
        return activity.cardNum;
    }

    /**
     * Returns the value it just stored, so a caller can assign the card number and use it in one
     * expression.
     */
    static String access$102(BindActivity activity, String cardNum) {
        activity.cardNum = cardNum;
        return cardNum;
    }

    static EditText access$200(BindActivity activity) {
        return activity.etcardNumber;
    }

    static BindPresenter access$300(BindActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bindcard);
        EventBus.get().register(this);
        tag = getIntent().getStringExtra("tag");
        // initView must run first. setBtnback dereferences bindNext, which is only looked up
        // there, so reversing these calls would throw a NullPointerException.
        initView();
        // The next button starts disabled before any data is loaded.
        setBtnback(false);
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77336P",""));
        cardNumber = findViewById(R.id.card_number);
        wx = findViewById(R.id.wx);
        wx.setText(LanguageUtils.getTrans("77319P",""));
        etcardNumber = findViewById(R.id.etcard_number);

        bindNext = findViewById(R.id.bind_next);
        bindNext.setText(LanguageUtils.getTrans("77277P",""));
        tvHintBind = findViewById(R.id.tv_hint_bind);
        // The hint text depends on the global QR-code flag, which chooses between two translation
        // keys.
        if (UserStatusManager.isQrCode == true) {
            tvHintBind.setText(LanguageUtils.getTrans("77914P",""));
        } else {
            tvHintBind.setText(LanguageUtils.getTrans("77344P",""));
        }

        //设置监听
        inputLisenter();
    }

    /**
     * Enabled state, clickability and background are switched together, so the button's look
     * always matches whether it accepts taps.
     */
    final void setBtnback(boolean bl) {
        if (bl) {
            //设置下一步按钮可点击
            bindNext.setEnabled(true);
            bindNext.setClickable(true);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            //设置下一步按钮不可点击
            bindNext.setEnabled(false);
            bindNext.setClickable(false);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private void closeActivity() {
        JniLib1693289771.cV(this, 614);
    }

    private void initData() {
        JniLib1693289771.cV(this, 615);
    }

    private void inputLisenter() {
        JniLib1693289771.cV(this, 616);
    }

    private void setInternation() {
        JniLib1693289771.cV(this, 617);
    }

    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 609);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 613);
    }


    /**
     * Empty: presenter toast messages are not shown here. Several other BindView result callbacks
     * below, including onFailure, are empty as well, so those results are dropped on this screen.
     */
    @Override
    public void showToast(String s) {

    }

    /**
     * Returns the activity itself as the Context the presenter works with.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getCardList(CardListBean bean) {

    }

    @Override
    public void getSms(BindCard bean) {

    }

    @Override
    public void authSafeDate(BindCard bindCard) {

    }

    @Override
    public void authSms(BindCard bean) {

    }

    /**
     * Unlike the empty callbacks around it, postCard hands the returned BindCard to native code.
     */
    @Override
    public void postCard(BindCard bean) {
        JniLib1693289771.cV(this, bean, 612);
    }

    @Override
    public void postPwd(BindCard bean) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1693289771.cV(this, event, 608);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 610);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-handling result, that is whether the event was consumed, comes straight from the
        // native cZ call.
        return JniLib1693289771.cZ(this, keyCode, event, 611);
    }
}
