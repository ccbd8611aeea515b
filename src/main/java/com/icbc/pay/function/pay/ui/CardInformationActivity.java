/*
 * Screen where the user enters a card's safety code and validity term and sends them on to the
 * presenter. Input listeners attached in viewCreated can set the codeOk and termOk flags through
 * access$002 and access$402 and refresh the button through access$100, so the Next button is
 * usable only when both flags are true. Pressing Next checks the term with
 * SafeEditTextUtils.checkDateExpiration and then the code length. It then shows a progress dialog
 * and hands the fields to CardInformationPresenter, and results come back through paySuccess and
 * showErrorDialog.
 */
package com.icbc.pay.function.pay.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.contract.CardInformationContract;
import com.icbc.pay.function.pay.presenter.CardInformationPresenter;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;
import com.safeview.safeEditText;

public class CardInformationActivity extends BaseActivity implements CardInformationContract.View, View.OnClickListener {
    HintCardNumWindow hintWindow;
    safeEditText safetyCode;
    private CardInformationContract.Presenter mPresenter;
    private Button next;
    private EditText termValidity;
    private TextView afetyCodeText;
    private TextView tv_title1;
    AdaptKeyboardLayout akLayout;
    /**
     * Both flags start false, so the Next button stays disabled until each input has been marked
     * valid.
     */
    private boolean codeOk;
    private boolean termOk;

    // Accessors used by the input listener classes
    static boolean access$002(CardInformationActivity activity, boolean codeOk) {
        // Returns the value just stored, the same way a Java assignment expression does.
        activity.codeOk = codeOk;
        return codeOk;
    }

    static void access$100(CardInformationActivity activity, boolean lastStatus) {
        // changeNextButtonBg reads only the two flags, so the button state follows codeOk and
        // termOk whatever lastStatus holds.
        activity.changeNextButtonBg(lastStatus);
    }

    static boolean access$402(CardInformationActivity activity, boolean termOk) {
        activity.termOk = termOk;
        return termOk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.icbc.library.R.layout.pop_card_information);
        // FLAG_SECURE: block screenshots of the card data
        getWindow().addFlags(8192);
        viewCreated();
    }

    protected void viewCreated() {
        ((TextView) findViewById(com.icbc.library.R.id.tv_pop_title)).setText(LanguageUtils.getTrans("77564P", ""));
        next = (Button) findViewById(com.icbc.library.R.id.bt_next);
        akLayout = (AdaptKeyboardLayout) findViewById(com.icbc.library.R.id.ak_layout);
        safetyCode = (safeEditText) findViewById(com.icbc.library.R.id.et_safety_code);
        tv_title1 = (TextView) findViewById(com.icbc.library.R.id.tv_title1);
        termValidity = (EditText) findViewById(com.icbc.library.R.id.et_term_validity);
        afetyCodeText = (TextView) findViewById(com.icbc.library.R.id.tv_afety_code);
        findViewById(com.icbc.library.R.id.ib_back).setOnClickListener(this);
        next.setOnClickListener(this);
        afetyCodeText.setOnClickListener(this);
        // With both flags still false, this call disables Next and gives it the pop_button_bg_f
        // background.
        changeNextButtonBg(false);
        setInternation();
        mPresenter = new CardInformationPresenter(this);
        // The safety-code field is set up with 3, the same length that the Next handler requires.
        SafeEditTextUtils.initSafeEditText(3, com.icbc.library.R.color.white, safetyCode, this,
                new CardInformationActivity$1(this));
        termValidity.addTextChangedListener(new CardInformationActivity$2(this));
    }

    // The button is enabled only when both the safety code and the validity term are valid
    private void changeNextButtonBg(boolean lastStatus) {
        // Focusability, enabled state and background all use the same codeOk && termOk test:
        // pop_button_bg when the button is usable, pop_button_bg_f otherwise.
        next.setFocusable(codeOk && termOk);
        next.setEnabled(codeOk && termOk);
        if (codeOk && termOk) {
            next.setBackgroundResource(com.icbc.library.R.drawable.pop_button_bg);
            return;
        }
        next.setBackgroundResource(com.icbc.library.R.drawable.pop_button_bg_f);
    }

    @Override
    public void onClick(View view) {
        // A click that ViewUtil.isFastDoubleClick reports as a repeat is dropped, whichever view
        // was clicked.
        if (!ViewUtil.isFastDoubleClick(view)) {
            int id = view.getId();
            if (id == com.icbc.library.R.id.bt_next) {
                // The trimmed text is used only for the length check; the values actually sent
                // come from SafeEditTextUtils.getPwdText.
                String code = safetyCode.getText().toString().trim();
                String term = termValidity.getText().toString().trim();
                // The term is checked first, so an expired term shows its own message even when
                // the code is also too short.
                if (!SafeEditTextUtils.checkDateExpiration(term)) {
                    showToast(LanguageUtils.getTrans("77271P", ""));
                    return;
                }
                if (code.length() != 3) {
                    showToast(LanguageUtils.getTrans("77272P", ""));
                    return;
                }
                // Elements 1, 3 and 2 of the returned array are passed in that order; element 0 is
                // not used here.
                String[] pwdText = SafeEditTextUtils.getPwdText(safetyCode);
                // The term is read as month then year: "1226" gives month "12" and year "26", and
                // the presenter receives "2612".
                String month = term.substring(0, 2);
                String year = term.substring(2);
                PromptManager.getInstance().showProgressDialog(this);
                mPresenter.sendCardInformation(pwdText[1], pwdText[3], pwdText[2], year + month);
                return;
            }
            if (id == com.icbc.library.R.id.tv_afety_code) {
                // Tapping the safety-code label opens the hint through showhint, which runs
                // natively.
                showhint();
                return;
            }
            if (id == com.icbc.library.R.id.ib_back) {
                finish();
            }
        }
    }

    private void setInternation() {
        // setInternation, showhint, onDestroy and the contract callbacks below each run natively
        // through JniLib1693289771.cV with their arguments and a fixed integer.
        JniLib1693289771.cV(this, 1794);
    }

    private void showhint() {
        JniLib1693289771.cV(this, 1795);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1790);
    }

    @Override
    public void paySuccess(SendPasswordBean sendPswResultInfo) {
        JniLib1693289771.cV(this, sendPswResultInfo, 1791);
    }

    @Override
    public void showErrorDialog(String errMsg) {
        JniLib1693289771.cV(this, errMsg, 1792);
    }

    @Override
    public void showToast(String s) {
        JniLib1693289771.cV(this, s, 1793);
    }

}
