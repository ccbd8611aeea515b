/*
 * Screen for the SMS check and new password step of the password reset flow. onCreate marks the
 * window secure and registers on the EventBus. It reads the country, phone and tag extras, builds
 * the views with the bind button disabled, then runs setInternation and initData. setTypeSelect
 * opens a full-screen popup with two password fields, wired to numbered listener classes that read
 * and write this activity's state through the static access methods. As a RePwdContract.rePwdview
 * it handles getSms, onAuthSms and onRePostpwd, and keeps the other presenter callbacks empty.
 */
package com.icbc.pay.function.repassword;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScreenUtil;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.function.repassword.contract.RePwdContract;
import com.icbc.pay.function.repassword.entity.RePassBean;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.function.repassword.presenter.RePwdPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.utils.serviceUtils;

public class PwdAuthActivity
        extends BaseActivity
        implements RePwdContract.rePwdview
{
    AdaptKeyboardLayout aklayout;
    private Button bindCard;
    private TextView cardName;
    private TextView cardNumber;
    private String country;
    private CloseEvent event;
    private TextView getYz;
    private TextView hint_content;
    private ImageView ivBack;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Built while fields are initialised and given this activity, so it exists before onCreate
     * runs.
     */
    private Handler handler = new PwdAuthActivity$1(this);
    private int countDown = 0;
    /**
     * Flag that the listeners read through access$300 and set through access$302.
     */
    private boolean isgetsms = false;
    private TextView phoneNumber;
    private EditText phoneName;
    private String phone;
    private PopupWindow pwdpop;
    private RePwdPresenter presenter;
    private TextView quNumber;
    private int form = 0;
    private TextView quhao;
    RelativeLayout roo1;
    PwdintercepeterView roo2;
    private TextView smsmess;
    /**
     * The two string arrays and the pwd, pwd2 and one_pwd strings are read by the listeners
     * through the access$800 to access$1200 accessors.
     */
    String[] pwdText1;
    String[] pwdText2;
    String pwd2;
    View pwdView;
    int showId;
    private String tag;
    private TextView tvTitle;
    private TextView wx;
    String pwd;
    String one_pwd;

    // Accessors used by the natively implemented listeners
    static String access$000(PwdAuthActivity activity)
    {
        return activity.tag;
    }

    static CloseEvent access$100(PwdAuthActivity activity)
    {
        return activity.event;
    }

    static String access$1000(PwdAuthActivity activity)
    {
        return activity.pwd;
    }

    static String[] access$1100(PwdAuthActivity activity)
    {
        return activity.pwdText2;
    }

    static String access$1200(PwdAuthActivity activity)
    {
        return activity.pwd2;
    }

    /**
     * Gives the listeners access to the private equalsPwd, which returns the boolean from
     * JniLib1693289771.cZ.
     */
    static boolean access$1400(PwdAuthActivity activity, String first, String second)
    {
        return activity.equalsPwd(first, second);
    }

    static CountDownTimerUtils access$1500(PwdAuthActivity activity)
    {
        return activity.mCountDownTimerUtils;
    }

    static PopupWindow access$200(PwdAuthActivity activity)
    {
        return activity.pwdpop;
    }

    static boolean access$300(PwdAuthActivity activity)
    {
        return activity.isgetsms;
    }

    /**
     * Sets the field and returns the new value, so a listener can use the call as an expression,
     * the same way a Java assignment works.
     */
    static boolean access$302(PwdAuthActivity activity, boolean isgetsms)
    {
        activity.isgetsms = isgetsms;
        return isgetsms;
    }

    static RePwdPresenter access$400(PwdAuthActivity activity)
    {
        return activity.presenter;
    }

    static EditText access$500(PwdAuthActivity activity)
    {
        return activity.phoneName;
    }

    static String[] access$800(PwdAuthActivity activity)
    {
        return activity.pwdText1;
    }

    static String access$900(PwdAuthActivity activity)
    {
        return activity.one_pwd;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pwd_auth);
        // FLAG_SECURE: keep the password screen out of screenshots
        getWindow().addFlags(8192);
        // Registers for bus events such as CloseEvent for as long as this activity is alive.
        EventBus.get().register(this);
        // The extra keys here are "country" and "phone", unlike the "cntryNo" and "phoneNo" that
        // IDCardActivity reads, so callers must use these names.
        this.country = getIntent().getStringExtra("country");
        this.phone = getIntent().getStringExtra("phone");
        this.tag = getIntent().getStringExtra("tag");
        // initView has to come first, because setInternation and initData run after the views are
        // found.
        initView();
        setInternation();
        initData();
    }

    private void initView()
    {
        this.ivBack = ((ImageView)findViewById(R.id.iv_back));
        this.tvTitle = ((TextView)findViewById(R.id.tv_title));
        this.hint_content = ((TextView)findViewById(R.id.hint_content));
        this.quhao = ((TextView)findViewById(R.id.quhao));
        this.quNumber = ((TextView)findViewById(R.id.qu_number));
        this.cardNumber = ((TextView)findViewById(R.id.card_number));
        this.phoneNumber = ((TextView)findViewById(R.id.phone_number));
        this.cardName = ((TextView)findViewById(R.id.card_name));
        this.phoneName = ((EditText)findViewById(R.id.phone_name));
        this.getYz = ((TextView)findViewById(R.id.getYz));
        this.wx = ((TextView)findViewById(R.id.wx));
        this.smsmess = ((TextView)findViewById(R.id.smsmess));
        this.bindCard = ((Button)findViewById(R.id.bind_card));
        // The area code and phone from the extras are shown as they are; a missing extra passes
        // null to setText.
        this.quNumber.setText(this.country);
        this.phoneNumber.setText(this.phone);
        inputLisenter();
        // Called only after bindCard has been looked up above, because setBtnback uses it.
        setBtnback(false);
    }

    /**
     * Inflates pop_password into a PopupWindow sized -1 by -1 (MATCH_PARENT in both directions).
     * It fills the labels from LanguageUtils and styles two PayPwdEditText fields the same way. It
     * wires their keyboard and finish listeners, then shows the popup at the bottom of the window.
     */
    private void setTypeSelect()
    {
        this.pwdView = View.inflate(this, R.layout.pop_password, null);
        ScreenUtil.getScreenWidth();
        ScreenUtil.getScreenHeight();
        serviceUtils.getKeyBoardHeight(this);
        this.pwdpop = new PopupWindow(this.pwdView, -1, -1);
        TextView tvDead = (TextView)this.pwdView.findViewById(R.id.dead);
        this.aklayout = ((AdaptKeyboardLayout)this.pwdView.findViewById(R.id.ak_layout));
        ImageView ivClose = (ImageView)this.pwdView.findViewById(R.id.close);
        TextView tvNoNum = (TextView)this.pwdView.findViewById(R.id.noNum);
        TextView tvPopTitle = (TextView)this.pwdView.findViewById(R.id.tv_pop_title);
        TextView tvSet = (TextView)this.pwdView.findViewById(R.id.set);
        this.roo1 = ((RelativeLayout)this.pwdView.findViewById(R.id.root_));
        this.roo2 = ((PwdintercepeterView)this.pwdView.findViewById(R.id.root_1));
        TextView tvWx = (TextView)this.pwdView.findViewById(R.id.wx);
        TextView tvAgainSet = (TextView)this.pwdView.findViewById(R.id.againset);
        tvSet.setText(LanguageUtils.getTrans("77266P", ""));
        tvPopTitle.setText(LanguageUtils.getTrans("77266P", ""));
        tvAgainSet.setText(LanguageUtils.getTrans("77267P", ""));
        tvWx.setText(LanguageUtils.getTrans("77341P", ""));
        tvDead.setText(LanguageUtils.getTrans("77570P", ""));
        tvNoNum.setText(LanguageUtils.getTrans("77569P", ""));
        PayPwdEditText passView = (PayPwdEditText)this.pwdView.findViewById(R.id.passView);
        PayPwdEditText passViewTwo = (PayPwdEditText)this.pwdView.findViewById(R.id.passViewTwo);
        passView.initStyle(R.drawable.edit_num_bg, 6, 0.33F, R.color.pop_title_text, R.color.pop_title_text, 20);
        passViewTwo.initStyle(R.drawable.edit_num_bg, 6, 0.33F, R.color.pop_title_text, R.color.pop_title_text, 20);
        passView.setFocus();
        this.roo1.setBackgroundResource(R.drawable.pop_button_bg_pwd);

        // The height returned by the first field is passed to AdaptKeyboardLayout together with
        // the passViewTwo and ll_p_bg ids for its safe keyboard.
        int focusHeight = passView.setFocusAndHeight();
        this.aklayout.setSafeKeyBoardShow(true, R.id.passViewTwo, R.id.ll_p_bg, focusHeight);
        // The first field's listeners also receive passViewTwo, so both fields are known when the
        // first entry happens; the second field's listeners get only itself.
        passView.setSafeEditKeyBoardListener(new PwdAuthActivity$5(this, tvDead, tvNoNum, passView, passViewTwo));
        passViewTwo.setSafeEditKeyBoardListener(new PwdAuthActivity$6(this, tvDead, tvNoNum, passViewTwo));
        passView.setOnTextFinishListener(new PwdAuthActivity$7(this, tvNoNum, tvDead, passView, passViewTwo));
        passViewTwo.setOnTextFinishListener(new PwdAuthActivity$8(this, tvDead, tvNoNum, passViewTwo));
        ivClose.setOnClickListener(new PwdAuthActivity$9(this));
        this.pwdpop.setOnDismissListener(new PwdAuthActivity$10(this));
        // Focusable lets the popup's fields take input, and outside touches are not sent to the
        // popup.
        this.pwdpop.setFocusable(true);
        this.pwdpop.setOutsideTouchable(false);
        popOutShadow(this.pwdpop);
        // Gravity 80 is Gravity.BOTTOM, with x and y offsets of 0, anchored to the view that
        // currently has focus.
        this.pwdpop.showAtLocation(getCurrentFocus(), 80, 0, 0);
    }

    /**
     * Enabled state, clickability and background of bindCard always change together: true gives
     * btn_nextshape and false gives btn_next_shape_disabled.
     */
    final void setBtnback(boolean paramBoolean)
    {
        if (paramBoolean)
        {
            this.bindCard.setEnabled(true);
            this.bindCard.setClickable(true);
            this.bindCard.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
            return;
        }
        this.bindCard.setEnabled(false);
        this.bindCard.setClickable(false);
        this.bindCard.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
    }

    /**
     * Comparison of the two strings; the result is whatever JniLib1693289771.cZ returns for them.
     */
    private boolean equalsPwd(String paramString1, String paramString2)
    {
        return JniLib1693289771.cZ(this, paramString1, paramString2, 2199);
    }

    /**
     * getYz, initData, inputLisenter, onGetSms, popOutShadow, setInternation and showsmsMess each
     * pass their arguments and a fixed integer to JniLib1693289771.cV.
     */
    private void getYz(TextView paramTextView)
    {
        JniLib1693289771.cV(this, paramTextView, 2200);
    }

    private void initData()
    {
        JniLib1693289771.cV(this, 2201);
    }

    private void inputLisenter()
    {
        JniLib1693289771.cV(this, 2202);
    }

    private void onGetSms()
    {
        JniLib1693289771.cV(this, 2203);
    }

    private void popOutShadow(PopupWindow paramPopupWindow)
    {
        JniLib1693289771.cV(this, paramPopupWindow, 2204);
    }

    private void setInternation()
    {
        JniLib1693289771.cV(this, 2205);
    }

    private void showsmsMess(String paramString, TextView paramTextView, boolean paramBoolean)
    {
        JniLib1693289771.cV(this, paramString, paramTextView, paramBoolean, 2206);
    }

    /**
     * Empty, because card checks are handled on IDCardActivity and not here.
     */
    @Override
    public void authInputCard(RePassBean paramRePassBean) {}

    @Override
    public Context getContext()
    {
        return this;
    }

    /**
     * getSms, onAuthSms and onRePostpwd are the presenter results this screen acts on; each hands
     * its RePassBean to JniLib1693289771.cV.
     */
    @Override
    public void getSms(RePassBean paramRePassBean)
    {
        JniLib1693289771.cV(this, paramRePassBean, 2191);
    }

    /**
     * hideInput, lockMsgView, onDestroy, onWeakPwdWarning and releaseMsgView pass only this
     * activity and a fixed integer to JniLib1693289771.cV.
     */
    protected void hideInput()
    {
        JniLib1693289771.cV(this, 2192);
    }

    @Override
    public void lockMsgView()
    {
        JniLib1693289771.cV(this, 2193);
    }

    @Override
    public void onAuthSms(RePassBean paramRePassBean)
    {
        JniLib1693289771.cV(this, paramRePassBean, 2194);
    }

    @Override
    protected void onDestroy()
    {
        JniLib1693289771.cV(this, 2195);
    }

    /**
     * onFirstRequest, onGetHelp and showToast are empty, so those callbacks have no effect on this
     * screen.
     */
    @Override
    public void onFirstRequest(RePassBean paramRePassBean) {}

    @Override
    public void onGetHelp(RePassBean paramRePassBean) {}

    @Override
    public void onRePostpwd(RePassBean paramRePassBean)
    {
        JniLib1693289771.cV(this, paramRePassBean, 2196);
    }

    public void onWeakPwdWarning()
    {
        JniLib1693289771.cV(this, 2197);
    }

    @Override
    public void releaseMsgView()
    {
        JniLib1693289771.cV(this, 2198);
    }

    @Override
    public void showToast(String paramString) {}
}
