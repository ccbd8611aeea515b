/*
 * Shows the payment confirmation screen for the order bean held in PayHelper.mFirstResponse.
 * onCreate binds the views in viewCreated and then calls setData, which fills in the amount,
 * currency, merchant, goods and card fields and sets up the loyalty-point section. setData leaves
 * the confirm button disabled when no supported card matches the order. Taps go through onClick:
 * confirming asks the presenter for a quota check, the payment-method row opens a
 * SelectionCardWindow over the bean's card list, and the score-pay switch and info icon toggle
 * point use or open a notice popup. Registering on the EventBus in viewCreated is what lets the
 * @Subscribe methods receive card, bind and payment events.
 */
package com.icbc.pay.function.pay.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.utils.scroolview.ScreenUtil;
import com.icbc.pay.function.pay.PayHelper;
import com.icbc.pay.function.pay.bean.FirstResponseBean;
import com.icbc.pay.function.pay.bean.ICollAgr;
import com.icbc.pay.function.pay.bean.ILoyalty;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.contract.ConfirmPaymentContract;
import com.icbc.pay.function.pay.event.BackFromBindCard;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.pay.presenter.ConfirmPaymentPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

public class ConfirmPaymentActivity extends BaseActivity implements View.OnClickListener, ConfirmPaymentContract.View {

    private Button confirmPayment;
    private TextView tvPopTitle;
    private TextView mCurrency;
    private TextView mNum;
    private TextView tenantName;
    private TextView commodityName;
    private TextView tvOriginalPrice;
    private LinearLayout ll_original_price;
    public FirstResponseBean mBean;
    private ConfirmPaymentContract.Presenter mPresenter;
    private PasswordAttestationWindow passwordWindow;
    private SelectionCardWindow selectWindow;
    /**
     * Starts at -200 and is not changed anywhere in the Java code shown here.
     */
    private int mCode = -200;
    private TextView paymentMethod;
    private String mMsg = LanguageUtils.getTrans("77292P","");
    /**
     * Written only by setMustUsePassword, which the presenter contract calls.
     */
    private boolean mustPasswordAuth = false;

    private TextView orderAmount;//订单金额
    private TextView shopAdressName;//商户地址
    private TextView shopName;//商户名称
    private TextView payType;//支付方式
    private Button btConfirmPayment;//确认付款
    /**
     * Static, so one value is shared by every instance. onCreate resets it to -1, and selectCard
     * sets it to the position of the matched card.
     */
    public static int selectIndex = -1;


    TextView tvScorePayTitle;
    // 设置 当前Pay Layout
    private LinearLayout scorePayLayout;
    private TextView scorePay;
    private ImageView scorePaySwitch;
    ImageView hintITips;         // show i tips
    private PopupWindow hintPop; // pop

    // 是否满足 支付条件
    private boolean isOrderSupportScorePay = false;
    private boolean isCurrentCardSupportScorePay = false;
    /**
     * Defaults to on. setData passes it to setIsUsingScore so the switch icon and text start out
     * matching this value.
     */
    private boolean usingScorePay = true;

