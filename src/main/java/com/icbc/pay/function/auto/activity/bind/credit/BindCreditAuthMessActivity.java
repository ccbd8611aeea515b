/*
 * Drives the SMS-verification step of binding a credit card. onCreate registers on the event bus,
 * reads the phone extra, blocks screen capture, builds the views and leaves the next button
 * disabled until something calls setBtnback(true). As a BindCreditContract.BindCreditView it
 * receives presenter callbacks such as getSms, authSms, postPwd, lockMsgView and releaseMsgView.
 * setTypeSelect opens a popup with two password boxes. The listeners for those boxes live in
 * separate same-package classes and reach the private popup, text arrays and password strings
 * through the static access methods, comparing the two entries with equalsPwd.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.common.view.PwdintercepeterView;
import com.icbc.pay.function.auto.contract.BindCreditContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindCreditPresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScreenUtil;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.utils.serviceUtils;

//认证短信
public class BindCreditAuthMessActivity extends BaseActivity implements BindCreditContract.BindCreditView {
    /**
     * Assigned in setTypeSelect from the popup layout, not from the activity layout.
     */
    AdaptKeyboardLayout aklayout;
    private ImageView ivBack;//返回键
    private TextView tvTitle;
    private EditText etcardNumber;
    private TextView getYz;
    private TextView cardNumber;
    private TextView smsmess;
    /**
     * Starts disabled, and setBtnback changes its enabled state, clickable state and background
     * together.
     */
    private Button bindNext;
    private BindCreditPresenter presenter;
    private CountDownTimerUtils mCountDownTimerUtils;
    private int countDown;
    private String two_pwd;
    /**
     * Comes from the caller's "phone" intent extra; getStringExtra gives null when that extra is
     * absent.
     */
    private String phone;
    /**
     * Built by setTypeSelect and given to the listener classes through access$000.
     */
    private PopupWindow pwdpop;
    String one_pwd;
    /**
     * Text arrays for the first and repeat entries, which the popup listeners read through
     * access$400 and access$700.
     */
    String[] pwdText1;
    String[] pwdText2;
    String pwd;
    String pwd2;
    int showId;
    private View pwdView;
    /**
     * Created when the instance is constructed, with this activity as argument, so it already
     * exists before onCreate runs.
     */
    private Handler handler = new BindCreditAuthMessActivity$1(this);

    // 供同包的监听类访问私有成员
    static PopupWindow access$000(BindCreditAuthMessActivity activity) {
        return activity.pwdpop;
    }

    static EditText access$100(BindCreditAuthMessActivity activity) {
        return activity.etcardNumber;
    }

    /**
     * Lets a popup listener compare two entries with the private equalsPwd; the boolean comes
     * straight from that method.
     */
    static boolean access$1000(BindCreditAuthMessActivity activity, String first, String second) {
        return activity.equalsPwd(first, second);
    }

    static BindCreditPresenter access$200(BindCreditAuthMessActivity activity) {
        return activity.presenter;
    }

    /**
     * Lets a listener switch the next button on or off without touching the private button field.
     */
    static void access$300(BindCreditAuthMessActivity activity, boolean enabled) {
        activity.setBtnback(enabled);
    }

    static String[] access$400(BindCreditAuthMessActivity activity) {
        return activity.pwdText1;
    }

    static String access$500(BindCreditAuthMessActivity activity) {
        return activity.one_pwd;
    }

    static String access$600(BindCreditAuthMessActivity activity) {
        return activity.pwd;
    }

    static String[] access$700(BindCreditAuthMessActivity activity) {
        return activity.pwdText2;
    }

    static String access$800(BindCreditAuthMessActivity activity) {
        return activity.pwd2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindcredit_authsms);
        // Registering here lets the @Subscribe method getBindSuccess receive BindEvent posts while
        // this instance stays registered.
        EventBus.get().register(this);
        Intent intent = getIntent();
        // Read before initView and initData run, so the value is already in place for them.
        phone = intent.getStringExtra("phone");
        // The flag covers the whole window, so every view built afterwards, the code field
        // included, falls under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);  //防截屏
        initView();
        // Keeps the next button disabled going into initData.
        setBtnback(false);
        initData();
    }


    /**
     * Looks up the views of activity_bindcredit_authsms and fills the title, code-request and next
     * labels from LanguageUtils keys with an empty default. It then disables the next button and
     * attaches the input watcher last, once every view is found.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(LanguageUtils.getTrans("77336P", ""));
        cardNumber = (TextView) findViewById(R.id.card_number);
        smsmess = (TextView) findViewById(R.id.smsmess);
        etcardNumber = (EditText) findViewById(R.id.etcard_number);
        bindNext = (Button) findViewById(R.id.bind_next);
        getYz = (TextView) findViewById(R.id.getYz);
        getYz.setText(LanguageUtils.getTrans("77293P", ""));
        bindNext.setText(LanguageUtils.getTrans("77277P", ""));
        setBtnback(false);
        inputLisenter();
    }

    // 以下方法体由本地库实现
    //检测输入框的变化
    private void inputLisenter() {
        JniLib1693289771.cV(this, 831);
    }


    /**
     * true turns on enabled and clickable and uses btn_nextshape; false turns both off and uses
     * btn_next_shape_disabled, so the button's look matches its state.
     */
    private void setBtnback(boolean bl) {
        if (bl) {
            bindNext.setEnabled(true);
            bindNext.setClickable(true);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            bindNext.setEnabled(false);
            bindNext.setClickable(false);
            bindNext.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private void initData() {
        JniLib1693289771.cV(this, 830);
    }

    /**
     * Reached by the popup listeners through access$1000 to decide whether the two password
     * entries agree.
     */
    private boolean equalsPwd(String first, String second) {
        return JniLib1693289771.cZ(this, first, second, 827);
    }

    private void getSms() {
        JniLib1693289771.cV(this, 828);
    }

    private void getYz(TextView view) {
        JniLib1693289771.cV(this, view, 829);
    }

    private void popOutShadow(PopupWindow window) {
        JniLib1693289771.cV(this, window, 832);
    }

    private void setInternation() {
        JniLib1693289771.cV(this, 833);
    }

    /**
     * The otto bus calls this for each BindEvent post because onCreate registered the instance.
     */
    @Subscribe
    public void getBindSuccess(BindEvent e) {
        JniLib1693289771.cV(this, e, 819);
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void authSms(BindCard bindcard) {
        JniLib1693289771.cV(this, bindcard, 818);
    }

    @Override
    public void authSafeDate(BindCard bindcard) {

    }


    @Override
    public void getSms(BindCard bindCard) {
        JniLib1693289771.cV(this, bindCard, 820);
    }




    @Override
    public void getCardList(CardListBean cardListBean) {

    }

    @Override
    public void postPwd(BindCard bindCard) {
        JniLib1693289771.cV(this, bindCard, 824);
    }

    @Override
    public void postCard(BindCard bindCard) {

    }


    private void setTypeSelect() {
        // The popup content is inflated on its own, without a parent, so its views are found
        // through pwdView and not through the activity.
        pwdView = View.inflate(this, R.layout.pop_password, null);
        int mWidth = ScreenUtil.getScreenWidth();
        int mHeight = ScreenUtil.getScreenHeight();
        int keyboardHeight = serviceUtils.getKeyBoardHeight(this);
        // Width is the screen width less 40dp, and height is the screen height less the keyboard
        // height less 20dp. For example, on a 1080x1920 screen with an 800 px keyboard, where 40dp
        // and 20dp come to 120 and 60 px, the popup is 960 by 1060.
        pwdpop = new PopupWindow(pwdView, mWidth - PayPwdEditText.dip2px(this, 40), mHeight
                - keyboardHeight - PayPwdEditText.dip2px(this, 20));
        TextView tv_dead = (TextView) pwdView.findViewById(R.id.dead);
        aklayout = (AdaptKeyboardLayout) pwdView.findViewById(R.id.ak_layout);
        ImageView close = (ImageView) pwdView.findViewById(R.id.close);
        TextView noNum = (TextView) pwdView.findViewById(R.id.noNum);
        TextView tvPopTitle = (TextView) pwdView.findViewById(R.id.tv_pop_title);
        TextView set = (TextView) pwdView.findViewById(R.id.set);
        TextView wx = (TextView) pwdView.findViewById(R.id.wx);
        TextView againset = (TextView) pwdView.findViewById(R.id.againset);
        RelativeLayout root = (RelativeLayout) pwdView.findViewById(R.id.root_);
        PwdintercepeterView root_1 = (PwdintercepeterView) pwdView.findViewById(R.id.root_1);

        // The set label and the popup title use the same translation key, so they show the same
        // text.
        set.setText(LanguageUtils.getTrans("77266P", ""));
        tvPopTitle.setText(LanguageUtils.getTrans("77266P", ""));
        againset.setText(LanguageUtils.getTrans("77267P", ""));
        wx.setText(LanguageUtils.getTrans("77341P", ""));
        tv_dead.setText(LanguageUtils.getTrans("77570P", ""));
        noNum.setText(LanguageUtils.getTrans("77569P", ""));

        PayPwdEditText passView = (PayPwdEditText) pwdView.findViewById(R.id.passView);
        PayPwdEditText passViewTwo = (PayPwdEditText) pwdView.findViewById(R.id.passViewTwo);

        // Both boxes get identical styling, so the first entry and the repeat entry look alike.
        passView.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        passViewTwo.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);
        // Focus goes to the first box, so entry starts there.
        passView.setFocus();
        root.setBackgroundResource(R.drawable.pop_button_bg_pwd);
        // The first box's keyboard listener receives both boxes and both tip views, so it can act
        // on the second box too; the second box's listener gets only root_1 and its own box.
        passView.setSafeEditKeyBoardListener(new BindCreditAuthMessActivity$6(this, root_1, root, passView, passViewTwo,
                tv_dead, noNum));


        passViewTwo.setSafeEditKeyBoardListener(new BindCreditAuthMessActivity$7(this, root_1, passViewTwo));

        // The first box's finish listener is also given the second box and both tips, while the
        // second box's listener gets the tips and its own box.
        passView.setOnTextFinishListener(new BindCreditAuthMessActivity$8(this, noNum, tv_dead, root_1, passViewTwo, passView));

        passViewTwo.setOnTextFinishListener(new BindCreditAuthMessActivity$9(this, tv_dead, noNum, passViewTwo));


        close.setOnClickListener(new BindCreditAuthMessActivity$10(this));

        pwdpop.setOnDismissListener(new BindCreditAuthMessActivity$11(this));

        // Focusable lets the popup take key input, and with outside touches off, tapping outside
        // does not dismiss it.
        pwdpop.setFocusable(true);//要获取焦点。
        pwdpop.setOutsideTouchable(false);//以外不消失。
        // The shadow is applied before the popup is shown.
        popOutShadow(pwdpop);
        // ivBack only supplies the window to attach to; the popup sits at the top of the screen,
        // 50dp down.
        pwdpop.showAtLocation(ivBack, Gravity.TOP, 0, PayPwdEditText.dip2px(this, 50));
    }



    //隐藏input
    protected void hideInput() {
        JniLib1693289771.cV(this, 821);
    }

    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 822);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 825);
    }




    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 823);
    }

    @Override
    public void showToast(String message) {
        JniLib1693289771.cV(this, message, 826);
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter side as the context.
        return this;
    }
}
