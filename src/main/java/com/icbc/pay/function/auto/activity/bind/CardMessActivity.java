/*
 * Shows one already-bound card, taken from the serializable "cardData" extra, and lets the user
 * start unbinding it. onCreate copies the card fields, then initView finds the widgets,
 * setInfomation fills them from translations and the copied fields, and initdata attaches the two
 * package-level click listeners. Those listeners reach the private card data and password window
 * through the static accessors below. The activity stays registered on the event bus from onCreate
 * to onDestroy and finishes itself when an UnbindEvent or CloseEvent arrives.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.auto.FunctionHelper;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 已绑定的卡信息页
 */
public class CardMessActivity extends BaseActivity {

    private TextView tvTitle;
    private ImageView smalllog;
    private ImageView ivBack;
    private TextView name;
    private TextView type;
    private TextView cardNumber;
    private TextView status;
    /**
     * Card fields copied from mReBean in onCreate; all of them stay null when the "cardData" extra
     * is missing.
     */
    private String name1;
    private String number;
    private String cardtype;
    private Button bindNext;
    private TextView wx;
    private TextView hintContent;
    /**
     * Fallback drawable picked in setInfomation and handed to the image loader with the logo URL.
     */
    private int smallimage;

    private String smlglog;      //卡片小图标
    private String flag;        //是否为工银e支付的卡  0 - 是 工银e支付的卡  1 - 不是
    private CardListBean.ReBean mReBean;
    /**
     * Agreement serial copied from PROTSENO; sent on as the "PROTSENO" extra when unbinding goes
     * through PasswordInputActivity.
     */
    private String agree;

    private PasswordAttestationWindow passwordWindow;

    /**
     * 供点击监听类访问的方法
     */
    static CardListBean.ReBean getReBean(CardMessActivity activity) {
        return activity.mReBean;
    }

    static PasswordAttestationWindow getPasswordWindow(CardMessActivity activity) {
        return activity.passwordWindow;
    }

    static PasswordAttestationWindow setPasswordWindow(CardMessActivity activity, PasswordAttestationWindow passwordWindow) {
        activity.passwordWindow = passwordWindow;
        return passwordWindow;
    }

    static String getAgree(CardMessActivity activity) {
        return activity.agree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_mess);

        // FLAG_SECURE keeps the card details out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //注册本类
        EventBus.get().register(this);
        // This may be null. setInfomation reads mReBean only inside branches that need flag to be
        // "0", and flag stays null when the extra is absent.
        mReBean = (CardListBean.ReBean) getIntent().getSerializableExtra("cardData");

        if (mReBean != null) {
            name1 = mReBean.getCARDSHOW();
            number = mReBean.getCARDNO();
            cardtype = mReBean.getCREDITORDEBIT();
            smlglog = mReBean.getSMAILLLOGO();
            flag = mReBean.getICBCFLG();
            agree = mReBean.getPROTSENO();
        }
        // Order matters: the views must be found before setInfomation writes to them, and the card
        // fields must already be copied.
        initView();
        setInfomation();
        initdata();

    }

    /**
     * 根据语种设置值
     */
    private void setInfomation() {
        bindNext.setText(LanguageUtils.getTrans("77827P",""));
        tvTitle.setText(LanguageUtils.getTrans("77331P",""));
        status.setText(LanguageUtils.getTrans("77335P",""));
        name.setText(name1);
        cardNumber.setText(number);
        // Three-way icon choice: flag "0" with LOCALFLG "0" and type "101" gives the account logo,
        // other flag "0" cards give card_me, and any other flag, null included, gives card_other.
        if ("0".equals(flag)) {
            if ("0".equals(mReBean.getLOCALFLG()) && "101".equals(mReBean.getCREDITORDEBIT())) {
                smallimage = R.mipmap.icbc_account_logo_w;
            } else {
                smallimage = R.mipmap.card_me;
            }
        } else {
            smallimage = R.mipmap.card_other;
        }
        // A remote logo is tried only when both the card's logo name and the shared image path are
        // non-empty. The URL is plain concatenation, so path "p/" and logo "a.png" give "p/a.png".
        if (!TextUtils.isEmpty(smlglog) && !TextUtils.isEmpty(FunctionHelper.IMAGEPATH)) {
            String logoUrl = FunctionHelper.IMAGEPATH + smlglog;
            BaseLoader loader = new BaseLoader();
            loader.loadImage(logoUrl, smalllog, smallimage);

        } else {
            // With no remote logo, the same three-way rule sets the drawable directly as the view
            // background.
            if ("0".equals(flag)) {
                if ("0".equals(mReBean.getLOCALFLG()) && "101".equals(mReBean.getCREDITORDEBIT())) {
                    smalllog.setBackground(getResources().getDrawable(R.mipmap.icbc_account_logo_w));
                } else {
                    smalllog.setBackground(getResources().getDrawable(R.mipmap.card_me));
                }
            } else {
                smalllog.setBackground(getResources().getDrawable(R.mipmap.card_other));
            }
        }
        // Only the codes "1", "2", "3" and "101" get a translated label; any other value leaves
        // the type text as the layout set it.
        if ("1".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77332P",""));
        } else if ("2".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77333P",""));
        } else if ("3".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77334P",""));
        } else if ("101".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("79765P",""));
        }
        wx.setText(LanguageUtils.getTrans("77319P", ""));
        hintContent.setText(LanguageUtils.getTrans("77828P", ""));
        // For the area codes "0165" and "0103" the hint and its title are hidden; every other
        // value, a missing one included, shows them.
        String areaCode = OperateSharePreferences.getInstance().getString(OperateSharePreferences.getInstance().areaCode_icbc);
        if("0165".equals(areaCode) || "0103".equals(areaCode)){
            hintContent.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
        }else {
            hintContent.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        smalllog = findViewById(R.id.smalllog);
        name = findViewById(R.id.name);
        type = findViewById(R.id.type);
        cardNumber = findViewById(R.id.card_number);
        status = findViewById(R.id.status);
        bindNext = findViewById(R.id.bind_next);
        wx = findViewById(R.id.wx);
        hintContent = findViewById(R.id.hint_content);

    }


    /**
     * 初始化数据
     */
    private void initdata() {
        ivBack.setOnClickListener(new CardMessClickListener1(CardMessActivity.this));
        bindNext.setOnClickListener(new CardMessClickListener2(CardMessActivity.this));

    }

    /**
     * 解绑成功回调
     */
    @Subscribe
    public void getBindSuccess(UnbindEvent event) {
        finish();
    }

    @Subscribe
    public void getCloseSuccess(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.get().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed, so this page closes only through the back icon or the
        // unbind and close events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
