/*
 * Hosts the bound-card list. onCreate reads the "coupurl" extra, then initView binds the back
 * button, title and RecyclerView and sets the localized title, then initData runs. The class
 * implements BindContract.BindView and CardlistAdapter.PostCard, and uses Otto @Subscribe handlers
 * for BindEvent and UnbindEvent. Most callbacks, the key handler and onDestroy consist solely of a
 * call to JniLib1693289771.cV or cZ with this, their arguments and a distinct constant. The SMS,
 * password, failure and toast callbacks are empty.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.auto.adpter.CardlistAdapter;
import com.icbc.pay.function.auto.contract.BindContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.auto.presenter.BindPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 绑卡列表
 */
public class CardListActivity extends BaseActivity implements BindContract.BindView, CardlistAdapter.PostCard {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView cradRecy;

    private String coupurl;
    private boolean bindResult;

    private CardlistAdapter adpter;
    private BindPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_card_list);
        // coupurl is read first, so it is already set when initView and initData run.
        coupurl=getIntent().getStringExtra("coupurl");
        initView();
        initData();

    }

    /**
     * 控件初始化
     */
    private void initView(){
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        cradRecy=findViewById(R.id.crad_recy);

        // Only the title text is set here; the RecyclerView gets no adapter or layout manager in
        // this method.
        tvTitle.setText(LanguageUtils.getTrans("77326P", ""));


    }


    private void initData(){
       JniLib1693289771.cV(this,738);

    }

    @Subscribe
    public void BindSuccess(BindEvent successEvent) {
       JniLib1693289771.cV(this,successEvent,727);

    }

    /**
     * Receives UnbindEvent posts by the same type-based dispatch.
     */
    @Subscribe
    public void getBindSuccess(UnbindEvent unbindEvent) {
       JniLib1693289771.cV(this,unbindEvent,731);

    }




    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty: failures reaching this screen produce no UI.
     */
    @Override
    public void onFailure(String message) {


    }


    /**
     * Of the BindView callbacks, only getCardList, lockMsgView and releaseMsgView have bodies
     * here; getSms and the other card callbacks are empty.
     */
    @Override
    public void getSms(BindCard card) {

    }


    @Override
    public void authSms(BindCard card) {

    }

    @Override
    public void authSafeDate(BindCard card) {

    }

    @Override
    public void postPwd(BindCard card) {

    }

    @Override
    public void postCard(BindCard card) {

    }


    @Override
    public void card(CardListBean.ReBean r) {
       JniLib1693289771.cV(this,r,729);

    }


    @Override
    public void jump() {
       JniLib1693289771.cV(this,733);

    }

    @Override
    public void eCreate() {


       JniLib1693289771.cV(this,730);
    }



    /**
     * @param cardlistBean 卡列表
     */
    @Override
    public void getCardList(CardListBean cardlistBean) {
       JniLib1693289771.cV(this,cardlistBean,732);

    }

    /**
     * Empty: toast messages from the presenter are not shown on this screen.
     */
    @Override
    public void showToast(String message) {

    }

    /**
     * 绑定信用卡
     */
    @Override
    public void bindCredit() {
       JniLib1693289771.cV(this,728);
    }

    private void setListener(){

       JniLib1693289771.cV(this,739);

    }

    @Override
    public void lockMsgView() {
       JniLib1693289771.cV(this,734);

    }



    @Override
    protected void onDestroy() {
       JniLib1693289771.cV(this,735);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

       // The boolean from JniLib1693289771.cZ is returned as the key event's handled result.
       return JniLib1693289771.cZ(this,keyCode,event,736);

    }

    @Override
    public void releaseMsgView() {
       JniLib1693289771.cV(this,737);

    }

}
