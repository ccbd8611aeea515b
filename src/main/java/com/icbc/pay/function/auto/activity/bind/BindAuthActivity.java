/*
 * Runs the card-binding authorisation screen. onCreate reads phone, country, agreement title and
 * content, and a tag from the launching Intent, marks the window secure and binds the views
 * through initView. It then fills in phone and country before initData runs. initView builds the
 * agreement sentence as a tappable span and sets localized title and button text from
 * LanguageUtils keys. setTypeSelect opens a full-screen popup with two PayPwdEditText fields and
 * tracks a two-entry password flow through the shared fields flag, flag2, one_pwd, pwd and pwd2.
 * Many members, including initData, the SMS helpers and the BindContract.BindView callbacks,
 * consist solely of a call to JniLib1693289771.cV or cZ with this, their arguments and a distinct
 * integer constant.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.pay.widgets.AdaptKeyboardLayout;
import com.icbc.pay.language.utils.LanguageUtils;

/**
 * 授权
 */
public class BindAuthActivity extends BaseActivity implements BindContract.BindView{

    private ImageView ivBack;
    private TextView tvTitle;

    private TextView quhao;
    private TextView agreement;

    private TextView qu_number;
    private TextView cardNumber;//银行卡号
    private TextView phoneNumber;//手机号
    private TextView cardName;//银行名字

    private EditText phoneName;//输入验证码

    private TextView getYz;//发送验证码
    private TextView smsmess;//短信发送提示
    private CheckBox agreeProvisionChk;//服务协议
    private Button bindCard;//绑定按钮

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * instantiates the activity.
     */
    private Handler handler = new Handler();
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set by initView either to the split-and-wrapped agreement sentence or to the raw
     * translation.
     */
    private String agreeContents ="";
    private String tag;
    private String agreetitle;
    private String agreecontent;
    private String coupurl="";
    private BindPresenter presenter;
    private PopupWindow pwdpop;
    View pwdView;
    private int countDown;
    /**
     * Password popup step: 1 means the next completed entry in the first field is taken as the
     * initial password, and 2 means it is compared with one_pwd. setTypeSelect's first-field
     * listener toggles it between the two.
     */
    private int flag=1;
    /**
     * Set by setTypeSelect's keyboard and finish listeners after a keyboard closes or an entry
     * finishes: 1 when the other password field holds text, 0 when it is empty.
     */
    private int flag2=0;
    AdaptKeyboardLayout aklayout;
    int showId;
    String[] pwdText1,pwdText2;
    /**
     * pwd and pwd2 receive one_pwd and the confirming entry only when equalsPwd reports a match.
     */
    String pwd;
    String pwd2;

    /**
     * First password entry captured by idPwdOne's finish listener. Null means no first entry yet,
     * and idPwdTwo's finish listener resets it to null when it dismisses the popup.
     */
    String one_pwd;

