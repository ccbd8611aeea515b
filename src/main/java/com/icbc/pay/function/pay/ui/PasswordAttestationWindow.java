/*
 * Popup window for entering the payment password, built on BaseCommonPopWindow. onViewCreated
 * binds the layout, registers on the EventBus and creates a PasswordAttestationPresenter when none
 * exists yet. The two-argument constructor instead attaches a given presenter and sets the hint
 * from that presenter's flag. Callers pass in loyalty info, a direct-link flag and an optional
 * ShowPaymentCodeContract.View through setters. The presenter reads the protseno and default
 * payment through the View getters. Pressing back notifies the payment-code view, if one was set,
 * before dismissing.
 */
package com.icbc.pay.function.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.function.pay.bean.ILoyalty;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.presenter.PasswordAttestationPresenter;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class PasswordAttestationWindow extends BaseCommonPopWindow implements View.OnClickListener, PasswordAttestationContract.View {
    private PayPwdEditText etPassWord;
    private PasswordAttestationContract.Presenter mPresenter;
    private String mProtseno;
    private String mDefaultPayment;
    AdaptKeyboardLayout akLayout;
    ShowPaymentCodeContract.View show_pay_code_view;
    private ILoyalty iLoyalty = null;
    /**
     * Stored by setDirectLinkFlg. isDirectLinkFlg, which the presenter contract uses, is computed
     * through JniLib1693289771.cZ.
     */
    private String mDirectLinkFlg;

    public PasswordAttestationWindow(Context context) {
        super(context);
    }

    /**
     * setView has to run before setHintText, because setHintText reads the presenter's flag. It
     * also relies on the content view already existing once super(context) returns.
     */
    public PasswordAttestationWindow(Context context, PasswordAttestationContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
        this.mPresenter.setView(this);
        setHintText();
    }

    public void setScorePayInfo(ILoyalty iLoyalty) {
        this.iLoyalty = iLoyalty;
    }

    public void setDirectLinkFlg(String flg) {
        mDirectLinkFlg = flg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_password_attestation;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        EventBus.get().register(this);
        TextView title = (TextView) root.findViewById(R.id.tv_pop_title);
        title.setText(LanguageUtils.getTrans("77528P",""));
        TextView forget = (TextView) root.findViewById(R.id.forget_password);
        forget.setText(LanguageUtils.getTrans("77566P",""));
        etPassWord = (PayPwdEditText) root.findViewById(R.id.et_pass_word);
        TextView passwordHint = (TextView) root.findViewById(R.id.password_remind);
        passwordHint.setText(LanguageUtils.getTrans("77265P",""));
        akLayout = (AdaptKeyboardLayout) root.findViewById(R.id.ak_layout);
        root.findViewById(R.id.ib_back).setOnClickListener(this);
        forget.setOnClickListener(this);
        // A presenter passed in through the two-argument constructor is kept. A default one is
        // created only when mPresenter is still null.
        if (null == mPresenter)
            mPresenter = new PasswordAttestationPresenter(this);
        etPassWord.initStyle( R.drawable.edit_num_bg, 6, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);

        // 安全键盘 监听
        etPassWord.setSafeEditKeyBoardListener(new PayPwdEditText.SafeEditKeyBoardListener() {
            @Override
            public void onDispatchKeyEvent(MotionEvent event) {
                closeKeyBoard();
            }
        });

        etPassWord.setFocus();
        // Once the input is complete, akLayout is told to finish, if it was found in the layout.
        etPassWord.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String s) {
                if (akLayout != null) {
                    akLayout.finishPassWordInput();
                }
            }
        });
    }

    private void setHintText() {
        TextView passWordHint = (TextView) getContentView().findViewById(R.id.hint_text);
        // Flags 4 and 2 each show their own translated hint. Any other flag hides the hint view.
        if (mPresenter.getFlag() == 4) {
            passWordHint.setVisibility(View.VISIBLE);
            passWordHint.setText(com.icbc.pay.language.utils.LanguageUtils.getTrans("77826P",""));
        } else if (mPresenter.getFlag() == 2) {
            passWordHint.setVisibility(View.VISIBLE);
            passWordHint.setText(LanguageUtils.getTrans("77916P"));
        } else {
            passWordHint.setVisibility(View.GONE);
        }
    }

    /**
     * The view stored here is told to close its password window when the back button is pressed.
     */
    public void closeWindow( ShowPaymentCodeContract.View paymentCode) {
        show_pay_code_view = paymentCode;
    }

    @Override
    public void show() {
        // Shown centred, using the hosting activity's window as the anchor.
        View anchor = mContext instanceof Activity
                ? ((Activity) mContext).getWindow().getDecorView() : getContentView();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (ViewUtil.isFastDoubleClick(v))
            return;

        int id = v.getId();
        if (id == R.id.forget_password) {
            //忘记密码
            if (!ViewUtil.isFastDoubleClick(v)) {
                forgetPassword();
                etPassWord.clearFocus();
            }
        } else if (id == R.id.ib_back) {
            // The payment-code view hears about the close before this window dismisses itself.
            if (show_pay_code_view != null)
                show_pay_code_view.disPasswordWindow();
            dismiss();
        }
    }

    @Override
    public String getProtseno() {
        // Returns the value kept in mProtseno. No Java code shown here assigns it.
        return mProtseno;
    }

    @Override
    public void clearPwd() {
        etPassWord.clearText();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getDefaultPayment() {
        return mDefaultPayment;
    }

    public void closeKeyBoard() {
        etPassWord.clearFocus();
    }

    private void forgetPassword() {
        JniLib1693289771.cV(this, 1843);
    }

    @Override
    public void dismiss() {
        JniLib1693289771.cV(this, 1833);
    }

    @Subscribe
    public void getBackSuccess(CloseEvent event) {
        JniLib1693289771.cV(this, event, 1834);
    }

    @Override
    public boolean isDirectLinkFlg() {
        return JniLib1693289771.cZ(this, 1835);
    }

    @Override
    public void jumpCardInformation() {
        JniLib1693289771.cV(this, 1836);
    }

    @Override
    public void jumpSmsInformation(final Object object, String protseno) {
        JniLib1693289771.cV(this, object, protseno, 1837);
    }

    @Override
    public void paySuccess(Object successInfo) {
        JniLib1693289771.cV(this, successInfo, 1838);
    }

    public void setData(String flag, String protseno) {
        JniLib1693289771.cV(this, flag, protseno, 1839);
    }


    @Override
    public void showPasswordQuotaDialog() {
        JniLib1693289771.cV(this, 1840);
    }


    @Override
    public void showQuotaDialog(String message, String buttonText) {
        JniLib1693289771.cV(this, message, buttonText, 1841);
    }

    @Override
    public void showToast(String message) {
        JniLib1693289771.cV(this, message, 1842);
    }

}
