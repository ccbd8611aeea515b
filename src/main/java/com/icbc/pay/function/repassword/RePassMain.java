/*
 * Activity screen built from activity_re_pass_main that shows localized labels, a biometric switch
 * and an app-management row, and serves as both RePwdContract views. onCreate fixes the order: set
 * the layout, register with EventBus, look up views, then run initData and requestData. Those two,
 * the presenter callbacks that carry data, the @Subscribe handlers and onDestroy each forward to
 * JniLib1693289771.cV. Shared state is the view fields and presenter, which the nested listener
 * classes read through the access$ methods. getSms, onRePostpwd, authInputCard, onAuthSms and
 * showToast are empty here.
 */
package com.icbc.pay.function.repassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.repassword.contract.RePwdContract;
import com.icbc.pay.function.repassword.entity.RePassBean;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.function.repassword.presenter.RePwdPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class RePassMain extends BaseActivity implements RePwdContract.rePwdview, RePwdContract.BioView {
    //忘记密码入口
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvHelp;
    private TextView cardType;
    private TextView xyCardType;
    private ImageView messXy;
    private RelativeLayout rea1;
    private RelativeLayout rea2;
    private RelativeLayout rea3_help;
    private ConstraintLayout rea4;
    private ImageView mess;
    private Switch swBio;
    private TextView tvBioTitle;
    private TextView tvBioTip;
    private FrameLayout flBioClickArea;
    private TextView tvAppManage;
    private RelativeLayout rlAppManage;
    private RePwdPresenter presenter;
    /**
     * Static, so one value is shared by every RePassMain and lasts beyond any single activity. It
     * starts false, and no Java method in this class writes it.
     */
    public static boolean isRePwd = false;

    // Accessors used by the nested listener classes, whose bodies run in native code
    static RelativeLayout access$000(RePassMain main) {
        return main.rlAppManage;
    }

    static RePwdPresenter access$100(RePassMain main) {
        return main.presenter;
    }

    static Switch access$200(RePassMain main) {
        return main.swBio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_pass_main);
        // The @Subscribe handlers getBindCardEvent and getCloseSuccess depend on this registration
        // of the activity.
        EventBus.get().register(this);
        // initView must run before the rest: the Java view methods such as updateBioSwitchStatus
        // use the fields it fills, and those fields are null until then.
        initView();
        initData();
        requestData();
    }


    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvHelp = findViewById(R.id.tv_help);
        cardType = findViewById(R.id.card_type);
        mess = findViewById(R.id.mess);
        xyCardType = findViewById(R.id.xy_card_type);
        rea1 = findViewById(R.id.rea1);
        rea2 = findViewById(R.id.rea2);
        rea3_help = findViewById(R.id.rea3_help);
        rea4 = findViewById(R.id.rea4);
        messXy = findViewById(R.id.mess_xy);
        swBio = findViewById(R.id.sw_bio);
        tvBioTitle = findViewById(R.id.tv_bio_title);
        tvBioTip = findViewById(R.id.tv_bio_tip);
        flBioClickArea = findViewById(R.id.fl_bio_click_area);
        tvAppManage = findViewById(R.id.tv_app_manage);
        rlAppManage = findViewById(R.id.rl_app_manage);

        //app管理
        tvAppManage.setText(LanguageUtils.getTrans("82138P", ""));
        // Each label is fetched from LanguageUtils.getTrans with a key and an empty second
        // argument, the same way as the app-management text just above.
        tvTitle.setText(LanguageUtils.getTrans("77529P", ""));
        cardType.setText(LanguageUtils.getTrans("77536P",""));
        xyCardType.setText(LanguageUtils.getTrans("77531P",""));
        tvBioTitle.setText(LanguageUtils.getTrans("82028P",""));
        tvBioTip.setText(LanguageUtils.getTrans("82029P",""));

        // The stored area code decides whether rea2 shows. "0165" or "0103" hide it, and any other
        // value shows it. A null result also shows it, because equals is called on the literal.
        String areaCode = OperateSharePreferences.getInstance()
                .getString("areaCode_icbc");
        if ("0165".equals(areaCode) || "0103".equals(areaCode)){
            rea2.setVisibility(View.GONE);
        }else  {
            rea2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up rea3_help and tvHelp again instead of relying on initView, then reveals the help
     * row and sets its text through the single-argument getTrans.
     */
    public void showHelp() {
        rea3_help = findViewById(R.id.rea3_help);
        tvHelp=findViewById(R.id.tv_help);
        rea3_help.setVisibility(View.VISIBLE);
        tvHelp.setText(LanguageUtils.getTrans("78974P"));
    }

    @Override
    public void updateBioSwitchStatus(boolean isOpen) {
        swBio.setChecked(isOpen);
        if (isOpen) {
            swBio.setBackgroundResource(R.mipmap.bio_sw_on);
        } else {
            swBio.setBackgroundResource(R.mipmap.bio_sw_off);
        }
    }

    private void initData() {
        // Runs after initView and before requestData, as ordered in onCreate.
        JniLib1693289771.cV(this, 2245);
    }

    private void requestData() {
        JniLib1693289771.cV(this, 2246);
    }

    @Override
    public void onFirstRequest(RePassBean rePassBean) {
        JniLib1693289771.cV(this, rePassBean, 2242);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onGetHelp(RePassBean rePassBean) {
        JniLib1693289771.cV(this, rePassBean, 2243);
    }

    /**
     * Left empty, so an SMS result delivered here causes no change on this screen, and the same
     * holds for the four empty methods below.
     */
    @Override
    public void getSms(RePassBean rePassBean) {

    }

    @Override
    public void onRePostpwd(RePassBean rePassBean) {

    }



    @Override
    public void authInputCard(RePassBean RePassBean) {
    }

    @Override
    public void onAuthSms(RePassBean rePassBean) {

    }

    /**
     * The message passed in is dropped and nothing is displayed.
     */
    @Override
    public void showToast(String s) {

    }

    @Subscribe
    public void getBindCardEvent(BindEvent event) {
        JniLib1693289771.cV(this, event, 2237);
    }

    @Override
    public void getBioSwitchStatus(String uId, String cuId) {
        JniLib1693289771.cV(this, uId, cuId, 2238);
    }

    @Subscribe
    public void getCloseSuccess(CloseEvent event) {
        JniLib1693289771.cV(this, event, 2239);
    }


    @Override
    public void lockMsgView() {
        JniLib1693289771.cV(this, 2240);
    }

    @Override
    public void releaseMsgView() {
        JniLib1693289771.cV(this, 2244);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 2241);
    }
}
