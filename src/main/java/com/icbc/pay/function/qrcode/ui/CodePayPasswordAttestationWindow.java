/*
 * Shows a centered pop-up that confirms a code payment by password or by biometrics. The
 * constructor registers the window as the presenter's view and wraps that same presenter in
 * BioPaymentCodePresenter. A finished password goes to pwdFinished, and a successful biometric
 * check goes to bioAuthSuccess. The presenter answers through the View methods here, most of which
 * dismiss the window and forward to the payment-code view stored by closeWindow. Callers pick the
 * auth type with changeCurrentAuthType, then call setData to lay out and fill the window from a
 * MessContent.
 */
package com.icbc.pay.function.qrcode.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.function.bio.BioPaymentCodePresenter;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.contract.PasswordAttestationContract;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.language.utils.LanguageUtils;

public class CodePayPasswordAttestationWindow extends BaseCommonPopWindow implements View.OnClickListener,
        PasswordAttestationContract.View {
    /**
     * Decides which controls changeLayoutByAuthType shows and which branch paySuccess takes;
     * Password is the starting value.
     */
    public enum AllowAuthType {
        Password, Bio,
    }

    private PasswordAttestationContract.Presenter mPresenter;
    private PayPwdEditText etPassWord;
    private TextView tvAuthType;
    private TextView tvBioAuthBtn;
    private TextView tvPaymentMethod;
    private AllowAuthType currentAuthType = AllowAuthType.Password;
    private TextView tvShop;
    private TextView tvCurrency;  //currency
    private TextView tvNum;       //pay money
    private TextView payType;     //pay type
    private MessContent mData;
    /**
     * Raw flag from setDirectLinkFlg; only the exact string "1" reads as true in isDirectLinkFlg,
     * and null reads as false.
     */
    private String mDirectLinkFlg;
    /**
     * Target that close and navigation calls forward to; while it is null, those calls only
     * dismiss.
     */
    ShowPaymentCodeContract.View show_pay_code_view;
    AdaptKeyboardLayout akLayout;
    private BioPaymentCodePresenter bioPaymentCodePresenter;

    public CodePayPasswordAttestationWindow(Context context, PasswordAttestationContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
        // Registration happens before the bio presenter is built, and both use the same presenter
        // instance.
        mPresenter.setView(this);
        bioPaymentCodePresenter = new BioPaymentCodePresenter(mPresenter);
    }

    public void setDirectLinkFlg(String DirectLinkFlg) {
        this.mDirectLinkFlg = DirectLinkFlg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_code_pay_password_attestation;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        akLayout = view.findViewById(R.id.ak_layout);
        TextView tvPopTitle = view.findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77938P", ""));
        tvShop = view.findViewById(R.id.tv_shop);
        tvCurrency = view.findViewById(R.id.tv_currency);
        tvNum = view.findViewById(R.id.tv_num);
        payType = view.findViewById(R.id.pay_type);
        tvPaymentMethod = view.findViewById(R.id.tv_payment_method);
        etPassWord = view.findViewById(R.id.et_pass_word);
        tvAuthType = view.findViewById(R.id.tv_auth_type);
        tvAuthType.setText(LanguageUtils.getTrans("82027P", ""));
        tvBioAuthBtn = view.findViewById(R.id.tv_bio_btn);
        tvBioAuthBtn.setText(LanguageUtils.getTrans("77281P", ""));
        view.findViewById(R.id.ib_close).setOnClickListener(this);
        etPassWord.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.pop_title_text, R.color.pop_title_text, 20);

        //show the safe keyboard for the password field
        etPassWord.setSafeEditKeyBoardListener(new PayPwdEditText.SafeEditKeyBoardListener() {
            @Override
            public void showSafeView() {
                akLayout.showKeyBoard(etPassWord, 1);
            }
        });

        etPassWord.setFocus();
        // Completion passes the full entered text to the presenter; a long press does nothing.
        etPassWord.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                mPresenter.pwdFinished(str);
            }

            @Override
            public void onLongPress() {

            }
        });
        tvAuthType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.authTypeChangeClick();
            }
        });
        tvBioAuthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the window's context to BaseActivity, so the window must be built with a
                // BaseActivity. On success, the presenter is told through bioAuthSuccess.
                bioPaymentCodePresenter.startAuth(new BioPaymentCodePresenter.BioAuthSuccess() {
                    @Override
                    public void paySuccess() {
                        mPresenter.bioAuthSuccess();
                    }
                }, (BaseActivity) getContext());
            }
        });

    }

    public void closeWindow(ShowPaymentCodeContract.View view) {
        // Only stores the payment-code view that later close and navigation calls forward to.
        show_pay_code_view = view;
    }

    @Override
    public void show() {
        // Anchors to the activity's decor view when the context is an Activity, and otherwise to
        // the window's own content view. The window is centered with no offset.
        View anchor = mContext instanceof Activity
                ? ((Activity) mContext).getWindow().getDecorView() : getContentView();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtil counts as a fast double click are dropped, so the close forwarding
        // runs once.
        if (ViewUtil.isFastDoubleClick(v))
            return;
        if (v.getId() == R.id.ib_close) {
            // The payment-code view is told before the window is dismissed.
            if (show_pay_code_view != null)
                show_pay_code_view.disPasswordWindow();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public String getProtseno() {
        // Reads the first card of mData, so setData must have been given a non-empty card list.
        // getDefaultPayment has the same need.
        return mData.getCardList().get(0).getPROTSENO();
    }

    @Override
    public String getDefaultPayment() {
        return mData.getCardList().get(0).getCARDSHOW();
    }

    @Override
    public boolean isDirectLinkFlg() {
        return "1".equals(mDirectLinkFlg);
    }

    @Override
    public void clearPwd() {
        etPassWord.clearText();
    }

    @Override
    public void paySuccess(Object result) {
        // In Bio mode, the result goes to the bio presenter with the context as a BaseActivity,
        // and the window is not dismissed here. In Password mode, the window is dismissed first
        // and the result is passed on to jumpOk.
        if (currentAuthType == AllowAuthType.Bio) {
            bioPaymentCodePresenter.paySuccess(result, (BaseActivity) mContext);
        } else {
            dismiss();
            if (show_pay_code_view != null)
                show_pay_code_view.jumpOk(result);
        }
    }

    @Override
    public void jumpCardInformation() {
        // This and the following jump and dialog methods share one pattern: dismiss, then forward
        // to the stored view if there is one.
        dismiss();
        if (show_pay_code_view != null)
            show_pay_code_view.jumpCardInformation();
    }

    @Override
    public void jumpSmsInformation(Object result, String flag) {
        dismiss();
        if (show_pay_code_view != null)
            show_pay_code_view.jumpSmsInformation(result, flag);
    }

    @Override
    public void showPasswordQuotaDialog() {
        dismiss();
        if (show_pay_code_view != null)
            show_pay_code_view.showPasswordQuotaDialog();
    }

    @Override
    public void showQuotaDialog(String types, String quota) {
        dismiss();
        if (show_pay_code_view != null)
            show_pay_code_view.showQuotaDialog(types, quota);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void setData(MessContent bean) {
        this.mData = bean;
        // The layout follows currentAuthType as it stands at this call, so changeCurrentAuthType
        // must come first for a new type to take effect.
        changeLayoutByAuthType();
        setUi();
    }

    private void changeLayoutByAuthType() {
        switch (currentAuthType) {
            case Password:
                etPassWord.setVisibility(View.VISIBLE);
                tvBioAuthBtn.setVisibility(View.GONE);
                tvAuthType.setVisibility(View.VISIBLE);
                // Password mode clears earlier digits, so a reused window starts empty.
                clearPwd();
                break;
            case Bio:
                // Bio mode hides both the password box and the switch-auth-type link, leaving only
                // the biometric button.
                etPassWord.setVisibility(View.GONE);
                tvBioAuthBtn.setVisibility(View.VISIBLE);
                tvAuthType.setVisibility(View.GONE);
                break;
        }

    }

    private void setUi() {
        // An empty card list leaves every field as it was, because the payment-method line below
        // reads card 0.
        if (mData.getCardList().size() >= 1) {
            tvShop.setText(mData.getShopName());
            tvCurrency.setText(mData.getCurrencyMap());
            tvNum.setText(mData.getAmtWithSymbol());

            // In Bio mode, the shop name just set is overwritten by a translated text.
            if (currentAuthType == AllowAuthType.Bio)
                tvShop.setText(LanguageUtils.getTrans("82028P", ""));

            // The currency code written above is read back from the TextView. Five codes are
            // replaced by localized names; for example "USD" becomes R.string.usd, while "GBP"
            // stays as the raw code.
            if (tvCurrency.getText().toString().equals("CNY")) {
                tvCurrency.setText(LanguageUtils.getString(R.string.cny));
            } else if (tvCurrency.getText().toString().equals("USD")) {
                tvCurrency.setText(LanguageUtils.getString(R.string.usd));
            } else if (tvCurrency.getText().toString().equals("HKD")) {
                tvCurrency.setText(LanguageUtils.getString(R.string.hkd));
            } else if (tvCurrency.getText().toString().equals("JPY")) {
                tvCurrency.setText(LanguageUtils.getString(R.string.jpy));
            } else if (tvCurrency.getText().toString().equals("EUR")) {
                tvCurrency.setText(LanguageUtils.getString(R.string.eur));
            }

            // Only "A" selects the first text, and every other value, including an empty one,
            // selects the second. The pay type must not be null here.
            if (mData.getPayType().equals("A")) {
                payType.setText(LanguageUtils.getTrans("77816P", ""));
            } else {
                payType.setText(LanguageUtils.getTrans("77815P", ""));
            }

            // Joins card 0's number, a space, and its display text; for example "6222" and "Debit"
            // show as "6222 Debit".
            tvPaymentMethod.setText(mData.getCardList().get(0).getCARDNO() + " " + mData.getCardList().get(0).getCARDSHOW());


        }
    }

    @Override
    public void showToast(String msg) {
        ((BaseActivity) mContext).showToast(msg);
    }

    public void changeCurrentAuthType(AllowAuthType type) {
        // Only stores the type; nothing is redrawn until setData runs.
        currentAuthType = type;
    }
}