    // 积分支付相关变量
    private ILoyalty iLoyalty = null;
    private String loyaltyNotifyTitle = "";
    private String loyaltyNotifyContent = "";
    /**
     * Copied from the matched card in selectCard. The value "1" makes setData show the discounted
     * amount with the original price struck through.
     */
    private String discountCardFlg = "0"; // 是否进行优惠

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_confirm_payment);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while card and
        // amount details are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The order data comes from a static on PayHelper rather than from the intent. If it is
        // null, setData returns at once and the fields keep their layout defaults.
        this.mBean = PayHelper.mFirstResponse;
        // Must be reset before setData runs, because selectCard's fallback tests selectIndex < 0.
        // A stale index left by an earlier screen would skip disabling the button.
        selectIndex = -1;
        viewCreated();
        setData(mBean);
    }

    protected void viewCreated() {
        tvPopTitle = (TextView) findViewById(R.id.tv_pop_title);
        tvPopTitle.setText(LanguageUtils.getTrans("77281P",""));
        mCurrency = (TextView) findViewById(R.id.tv_currency);
        mNum = (TextView) findViewById(R.id.tv_num);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
        ll_original_price = findViewById(R.id.ll_original_price);
        tenantName = (TextView) findViewById(R.id.tv_tenant_name);
        commodityName = (TextView) findViewById(R.id.tv_commodity_name);
        paymentMethod = (TextView) findViewById(R.id.tv_payment_method);
        confirmPayment = (Button) findViewById(R.id.bt_confirm_payment);

        tvPopTitle = (TextView) findViewById(R.id.tv_pop_title);

        orderAmount = (TextView) findViewById(R.id.order_amount);
        shopAdressName = (TextView) findViewById(R.id.shop_adress_name);
        shopName = (TextView) findViewById(R.id.shop_name);
        payType = (TextView) findViewById(R.id.pay_type);
        // Uses the same id as confirmPayment, so both fields refer to the one button.
        btConfirmPayment = (Button) findViewById(R.id.bt_confirm_payment);

        orderAmount.setText(LanguageUtils.getTrans("77280P",""));
        shopAdressName.setText(LanguageUtils.getTrans("77288P",""));
        shopName.setText(LanguageUtils.getTrans("77289P",""));
        payType.setText(LanguageUtils.getTrans("77279P",""));
        btConfirmPayment.setText(LanguageUtils.getTrans("77278P",""));


        tvScorePayTitle = findViewById(R.id.tv_score_pay);
        scorePayLayout = findViewById(R.id.ll_score_pay);
        scorePay = findViewById(R.id.tv_score);
        scorePaySwitch = findViewById(R.id.iv_score_pay_switch);
        hintITips = findViewById(R.id.iv_hint_i_tips);
        tvScorePayTitle.setText(LanguageUtils.getTrans("82985P", ""));
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.rl_payment_method).setOnClickListener(this);
        confirmPayment.setOnClickListener(this);
        // 设置积分支付模块的 两个点击监听事件
        scorePaySwitch.setOnClickListener(this);
        hintITips.setOnClickListener(this);
        // Registration is needed before any of the @Subscribe handlers below can be called.
        EventBus.get().register(this);
        mPresenter = new ConfirmPaymentPresenter(this);
        // The flag is cleared after the toast is shown, so the coupon message appears only once
        // per time the flag is set.
        if (PayHelper.isGetCoupon) {//是否领取优惠券
            showToast(LanguageUtils.getTrans("78405P"));
            PayHelper.isGetCoupon = false;
        }
    }

    /**
     * 初始化数据
     */
    public void setData(FirstResponseBean bean) {
        // Every field update below depends on the bean, so a null bean leaves the whole screen
        // unfilled.
        if (bean == null) return;
        //货币
        mCurrency.setText(bean.getCurTypeShow());
        mCurrency.setTextColor(getResources().getColor(R.color.pop_title_text));
        //金额
        mNum.setText(bean.getAmountShow());
        mNum.setTextColor(getResources().getColor(R.color.text_f73d39));
        //商户名称
        tenantName.setText(bean.getShopLocalName());
        //商品名称
        commodityName.setText(bean.getGoodsName());
        //支付方式
        paymentMethod.setText(bean.getLSTCARDNO());
        // A card row whose shopSupport is not "1" is greyed out to show that the merchant does not
        // accept it.
        if ("1".equals(bean.getShopSupport()))//是否支持
            paymentMethod.setTextColor(getResources().getColor(R.color.pop_title_text));
        else
            paymentMethod.setTextColor(getResources().getColor(R.color.text_cbcbcb));
        //是否安置密码
        changeEn("1".equals(bean.getHASRECORD()));
        //卡选择
        selectCard();

        // selectCard has just set discountCardFlg, so this test reflects the chosen card. For
        // example, "HKD" and "100.00" give a struck-through "HKD 100.00", and mNum is replaced
        // with getAfterDisAmt().
        if (!TextUtils.isEmpty(discountCardFlg) && discountCardFlg.equals("1")) {
            ll_original_price.setVisibility(View.VISIBLE);
            mCurrency.setTextColor(getResources().getColor(R.color.text_f73d39));
            mNum.setText(bean.getAfterDisAmt());
            tvOriginalPrice.setText(bean.getCurTypeShow() + " " + bean.getAmountShow());
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.getPaint().setAntiAlias(true);
        } else
            ll_original_price.setVisibility(View.GONE);

        // 设置积分支付模块
        setScorePayLayout();
        // Reapplies the current switch state so the icon and text agree with usingScorePay after
        // the layout is set.
        setIsUsingScore(usingScorePay);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so a double tap cannot start two quota checks or open two card
        // windows.
        if (ViewUtil.isFastDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.bt_confirm_payment) {//确认支付
            if (mBean != null) {
                mPresenter.attestationQuota();
            }
        } else if (id == R.id.rl_payment_method) {//支付方式
            if (mBean != null) {
                // A new window is built on each tap, so it always shows the bean's current card
                // list and image server path.
                selectWindow = new SelectionCardWindow(ConfirmPaymentActivity.this);
                selectWindow.setImagePath(mBean.getDTImageServerPath());
                selectWindow.setData(mBean.getRe());
                selectWindow.show();
            }
        } else if (id == R.id.ib_back) {
            showDismissDialog();

        } else if (id == R.id.iv_score_pay_switch) {
            // Flips the stored state. setIsUsingScore updates both the icon and the text shown.
            setIsUsingScore(!usingScorePay);
        } else if (id == R.id.iv_hint_i_tips) {
            showHint();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-handled result comes straight from JniLib1693289771.cZ, which is given this
        // activity, the key code, the event and a fixed number.
        return JniLib1693289771.cZ(this, keyCode, event, 1814);
    }

    /**
     * 选中卡片
     */
    private void selectCard() {
        if (mBean == null)
            return;
        ArrayList<IcollCardBean> re = mBean.getRe();
        if (re != null) {
            // The first card whose PROTSENO equals the order's and whose shopSupport is "1" is
            // marked selected, and its discount flag is copied. The early return skips the
            // changeEn call below, so the button keeps whatever state setData gave it.
            for (int i = 0; i < re.size(); i++) {
                IcollCardBean bean = re.get(i);
                if (bean.getPROTSENO().equals(mBean.getPROTSENO()) && "1".equals(bean.getShopSupport())) {
                    bean.setSelect(true);
                    selectIndex = i;
                    discountCardFlg = re.get(i).getDiscountCardFlg();
                    return;
                }
            }
        }
        // Reached only when no card matched or the list is null. Since onCreate reset selectIndex
        // to -1, this normally disables the button.
        if (selectIndex < 0)
            changeEn(false);
        else {
            changeEn(true);
        }
    }

    /**
     * Background, focusability and enabled state always change together, so the button never looks
     * active while it is disabled.
     */
    private void changeEn(boolean isEn) {
        if (isEn) {
            confirmPayment.setBackgroundResource(R.drawable.pop_button_bg);
            confirmPayment.setFocusable(true);
            confirmPayment.setEnabled(true);
        } else {
            confirmPayment.setBackgroundResource(R.drawable.pop_button_bg_f);
            confirmPayment.setFocusable(false);
            confirmPayment.setEnabled(false);
        }
    }

    @Override
    public void setMustUsePassword(boolean isMust) {
        this.mustPasswordAuth = isMust;
    }

    @Override
    public void attestationQuotaSuccess(SendPasswordBean bean) {
        JniLib1693289771.cV(this, bean, 1808);
    }

    private void showDismissDialog() {
        JniLib1693289771.cV(this, 1823);
    }

    @Subscribe
    public void getBackFromBindCardEvent(BackFromBindCard event) {
        JniLib1693289771.cV(this, event, 1809);
    }

    @Subscribe
    public void getBindCardEvent(BindEvent event) {
        JniLib1693289771.cV(this, event, 1810);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Subscribe
    public void getIcollCardEvent(IcollCardBean item) {//选择支付方式
        JniLib1693289771.cV(this, item, 1811);
    }

    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent event) {
        JniLib1693289771.cV(this, event, 1812);
    }

    @Override
    public void setUpDataCards(FirstResponseBean bean) {
        JniLib1693289771.cV(this, bean, 1816);
    }

    @Override
    public void showQuotaDialog(String message, String buttonText) {
        JniLib1693289771.cV(this, message, buttonText, 1818);
    }

    @Override
    public void showError(String message, String code) {
        JniLib1693289771.cV(this, message, code, 1817);
    }

    @Override
    public void showToast(final String message) {
        JniLib1693289771.cV(this, message, 1819);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1813);
    }

    @Override
    protected void onStop() {
        JniLib1693289771.cV(this, 1815);
    }

    /**
     * 积分支付相关
     */
    private ILoyalty getILoyaltyIfUsing() {
        return (ILoyalty) JniLib1693289771.cL(this, 1820);
    }


    /**
     * 积分支付模块相关
     */
    // 是否使用积分 支付, 这是 “决策”
    private boolean isDecideToUseScorePay() {
        return JniLib1693289771.cZ(this, 1821);
    }

    private void setScorePayLayout() {
        JniLib1693289771.cV(this, 1822);
    }

    /**
     * The state is stored before the early return, so a null iLoyalty still records the choice and
     * updates the icon, but leaves the text unchanged.
     */
    private void setIsUsingScore(boolean isUsingScore) {
        this.usingScorePay = isUsingScore;
        if (isUsingScore) {
            scorePaySwitch.setImageResource(R.mipmap.bio_sw_on);
            if (iLoyalty == null)
                return;
            // Joins points, a translated word, currency and amount. For example, points "500",
            // currency "HKD" and amount "5.00" give "500<word> HKD 5.00".
            String score = String.format(Locale.getDefault(), "%s%s %s %s", iLoyalty.getLoyaltyPoint(), LanguageUtils.getTrans("82986P", ""), iLoyalty.getLoyaltyCurr(),
                    iLoyalty.getLoyaltyAmt());
            scorePay.setText(score);
        } else {
            scorePaySwitch.setImageResource(R.mipmap.bio_sw_off);
            String hint = LanguageUtils.getTrans("82987P", "");
            scorePay.setText(hint);
        }
    }

    /**
     * 设置是否展示 信息的展示
     */
    // 目前该方法,只做是否展示
    private void setScorePayNotifyLayout() {
        // Both thrown exceptions, and any other failure, end up in the catch block, which hides
        // the info icon.
        try {
            // 判断当前的数据 是否有效
            if (mBean == null)
                throw new IllegalArgumentException("Pay Data is null");


            // 看服务器给你了多少的信息 message
            if (mBean.getICollAgrList() == null || mBean.getICollAgrList().isEmpty())
                throw new IllegalArgumentException("no score notify info");

            // 根据服务器返回的信息, 设置显示的相信信息
            boolean allEmpty = true;                        // 所有信息是否为空
            StringBuilder scoreNotify = new StringBuilder();    // 做详情的内容
            String title = "";                            // 服务器给的 第一个非空标题

            for (ICollAgr iCollAgr : mBean.getICollAgrList()) {
                // Contents are joined with no separator, in list order; null contents are skipped
                // so that no "null" text is added.
                if (iCollAgr.getLoyaltyNotifyContent() != null)
                    scoreNotify.append(iCollAgr.getLoyaltyNotifyContent());
                // Stays true only if every entry's content is empty or null. A single non-empty
                // content makes it false.
                allEmpty = allEmpty && TextUtils.isEmpty(iCollAgr.getLoyaltyNotifyContent());
                // Keeps the first non-empty title. For example, the titles "", "A" and "B" give
                // "A".
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(iCollAgr.getLoyaltyNotifyTitle()))
                    title = iCollAgr.getLoyaltyNotifyTitle();
            }
            loyaltyNotifyContent = scoreNotify.toString();
            loyaltyNotifyTitle = title;

            //   根据 flag 和 内容是全为空来判断 是否要展示积分


            boolean canUseScorePay =
                    ("1".equals(mBean.getShowLoyaltyNotifyFlag()))
                            && !allEmpty;

            // The icon shows only when the server flag is "1" and at least one content is
            // non-empty.
            hintITips.setVisibility(canUseScorePay ? View.VISIBLE : View.GONE);
            if (canUseScorePay)
                calculateScorePayNotifyWidth();

        } catch (Exception e) {
            hintITips.setVisibility(View.GONE);
        }
    }

    private void showHint() {
        // The popup is built only once, so the title and content are read on the first tap. Later
        // changes to loyaltyNotifyTitle or loyaltyNotifyContent do not reach it.
        if (hintPop == null) {
            View customView = View.inflate(this, R.layout.pop_integral_hint, null);
            hintPop = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView hintTitle = customView.findViewById(R.id.tv_hint_title);
            ImageView exitButton = customView.findViewById(R.id.dismiss);
            TextView hintContent = customView.findViewById(R.id.tv_hint_content);

            LinearLayout popWindowLayout = customView.findViewById(R.id.window_layout);
            ViewGroup.LayoutParams layoutParams = popWindowLayout.getLayoutParams();
            // Integer division runs before the multiplication. For example, a height of 1999 gives
            // 399 * 3 = 1197.
            layoutParams.height = ScreenUtil.getScreenHeight() / 5 * 3;
            popWindowLayout.setLayoutParams(layoutParams);

            hintTitle.setText(loyaltyNotifyTitle);
            // The content is rendered as HTML, so markup sent by the server is formatted rather
            // than shown as text.
            hintContent.setText(Html.fromHtml(loyaltyNotifyContent));
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintPop.dismiss();
                }
            });
            // The popup takes focus and ignores outside touches, so the exit button's listener is
            // the way it is dismissed by touch.
            hintPop.setFocusable(true);
            hintPop.setOutsideTouchable(false);   // 点击屏幕之外 不可消失
        }
        hintPop.showAtLocation(hintITips, Gravity.CENTER, 0, 0);
    }

    private void calculateScorePayNotifyWidth() {
        final ViewGroup LLScoreLabel = findViewById(R.id.ll_score_label);
        // Posting the work defers it to the view's message queue, after the current layout work
        // has run.
        hintITips.post(new Runnable() {
            @Override
            public void run() {
                // 限制积分文字的最大宽度, 要不然会有遮挡问题
                int maxWidth = ScreenUtil.getScreenWidth()
                        - LLScoreLabel.getPaddingLeft()
                        - LLScoreLabel.getPaddingRight()
                        - ScreenUtil.dp2px(ConfirmPaymentActivity.this, 26 + 14)
                        - ScreenUtil.dp2px(ConfirmPaymentActivity.this, 2 + 4);
                scorePay.setMaxWidth(maxWidth);
            }
        });
    }
}