    /**
     * FLAG_SECURE is added before the views are set up, so the window content is excluded from
     * screenshots and non-secure displays. agreetitle is read before initView because initView
     * embeds it in the agreement text. Phone and country are applied only after initView, because
     * the TextViews are looked up there and would still be null before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_auth);
        String phone = getIntent().getStringExtra("phone");
        String country = getIntent().getStringExtra("country");
        agreetitle=getIntent().getStringExtra("title");
        agreecontent=getIntent().getStringExtra("content");
        tag = getIntent().getStringExtra("tag");

        //截图处理
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initView();

        // The bind button starts disabled, with the disabled background drawable.
        setBtnback(false);
        phoneNumber.setText(phone);
        qu_number.setText(country);
        // initData runs last, after the phone and country fields are populated.
        initData();

    }

    private void initView() {

        EventBus.get().register(this);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        quhao=findViewById(R.id.quhao);
        agreement=findViewById(R.id.agreement);
        qu_number=findViewById(R.id.qu_number);
        cardNumber= findViewById(R.id.card_number);
        phoneNumber= findViewById(R.id.phone_number);
        cardName= findViewById(R.id.card_name);
        phoneName= findViewById(R.id.phone_name);
        getYz= findViewById(R.id.getYz);
        smsmess= findViewById(R.id.smsmess);
        agreeProvisionChk= findViewById(R.id.agree_provision_chk);
        bindCard= findViewById(R.id.bind_card);

        // Called after all view lookups, so every view field is assigned by the time it runs.
        inputLisenter();


        // Localized template for the agreement sentence. An underscore marks where the bracketed
        // agreement title is inserted; without one, the text is shown as-is.
        String trans = LanguageUtils.getTrans("77346P", "");
        if (!TextUtils.isEmpty(trans)&&trans.contains("_")){
            String[] split = trans.split("_");

            // Examples: "A_B" splits to ["A","B"], giving "A《title》B". "A_" splits to ["A"]
            // because split drops trailing empty strings, so the else branch gives "A《title》".
            // "A_B_C" has three parts and also takes the else branch, keeping only "A".
            if (split.length!=0&&split.length==2){
                agreeContents=split[0]+"《"+agreetitle+"》"+split[1];
            }else {
                agreeContents=split[0]+"《"+agreetitle+"》";

            }
            SpannableString spannableString = new SpannableString(agreeContents);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_4876FF));
            // Both spans run from the first 《 to one past the first 》. The brackets and title are
            // coloured and clickable while the surrounding text is not.
            spannableString.setSpan(foregroundColorSpan,agreeContents.indexOf("《"),agreeContents.indexOf("》")+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Clickable span for the title. updateDrawState turns off the default link underline,
            // so only the colour marks the link.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    JniLib1693289771.cV(this,widget,643);
                }
            };
            spannableString.setSpan(clickableSpan,agreeContents.indexOf("《"),agreeContents.indexOf("》")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            agreement.setText(spannableString);
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without
            // it the span renders but onClick never fires.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());

        }else {
            // No underscore, or empty text: the translation is shown as plain text with no link,
            // and agreeContents takes it unchanged.
            agreeContents=trans;
            agreement.setText(trans);
        }

        // Title and bind-button labels come from LanguageUtils keys with an empty default.
        tvTitle.setText(LanguageUtils.getTrans("77336P", ""));

        bindCard.setText(LanguageUtils.getTrans("77347P", ""));

    }

    /**
     * Enabled state, clickability and background drawable are switched together, so the button
     * never looks active while disabled or the reverse.
     */
    private void setBtnback(boolean choose){
        if(choose){
            bindCard.setEnabled(true);
            bindCard.setClickable(true);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }else{
            bindCard.setEnabled(false);
            bindCard.setClickable(false);
            bindCard.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    /**处理EditText 输入监听
     *
     */
    private void inputLisenter(){
       JniLib1693289771.cV(this,665);
    }

    /**
     * Inflates a fresh pop_password view and PopupWindow on each call, replacing pwdView, pwdpop
     * and aklayout. The listeners below share state only through the activity fields flag, flag2
     * and one_pwd and the local view references captured here.
     */
    private void setTypeSelect(){
        pwdView= View.inflate(this, R.layout.pop_password,null);
        pwdpop=new PopupWindow(pwdView, ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);

        TextView dead=pwdView.findViewById(R.id.dead);
        aklayout=pwdView.findViewById(R.id.ak_layout);
        ImageView close=pwdView.findViewById(R.id.close);
        TextView noNum=pwdView.findViewById(R.id.noNum);
        TextView tv_pop_title=pwdView.findViewById(R.id.tv_pop_title);
        TextView set=pwdView.findViewById(R.id.set);
        TextView wx=pwdView.findViewById(R.id.wx);
        TextView againset=pwdView.findViewById(R.id.againset);


        RelativeLayout root=pwdView.findViewById(R.id.root_);

        PwdintercepeterView root1=pwdView.findViewById(R.id.root_1);
        set.setText(LanguageUtils.getTrans("77266P", ""));
        tv_pop_title.setText(LanguageUtils.getTrans("77266P", ""));
        againset.setText(LanguageUtils.getTrans("77267P", ""));
        wx.setText(LanguageUtils.getTrans("77341P", ""));
        dead.setText(LanguageUtils.getTrans("77570P", ""));
        noNum.setText(LanguageUtils.getTrans("77569P", ""));

        PayPwdEditText idPwdOne=pwdView.findViewById(R.id.passView);
        PayPwdEditText idPwdTwo=pwdView.findViewById(R.id.passViewTwo);
        // Both fields get identical styling; the same two initStyle calls are repeated after a
        // mismatch to reset them.
        idPwdOne.initStyle(R.drawable.edit_num_bg,6,0.33f, R.color.pop_title_text, R.color.pop_title_text,20);

        idPwdTwo.initStyle(R.drawable.edit_num_bg,6,0.33f, R.color.pop_title_text, R.color.pop_title_text,20);

        idPwdOne.setFocus();
        root.setBackgroundResource(R.drawable.pop_button_bg_pwd);
        int heights = idPwdOne.setFocusAndHeight();
        aklayout.setSafeKeyBoardShow(true,R.id.passViewTwo,R.id.ll_p_bg,heights);

        // While either field's secure keyboard is showing, the set, againset, noNum and wx labels
        // are hidden. When it closes, which labels return depends on whether the other field is
        // empty.
        idPwdOne.setSafeEditKeyBoardListener(new PayPwdEditText.SafeKeyBoardListener() {
            @Override
            public void onShow() {
                set.setVisibility(View.GONE);
                againset.setVisibility(View.GONE);
                noNum.setVisibility(View.GONE);
                wx.setVisibility(View.GONE);
            }

            @Override
            public void onDismed() {
                // Checks the other field. Empty restores the set and noNum prompts with flag2 = 0;
                // otherwise every hint label stays hidden with flag2 = 1.
                if (idPwdTwo.getText().length()==0){

                    flag2=0;
                    set.setVisibility(View.VISIBLE);
                    againset.setVisibility(View.GONE);
                    noNum.setVisibility(View.VISIBLE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);

                }else {
                    flag2=1;

                    set.setVisibility(View.GONE);
                    againset.setVisibility(View.GONE);
                    noNum.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);


                }
            }
        });

        // Mirror of the first field's keyboard listener, checking idPwdOne instead of idPwdTwo.
        idPwdTwo.setSafeEditKeyBoardListener(new PayPwdEditText.SafeKeyBoardListener() {
            @Override
            public void onShow() {
                set.setVisibility(View.GONE);
                againset.setVisibility(View.GONE);
                noNum.setVisibility(View.GONE);
                wx.setVisibility(View.GONE);
            }

            @Override
            public void onDismed() {
                if (idPwdOne.getText().length()==0){
                    flag2=0;


                    set.setVisibility(View.VISIBLE);
                    againset.setVisibility(View.GONE);
                    noNum.setVisibility(View.VISIBLE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);


                }else {
                    flag2=1;
                    set.setVisibility(View.GONE);
                    againset.setVisibility(View.GONE);
                    noNum.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);

                }
            }
        });

        // Completion of the first field drives the two-step flow. Trace: entry X with flag 1
        // stores one_pwd = X, switches both titles to the 77267P text and sets flag 2. The next
        // entry Y then takes the else branch and is compared with X.
        idPwdOne.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Treated as a first entry when nothing is stored yet or when flag is back at 1;
                // one_pwd is then overwritten with the new entry.
                if (one_pwd==null||flag==1){
                    againset.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);

                    if (idPwdTwo.getText().length()==0){

                        flag2=0;
                        set.setVisibility(View.VISIBLE);
                        againset.setVisibility(View.GONE);
                        noNum.setVisibility(View.VISIBLE);
                        wx.setVisibility(View.GONE);
                        dead.setVisibility(View.GONE);

                    }else {
                        flag2=1;

                        set.setVisibility(View.GONE);
                        againset.setVisibility(View.GONE);
                        noNum.setVisibility(View.GONE);
                        wx.setVisibility(View.GONE);
                        dead.setVisibility(View.GONE);


                    }
                    one_pwd=str;
                    set.setText(LanguageUtils.getTrans("77267P", ""));
                    tv_pop_title.setText(LanguageUtils.getTrans("77267P", ""));
                    // flag 2 makes the next completion of this field a confirmation.
                    flag=2;
                }else {
                    // flag returns to 1 before comparing, so whatever the outcome, the following
                    // entry starts over as a first entry even though one_pwd still holds the old
                    // value.
                    flag=1;
                    if(equalsPwd(one_pwd, str)==false) {
                        set.setVisibility(View.GONE);
                        againset.setVisibility(View.GONE);
                        noNum.setVisibility(View.VISIBLE);
                        wx.setVisibility(View.GONE);
                        dead.setVisibility(View.GONE);

                        if (idPwdTwo.getText().length()==0){
                            flag2=0;

                            set.setVisibility(View.VISIBLE);
                            againset.setVisibility(View.GONE);
                            noNum.setVisibility(View.VISIBLE);
                            wx.setVisibility(View.GONE);
                            dead.setVisibility(View.GONE);

                        }else {
                            flag2=1;
                            set.setVisibility(View.GONE);
                            againset.setVisibility(View.GONE);
                            noNum.setVisibility(View.GONE);
                            wx.setVisibility(View.GONE);
                            dead.setVisibility(View.GONE);


                        }


                        // On mismatch both fields are restyled and cleared, so the user re-enters
                        // both from scratch.
                        idPwdTwo.initStyle(R.drawable.edit_num_bg,6,0.33f, R.color.pop_title_text, R.color.pop_title_text,20);
                        idPwdOne.initStyle(R.drawable.edit_num_bg,6,0.33f, R.color.pop_title_text, R.color.pop_title_text,20);

                        idPwdOne.setText("");
                        idPwdTwo.setText("");
                    }else {
                        // Match: both entries are kept in pwd and pwd2 and every hint label is
                        // hidden; the popup stays open.
                        pwd=one_pwd;
                        pwd2=str;

                        set.setVisibility(View.GONE);
                        againset.setVisibility(View.GONE);
                        noNum.setVisibility(View.GONE);
                        wx.setVisibility(View.GONE);
                        dead.setVisibility(View.GONE);

                    }

                }

            }
        });

        idPwdTwo.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // With a stored first entry and flag 1, only the againset label is shown.
                // Otherwise the popup is dismissed, both fields are cleared and one_pwd is reset
                // to null, so the next first-field entry starts the flow fresh.
                if (one_pwd!=null&flag==1){
                    set.setVisibility(View.GONE);
                    againset.setVisibility(View.VISIBLE);
                    noNum.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    dead.setVisibility(View.GONE);

                }else {
                    dead.setVisibility(View.GONE);

                    // dismiss fires the OnDismissListener registered below, which calls
                    // popOutShadow before the fields are cleared.
                    pwdpop.dismiss();
                    set.setVisibility(View.VISIBLE);
                    againset.setVisibility(View.GONE);
                    noNum.setVisibility(View.GONE);
                    wx.setVisibility(View.GONE);
                    idPwdOne.setText("",false);
                    idPwdTwo.setText("",false);
                    one_pwd=null;
                }

            }
        });

        close.setOnClickListener(new PopCloseClickListener(this));

        // popOutShadow is called once before the popup is shown and again when it is dismissed.
        pwdpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popOutShadow(pwdpop);

            }
        });

        // Focusable so the popup receives keyboard input; outside touches are not treated as
        // dismissal.
        pwdpop.setFocusable(true);
        pwdpop.setOutsideTouchable(false);
        //顶部弹出
        popOutShadow(pwdpop);
        // ivBack supplies the window token. The popup is placed at the top with a vertical offset
        // of PayPwdEditText.dip2px(this,50).
        pwdpop.showAtLocation(ivBack, Gravity.TOP, 0, PayPwdEditText.dip2px(this,50));

    }


    /**
     * 比较两次密码
     * @param pwd1 第一次密码
     * @param pwd2 第二次密码
     * @return 相同true  不同 false
     */
    private boolean equalsPwd(String pwd1,String pwd2){
       // Returns the boolean from JniLib1693289771.cZ. setTypeSelect treats false as a mismatch
       // that clears both fields.
       return JniLib1693289771.cZ(this,pwd1,pwd2,661);
    }

    //获取短信验证码
    private void getSms() {
       // No-argument overload, separate from the BindView callback getSms(BindCard) further down.
       JniLib1693289771.cV(this,662);
    }

    /**
     * The TextView parameter shadows the getYz field of the same name.
     */
    private void getYz(TextView getYz){
       JniLib1693289771.cV(this,getYz,663);

    }

    private void initData(){
       JniLib1693289771.cV(this,664);

    }

    private void isEnble() {
       JniLib1693289771.cV(this,666);

    }

    private void popOutShadow(final PopupWindow pop) {
       JniLib1693289771.cV(this,pop,667);

    }


    private void setInternation(){
       JniLib1693289771.cV(this,668);
    }

    private void showSmsMess(String sms, TextView tim){
       JniLib1693289771.cV(this,sms,tim,669);
    }




    /**
     * Returns the activity itself as the Context required by BindContract.BindView.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty: this screen does nothing with failure messages.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void getSms(BindCard card) {
       JniLib1693289771.cV(this,card,654);
    }

    @Override
    public void authSms(BindCard card) {
       JniLib1693289771.cV(this,card,653);
    }

    /**
     * authSafeDate, postCard and getCardList are empty here; of the BindCard callbacks, only
     * getSms, authSms and postPwd have bodies.
     */
    @Override
    public void authSafeDate(BindCard card) {

    }



    @Override
    public void postPwd(BindCard card) {
       JniLib1693289771.cV(this,card,658);
    }

    @Override
    public void postCard(BindCard card) {

    }

    @Override
    public void getCardList(CardListBean cardListBean) {

    }

    protected void hideInput() {
       JniLib1693289771.cV(this,655);
    }

    @Override
    public void showToast(String message) {
       JniLib1693289771.cV(this,message,660);
    }

    @Override
    public void lockMsgView() {

       JniLib1693289771.cV(this,656);

    }

    /**
     * Public but, unlike its neighbours, not marked as an override of BindView.
     */
    public void onWeakPwdWarning() {

       JniLib1693289771.cV(this,657);
    }

    /**
     * Paired with lockMsgView; each is a single call carrying its own constant.
     */
    @Override
    public void releaseMsgView() {


      JniLib1693289771.cV(this,659);
    }



}
