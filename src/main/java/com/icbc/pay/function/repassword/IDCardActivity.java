/*
 * Screen where the user types an ID number during the password reset flow. onCreate reads the
 * card, phone, country and tag extras, registers on the EventBus, builds the views and starts with
 * the next button disabled. It then hands the rest of setup to JniLib1693289771.cV. Listeners
 * reach the number field, presenter, hint view and button toggle through the static access
 * methods. As a RePwdContract.rePwdview it gets presenter callbacks; only authInputCard,
 * lockMsgView and releaseMsgView do work here, and the other callbacks are empty.
 */
package com.icbc.pay.function.repassword;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.utils.EditTextUtils;
import com.icbc.pay.function.repassword.contract.RePwdContract;
import com.icbc.pay.function.repassword.entity.RePassBean;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.function.repassword.presenter.RePwdPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class IDCardActivity
        extends BaseActivity
        implements RePwdContract.rePwdview
{
    private String card;
    private TextView cardNumber;
    private TextView cardType;
    private String country;
    private EditText etNumber;
    private TextView hint;
    private ImageView ivBack;
    private Button next;
    private String phone;
    private RePwdPresenter presenter;
    private String tag;
    private TextView textView;
    private TextView tvTitle;
    /**
     * Regex with one character class holding ( " ) | < > * ' and &, wrapped in .* on both sides,
     * so it matches any line that contains at least one of them. For example "a<b" matches and
     * "abc" does not.
     */
    String filter = "^.*[(\")|(|)|(<)|(>)|(\\*)|(')|(&)].*$";

    // Accessors used by the natively implemented listeners
    static EditText access$000(IDCardActivity activity)
    {
        return activity.etNumber;
    }

    static RePwdPresenter access$100(IDCardActivity activity)
    {
        return activity.presenter;
    }

    static TextView access$200(IDCardActivity activity)
    {
        return activity.hint;
    }

    /**
     * Lets the listeners enable or disable the next button without reaching the private
     * setBtnback.
     */
    static void access$300(IDCardActivity activity, boolean enabled)
    {
        activity.setBtnback(enabled);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_idcard);
        // Registering here lets the @Subscribe method getCloseSuccess receive CloseEvent posts
        // while this activity is alive.
        EventBus.get().register(this);
        // Extras are read before initView because initView puts the card value into textView; a
        // missing extra gives null.
        this.card = getIntent().getStringExtra("card");
        this.phone = getIntent().getStringExtra("phoneNo");
        this.country = getIntent().getStringExtra("cntryNo");
        this.tag = getIntent().getStringExtra("tag");
        initView();
        // This has to run after initView, because setBtnback uses the next button that initView
        // looks up.
        setBtnback(false);
        initData();
    }

    private void initView()
    {
        this.ivBack = ((ImageView)findViewById(R.id.iv_back));
        this.tvTitle = ((TextView)findViewById(R.id.tv_title));
        this.cardType = ((TextView)findViewById(R.id.card_type));
        this.textView = ((TextView)findViewById(R.id.textView));
        this.hint = ((TextView)findViewById(R.id.hint));
        this.cardNumber = ((TextView)findViewById(R.id.card_number));
        this.etNumber = ((EditText)findViewById(R.id.et_number));
        this.next = ((Button)findViewById(R.id.next));

        // The field is set up through the EditTextUtils singleton before inputLisenter runs, so it
        // is ready before any listener is attached.
        EditTextUtils.getInstance().setDigistsID(this.etNumber);
        this.inputLisenter();
        this.setInternation();
        // The hint text comes from LanguageUtils under key 77309P with an empty string as the
        // second argument.
        this.hint.setText(LanguageUtils.getTrans("77309P", ""));
        this.textView.setText(this.card);
    }

    /**
     * Enabled state, clickability and background always change together, so the button never looks
     * active while it is disabled. true gives btn_nextshape and false gives
     * btn_next_shape_disabled.
     */
    private void setBtnback(boolean paramBoolean)
    {
        if (paramBoolean)
        {
            this.next.setEnabled(true);
            this.next.setClickable(true);
            this.next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
            return;
        }
        this.next.setEnabled(false);
        this.next.setClickable(false);
        this.next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
    }

    /**
     * initData, inputLisenter and setInternation each pass only this activity and a fixed integer
     * to JniLib1693289771.cV.
     */
    private void initData()
    {
        JniLib1693289771.cV(this, 2155);
    }

    private void inputLisenter()
    {
        JniLib1693289771.cV(this, 2156);
    }

    private void setInternation()
    {
        JniLib1693289771.cV(this, 2157);
    }

    /**
     * Presenter callback for the card check; it hands the RePassBean to JniLib1693289771.cV.
     */
    @Override
    public void authInputCard(RePassBean paramRePassBean)
    {
        JniLib1693289771.cV(this, paramRePassBean, 2150);
    }

    /**
     * Called through the otto Subscribe annotation when a CloseEvent is posted on the bus
     * registered in onCreate.
     */
    @Subscribe
    public void getCloseSuccess(CloseEvent paramCloseEvent)
    {
        JniLib1693289771.cV(this, paramCloseEvent, 2151);
    }

    /**
     * Returns the activity itself so the presenter can use it as a Context.
     */
    @Override
    public Context getContext()
    {
        return this;
    }

    /**
     * Empty, so getSms results reaching this screen have no effect.
     */
    @Override
    public void getSms(RePassBean paramRePassBean) {}

    /**
     * lockMsgView and releaseMsgView each pass only this activity and a fixed integer to
     * JniLib1693289771.cV.
     */
    @Override
    public void lockMsgView()
    {
        JniLib1693289771.cV(this, 2152);
    }

    @Override
    public void onAuthSms(RePassBean paramRePassBean) {}

    @Override
    protected void onDestroy()
    {
        // All of onDestroy's work is done by this one JniLib1693289771.cV call.
        JniLib1693289771.cV(this, 2153);
    }

    /**
     * onFirstRequest, onGetHelp, onRePostpwd and showToast are empty here, so those presenter
     * results and messages are dropped on this screen.
     */
    @Override
    public void onFirstRequest(RePassBean paramRePassBean) {}

    @Override
    public void onGetHelp(RePassBean paramRePassBean) {}

    @Override
    public void onRePostpwd(RePassBean paramRePassBean) {}

    @Override
    public void releaseMsgView()
    {
        JniLib1693289771.cV(this, 2154);
    }

    @Override
    public void showToast(String paramString) {}
}
