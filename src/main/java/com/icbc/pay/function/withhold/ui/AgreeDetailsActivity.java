/*
 * Screen that shows one withholding agreement and lets the user rescind it. onCreate finds and
 * labels the views, then loads data. The presenter later pushes the agreement through setDetails,
 * which fills the fields and builds a clickable, highlighted agreement title from a translated
 * template. Tapping rescind opens a confirmation dialog, and its OK handler, like most lifecycle
 * and presenter callbacks here, is handed to JniLib1693289771.cV.
 */
package com.icbc.pay.function.withhold.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.withhold.bean.AgreeDetailsBean;
import com.icbc.pay.function.withhold.bean.AgreementBean;
import com.icbc.pay.function.withhold.contract.AgreeDetailsContract;
import com.icbc.pay.language.utils.LanguageUtils;

public class AgreeDetailsActivity extends BaseActivity implements AgreeDetailsContract.View, View.OnClickListener {

    private AgreeDetailsContract.Presenter mPresenter;
    private TextView agreeName;
    private TextView time;
    private TextView tvTime;
    private TextView quotaOne;
    private TextView tvQuotaOne;
    private TextView quotaAll;
    private TextView tvQuotaAll;
    private Button btRecission;
    private TextView agreementName;
    /**
     * Package-private, so classes in this package can read or set the selected agreement.
     */
    AgreementBean mBean;

    /**
     * Static accessor that lets nested classes reach the private presenter.
     */
    static AgreeDetailsContract.Presenter access$000(AgreeDetailsActivity activity) {
        return activity.mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreedetails);
        // initView runs first so the view fields are set before setDetails writes into them.
        initView();
        initData();
    }

    /**
     * Finds every view and sets the fixed labels from translation keys. Each lookup uses an empty
     * fallback.
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("77830P",""));
        agreeName = (TextView) findViewById(R.id.agree_name);
        time = (TextView) findViewById(R.id.tv_time);
        tvTime = (TextView) findViewById(R.id.tv_time_name);
        quotaOne = (TextView) findViewById(R.id.quota_one);
        tvQuotaOne = (TextView) findViewById(R.id.tv_quota_one);
        quotaAll = (TextView) findViewById(R.id.quota_all);
        tvQuotaAll = (TextView) findViewById(R.id.tv_quota_all);
        btRecission = (Button) findViewById(R.id.bt_recission);
        agreementName = (TextView) findViewById(R.id.tv_agreement_name);
        tvTime.setText(LanguageUtils.getTrans("77831P",""));
        quotaOne.setText(LanguageUtils.getTrans("77700P",""));
        quotaAll.setText(LanguageUtils.getTrans("77701P",""));
        btRecission.setText(LanguageUtils.getTrans("77834P",""));

        findViewById(R.id.iv_back).setOnClickListener(this);
        btRecission.setOnClickListener(this);
        // The rescind button starts in its enabled state.
        setRecissionBg(true);
    }

    @Override
    public void setDetails(AgreeDetailsBean bean) {
        agreeName.setText(bean.getAgreementTitle());
        time.setText(bean.getOpenDate());
        tvQuotaOne.setText(bean.getLimitCur()+" " +bean.getSfAmtLimit());
        tvQuotaAll.setText(bean.getLimitCur()+" " +bean.getDfAmtLimit());
        String trans = LanguageUtils.getTrans("77832P", "");
        // The template is split on its underscore: the text before it goes in front of the
        // bracketed title and the text after it goes behind.
        if(trans.contains("_") && !TextUtils.isEmpty(trans)) {
            String[] split = trans.split("_");
            String tvAgreeName ;
            // Any part count other than two keeps only the first part. For example, "Read_" splits
            // to ["Read"] and gives "Read《Title》", and three parts drop everything after the
            // first.
            if(split.length == 0 || split.length != 2) {
                tvAgreeName = split[0]+"\u300a"+bean.getAgreementTitle()+"\u300b";
            } else {
                tvAgreeName = split[0]+"\u300a"+bean.getAgreementTitle()+"\u300b"+split[1];
            }

            // highlight the bracketed agreement title and make it clickable
            SpannableString spannableString = new SpannableString(tvAgreeName);
            // The range starts after split[0] and covers the two brackets plus the title. For
            // split[0] "ab" and the title "XYZ", indices 2..7 cover 《XYZ》.
            int spanStart = split[0].length();
            int spanEnd = spanStart + 2 + bean.getAgreementTitle().length();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF)),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable range is the same one as the colour span, so only the bracketed title
            // reacts to taps.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Underline is turned off, so the colour alone marks the link.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    JniLib1693289771.cV(this, widget, 2415);
                }
            }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            agreementName.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            agreementName.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A template with no underscore is shown as plain text, with no title and no link.
            agreementName.setText(trans);
        }
    }

    /**
     * The back arrow closes the screen. The rescind button asks for confirmation first, and
     * nothing is sent until OK is pressed.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.bt_recission) {
            PromptManager.getInstance().showCommonDialog(this,
                    LanguageUtils.getTrans("77834P",""),
                    LanguageUtils.getTrans("77835P",""),
                    LanguageUtils.getTrans("77836P",""),
                    LanguageUtils.getTrans("77269P",""),
                    new PromptManager.SimpleDialogCallback() {
                @Override
                public void onOkClick() {
                    // Runs only when the user confirms rescinding in the dialog.
                    JniLib1693289771.cV(this, 2417);
                }
            });
        }
    }

    private void initData() {
        JniLib1693289771.cV(this, 2421);
    }

    /**
     * Switches the rescind button between its enabled and disabled look, according to the flag.
     */
    private void setRecissionBg(boolean enabled){
        JniLib1693289771.cV(this, enabled, 2422);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 2418);
    }

    /**
     * Called by the presenter once rescinding has been processed, with the agreement's details.
     */
    @Override
    public void recissionAgreementSucceed(AgreeDetailsBean bean) {
        JniLib1693289771.cV(this, bean, 2419);
    }

    @Override
    public void showToast(String msg) {
        JniLib1693289771.cV(this, msg, 2420);
    }
}
