/*
 * Screen that shows a country code and phone number taken from the launching intent, holds an
 * agreement flag and an SMS flag, and keeps its next button disabled until setBtnback(true) runs.
 * onCreate sets the layout, registers with EventBus, reads the intent extras and binds views with
 * translated labels in initView, then hands over to initData. The listener classes in the sibling
 * files read and set private fields through the static access methods. setAgreementInfo builds the
 * agreement line from a translated template around the agreement title. Several methods, including
 * initData, the presenter callbacks and onDestroy, only pass their arguments and a per-method
 * integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.entity.AutoPhoneAgreement;
import com.icbc.pay.function.auto.presenter.PhonePresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.language.utils.LanguageUtils;

public class AutoPhoneActivity extends BaseActivity implements PhoneContract.PhView {
    private String country;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etName;
    private TextView cardType;
    private TextView cardNumber;
    private TextView ctynum;
    private TextView etNumber;
    private TextView smsmess;
    private TextView cardName;
    private Button next;
    private PhonePresenter prenster;
    private String phone;
    private String tag;
    private TextView getsms;
    private TextView hint_content;
    private CountDownTimerUtils mCountDownTimerUtils;
    private int countDown;
    private TextView wx;
    private TextView agreement;
    private CheckBox agreeProvisionChk;
    private LinearLayout agreementLinearLayout;

    /**
     * Created while the activity is constructed, which happens on the main thread, so the
     * no-argument Handler constructor binds it to the main looper; each message goes with a fixed
     * integer to JniLib1693289771.cV.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib1693289771.cV(this, msg, 499);
        }
    };
    /**
     * The two flags start as true and false respectively; code outside this class reads them
     * through access$500 and access$600 and sets them through access$502 and access$602.
     */
    private boolean isAgreementCheck = true;
    private boolean isSMSCountValid = false;

    // Accessors used by the separately compiled listener classes
    static String access$000(AutoPhoneActivity activity) {
        return activity.tag;
    }

    static String access$100(AutoPhoneActivity activity) {
        return activity.country;
    }

    static String access$200(AutoPhoneActivity activity) {
        return activity.phone;
    }

    static PhonePresenter access$300(AutoPhoneActivity activity) {
        return activity.prenster;
    }

    static EditText access$400(AutoPhoneActivity activity) {
        return activity.etName;
    }

    static boolean access$500(AutoPhoneActivity activity) {
        return activity.isAgreementCheck;
    }

    /**
     * The setter returns the value it just stored, so a caller can assign and test the flag in one
     * expression.
     */
    static boolean access$502(AutoPhoneActivity activity, boolean isAgreementCheck) {
        activity.isAgreementCheck = isAgreementCheck;
        return isAgreementCheck;
    }

    static boolean access$600(AutoPhoneActivity activity) {
        return activity.isSMSCountValid;
    }

    static boolean access$602(AutoPhoneActivity activity, boolean isSMSCountValid) {
        activity.isSMSCountValid = isSMSCountValid;
        return isSMSCountValid;
    }

    /**
     * Lets outside listeners switch the next button between its enabled and disabled states.
     */
    static void access$700(AutoPhoneActivity activity, boolean isbt) {
        activity.setBtnback(isbt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because each findViewById there searches this
        // content view.
        setContentView(R.layout.activity_no_phone);
        EventBus.get().register(this);
        // A missing extra makes getStringExtra return null, so any of these three fields can be
        // null.
        country = getIntent().getStringExtra("country");
        phone = getIntent().getStringExtra("phone");
        tag = getIntent().getStringExtra("tag");
        initView();
        // The next button starts disabled and stays so until setBtnback(true) runs.
        setBtnback(false);
        // These setText calls follow initView because ctynum and etNumber are still null before it
        // binds them.
        ctynum.setText(country);
        etNumber.setText(phone);
        initData();
    }

    private void getAgreeProvision() {
        prenster.getAgreeProvision("OpayRegisterEPay", "1");
    }

    /**
     * Binds each widget field to its layout id, then fills the static labels with text looked up
     * by key through LanguageUtils.getTrans.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        wx = findViewById(R.id.wx);
        tvTitle = findViewById(R.id.tv_title);
        cardType = findViewById(R.id.card_type);
        cardNumber = findViewById(R.id.card_number);
        etNumber = findViewById(R.id.et_number);
        ctynum =  findViewById(R.id.ctynum);
        smsmess = findViewById(R.id.smsmess);
        cardName = findViewById(R.id.card_name);
        etName = findViewById(R.id.et_name);
        next = findViewById(R.id.next);
        getsms = findViewById(R.id.getsms);
        hint_content = findViewById(R.id.hint_content);
        agreement = findViewById(R.id.agreement);
        agreeProvisionChk = findViewById(R.id.agree_provision_chk);
        agreementLinearLayout = findViewById(R.id.liner);

        //顶部文字翻译
        tvTitle.setText(LanguageUtils.getTrans("77305P",""));
        cardType.setText(LanguageUtils.getTrans("77312P",""));
        cardNumber.setText(LanguageUtils.getTrans("77313P",""));
        cardName.setText(LanguageUtils.getTrans("77314P",""));
        String trans = LanguageUtils.getTrans("77315P", "");
        // For a hint with an underscore, the first two pieces are joined around the digit 6: "last
        // _ digits" becomes "last 6 digits", and text after a second underscore is dropped.
        if(trans.contains("_") && !TextUtils.isEmpty(trans)){
            // The -1 limit keeps trailing empty pieces, so "abc_" splits into "abc" and "" and
            // split[1] exists, giving "abc6".
            String[] split = trans.split("_", -1);
            etName.setHint(split[0]+"6"+split[1]);
        }else {
            etName.setHint(trans);
        }

        hint_content.setText(LanguageUtils.getTrans("77320P",""));

        wx.setText(LanguageUtils.getTrans("77319P",""));



    }

    /**
     * Puts the agreement title in 《》 where the translated template has its underscore, then colors
     * that bracketed part and makes it clickable.
     */
    private void setAgreementInfo(AutoPhoneAgreement heyuan){
        String trans = LanguageUtils.getTrans("77346P", "");
        if(!TextUtils.isEmpty(trans) && trans.contains("_")){
            // Without a limit, split drops trailing empty pieces: "Agree to _" yields one piece,
            // so the else branch appends the title at the end, while "Agree to _ now" yields two
            // and the title goes between them; three or more pieces also take the else branch and
            // lose the later text.
            String[] split = trans.split("_");
            String str;
            if(split.length == 2){
                str = split[0] + "《" + heyuan.getAgreementTitle() +
                "》" + split[1];
            }else {
                str = split[0] + "《" +heyuan.getAgreementTitle() +
                        "》";
            }
            SpannableString spanStr = new SpannableString(str);
            // Both spans run from the first 《 through the first 》; the +1 moves the exclusive end
            // past the closing bracket.
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)),
                    str.indexOf("《"),str.indexOf("》")+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    JniLib1693289771.cV(this, widget, 512);
                }
            };
            spanStr.setSpan(clickableSpan,str.indexOf("《"),str.indexOf("》")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreement.setText(spanStr);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the
            // title would only be colored.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // A template with no underscore is shown as is, with no title and no clickable part.
            agreement.setText(trans);
        }
    }

    /**
     * Enabled state, clickability and background change together, so the disabled drawable always
     * goes with a button that ignores taps.
     */
    private void setBtnback(boolean isbt) {
        if (isbt)
        {
            next.setEnabled(true);
            next.setClickable(true);
            next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else
        {
            next.setEnabled(false);
            next.setClickable(false);
            next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }


    private void getSmsMess() {
        JniLib1693289771.cV(this, 522);
    }

    private void getYz(TextView tv) {
        JniLib1693289771.cV(this, tv, 523);
    }

    private void initData() {
        JniLib1693289771.cV(this, 524);
    }

    private void setFocus() {
        JniLib1693289771.cV(this, 525);
    }

    private void setInternation() {
        JniLib1693289771.cV(this, 526);
    }

    private void showSmsMess(String mobile, TextView smscode, boolean sence) {
        JniLib1693289771.cV(this, mobile, smscode, sence, 527);
    }

    @Override
    public void authSms(Authassets authassets) {
        JniLib1693289771.cV(this, authassets, 516);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context that the PhView contract asks for.
        return this;
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getSms(Authassets authassets) {
        JniLib1693289771.cV(this, authassets, 518);
    }


    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 519);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 520);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 521);
    }

    @Override
    public void getAgreeProvision(AutoPhoneAgreement authassets) {
        JniLib1693289771.cV(this, authassets, 517);
    }
}
