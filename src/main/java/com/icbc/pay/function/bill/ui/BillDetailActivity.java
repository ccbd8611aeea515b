/*
 * Shows the detail of one bill. onCreate reads a BillBean, a BillDetailBean and an AA payment
 * config from the Intent, wires the back button and creates both presenters. It then either shows
 * the empty state, when no BillBean was passed, or registers on the EventBus and calls initData.
 * setBillDetailView looks up every detail view and then has setData fill them, choosing sign,
 * colour, labels and row visibility from flags in the BillDetailBean, with all label texts taken
 * from LanguageUtils.getTrans keys. The presenter callbacks and several helpers pass their
 * arguments, with an integer, to JniLib1693289771.
 */
package com.icbc.pay.function.bill.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.bill.bean.BillBean;
import com.icbc.pay.function.bill.bean.BillDetailBean;
import com.icbc.pay.function.bill.bean.BillDetailCustomFieldBean;
import com.icbc.pay.function.bill.bean.UpdateBillDetailEvent;
import com.icbc.pay.function.bill.contract.BillDetailContract;
import com.icbc.pay.function.bill.presenter.BillDetailPresenter;
import com.icbc.pay.function.pay.bean.InfoAAConfig;
import com.icbc.pay.function.pay.presenter.AAPaymentPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class BillDetailActivity extends BaseActivity implements BillDetailContract.View {
    /**
     * Intent extra keys: CARD_CODE carries the BillBean, CARD_DETAIL the BillDetailBean and
     * AA_PAYMENT_CONFIG the InfoAAConfig, all read in onCreate; CARD_RECORD is read by
     * BillDetailRecordActivity for its BillBean.
     */
    public static final String CARD_CODE = "card_code";
    public static final String CARD_DETAIL = "card_detail";
    public static final String CARD_RECORD = "card_record";
    public static final String AA_PAYMENT_CONFIG = "AA_PAYMENT_CONFIG";
    private TextView shop_name;
    private TextView shop_money;
    private TextView shop_num;
    private TextView pay_type;
    private TextView yh_money;
    private TextView dealType;
    private TextView orderSuccess;
    private LinearLayout llDetail;
    private TextView noDetail;
    /**
     * Set from the CARD_CODE extra; when it is null, onCreate shows the empty state and skips both
     * EventBus registration and initData.
     */
    BillBean mBean;
    private BillDetailContract.Presenter mPresenter;
    private TextView tvCurrency;
    private TextView tvNum;
    private TextView tvShopName;
    private TextView tvCommodityName;
    private LinearLayout llCommodityName;
    private TextView tvOriginalAmount;
    private LinearLayout rlOriginal;
    private TextView tvDiscountsAmount;
    private LinearLayout rlDiscounts;
    private TextView tvDealType;
    private TextView tvPayType;
    private TextView tvOrderNumber;
    private TextView tvDealTime;
    private TextView tvDealOnTime;
    private ImageView ivAAPayment;
    private AAPaymentPresenter aaPaymentPresenter;
    /**
     * Null when the AA_PAYMENT_CONFIG extra is absent, in which case showAAPaymentBtn hides the AA
     * image.
     */
    InfoAAConfig aaConfig;
    BillDetailBean mBillBean;
    private TextView tvDiscountsAmountCoupon;
    private LinearLayout rlDiscountsCoupon;
    private TextView yh_moneyCoupon;
    private RelativeLayout rlRecord;
    private RelativeLayout rlOrderStatus;
    private TextView tvOrderStatusLabel;
    private TextView tvRecordLabel;
    private TextView tvOrderStatus;
    private TextView tvClickShowRecord;
    private LinearLayout llCustomFields;

    // Accessors used by the natively implemented listeners
    static BillDetailContract.Presenter access$000(BillDetailActivity activity) {
        return activity.mPresenter;
    }

    static AAPaymentPresenter access$100(BillDetailActivity activity) {
        return activity.aaPaymentPresenter;
    }

    /**
     * Returns the activity itself as the Context that BillDetailContract.View requires.
     */
    @Override
    public Context getContext() {
        return BillDetailActivity.this;
    }

    /**
     * Contract callback with an empty body, so no message passed here is displayed.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_bill_detail);
        mBean = (BillBean) getIntent().getSerializableExtra(CARD_CODE);
        mBillBean = (BillDetailBean) getIntent().getSerializableExtra(CARD_DETAIL);
        aaConfig = getIntent().getParcelableExtra(AA_PAYMENT_CONFIG);
        // The iv_back view gets the BillDetailActivity$1 listener.
        findViewById(R.id.iv_back).setOnClickListener(new BillDetailActivity$1(this));
        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("77296P", ""));
        llDetail = findViewById(R.id.ll_detail);
        // Both presenters are created before the mBean check, so they exist even when the empty
        // state is shown.
        mPresenter = new BillDetailPresenter(this);
        aaPaymentPresenter = new AAPaymentPresenter();
        // Returning here skips EventBus registration, so freshBillDetailActivity receives no
        // events for an instance opened without a BillBean.
        if (mBean == null) {
            noBillDetail();
            return;
        }
        EventBus.get().register(this);
        initData();
    }

    /**
     * Binds every detail view to its field before setData runs. setData dereferences these fields,
     * so calling it before this lookup would hit null views.
     */
    public void setBillDetailView(BillDetailBean bean) {
        orderSuccess = findViewById(R.id.order_success);
        shop_name = findViewById(R.id.shop_name);
        shop_money = findViewById(R.id.shop_money);
        yh_money = findViewById(R.id.yh_money);
        tvCurrency = findViewById(R.id.tv_currency);
        tvNum = findViewById(R.id.tv_num);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvCommodityName = findViewById(R.id.tv_commodity_name);
        llCommodityName = findViewById(R.id.ll_commodity_name);
        rlOriginal = findViewById(R.id.rl_original);
        tvOriginalAmount = findViewById(R.id.tv_original_amount);
        rlDiscounts = findViewById(R.id.rl_discounts);
        tvDiscountsAmount = findViewById(R.id.tv_discounts_amount);
        tvDealType = findViewById(R.id.tv_deal_type);
        pay_type = findViewById(R.id.pay_type);
        shop_num = findViewById(R.id.shop_num);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvDealTime = findViewById(R.id.tv_deal_time);
        tvDealOnTime = findViewById(R.id.tv_deal_on_time);
        dealType = findViewById(R.id.deal_type);

        ivAAPayment = findViewById(R.id.iv_aa_payment);
        rlDiscountsCoupon = findViewById(R.id.rl_discounts_coupon);
        yh_moneyCoupon = findViewById(R.id.yh_money_coupon);
        tvDiscountsAmountCoupon = findViewById(R.id.tv_discounts_amount_coupon);

        rlOrderStatus = findViewById(R.id.rl_order_status);
        rlRecord = findViewById(R.id.rl_record);
        tvOrderStatusLabel = findViewById(R.id.tv_order_status_label);
        tvRecordLabel = findViewById(R.id.tv_record_label);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        ImageView ivRightIcon = findViewById(R.id.iv_right_icon);
        tvClickShowRecord = findViewById(R.id.tv_click_show_record);
        llCustomFields = findViewById(R.id.ll_customFields);

        // The arrow icon and the record text view are both handed to click2GetRecordList before
        // the data is filled in.
        click2GetRecordList(ivRightIcon);
        click2GetRecordList(tvClickShowRecord);
        setData(bean);
    }

    /**
     * Transflag "001" gives a "-" prefix, red amount colours and status 77300P. "002" gives "+",
     * green colours and status 77545P, and also enables the refund row below. Any other value
     * leaves prefix, colours and status text unchanged. Example: "001" with payCurrShow "USD" and
     * payCurrAmount "12.00" shows currency "-USD" and amount "12.00".
     */
    private void setData(BillDetailBean bean) {
        // Collects the sign first and then the currency, so they appear together in tvCurrency.
        StringBuffer buffer = new StringBuffer();
        boolean isVisiblePayStatus = false;
        if ("001".equals(bean.getTransflag())) {
            orderSuccess.setText(LanguageUtils.getTrans("77300P", ""));
            buffer.append("-");
            tvNum.setTextColor(getResources().getColor(R.color.text_f73d39));
            tvDiscountsAmountCoupon.setTextColor(getResources().getColor(R.color.text_f73d39));
            tvDiscountsAmount.setTextColor(getResources().getColor(R.color.text_f73d39));
        } else if ("002".equals(bean.getTransflag())) {
            isVisiblePayStatus = true;
            buffer.append("+");
            tvNum.setTextColor(getResources().getColor(R.color.text_009900));
            orderSuccess.setText(LanguageUtils.getTrans("77545P", ""));
            tvDiscountsAmountCoupon.setTextColor(getResources().getColor(R.color.text_009900));
            tvDiscountsAmount.setTextColor(getResources().getColor(R.color.text_009900));
        }
        // A null currency leaves only the sign, or an empty string when transflag matched neither
        // case.
        if (bean.getPayCurrShow() != null) buffer.append(bean.getPayCurrShow());
        tvCurrency.setText(buffer.toString());
        tvNum.setText(bean.getPayCurrAmount());
        tvShopName.setText(bean.getMerName());
        tvCommodityName.setText(bean.getGoodsName());
        shop_name.setText(LanguageUtils.getTrans("77289P", ""));
        shop_money.setText(LanguageUtils.getTrans("77286P", ""));
        yh_money.setText(LanguageUtils.getTrans("77287P", ""));
        pay_type.setText(LanguageUtils.getTrans("77298P", ""));
        shop_num.setText(LanguageUtils.getTrans("77299P", ""));
        tvDealOnTime.setText(LanguageUtils.getTrans("77543P", ""));
        dealType.setText(LanguageUtils.getTrans("77297P", ""));
        tvRecordLabel.setText(LanguageUtils.getTrans("82690P", ""));
        tvOrderStatusLabel.setText(LanguageUtils.getTrans("82688P", ""));
        tvClickShowRecord.setText(LanguageUtils.getTrans("82765P", ""));
        // The discount row appears only when DisAmtFlg is exactly "1". Its text is "-", the
        // currency, a space and the amount, e.g. "-USD 2.00".
        if ("1".equals(bean.getDisAmtFlg())) {
            rlDiscounts.setVisibility(View.VISIBLE);
            tvDiscountsAmount.setText("-" + bean.getDiscountCurrShow() + " " + bean.getDiscountAmountShow());
        } else {
            rlDiscounts.setVisibility(View.GONE);
        }

        // The coupon row follows the same rule with CouponFlg, and its label is set only when the
        // row is shown.
        if ("1".equals(bean.getCouponFlg())) {
            rlDiscountsCoupon.setVisibility(View.VISIBLE);
            yh_moneyCoupon.setText(LanguageUtils.getTrans("78412P", ""));
            tvDiscountsAmountCoupon.setText("-" + bean.getCouponCurr() + " " + bean.getCouponAmt());
        } else {
            rlDiscountsCoupon.setVisibility(View.GONE);
        }
        // The original-amount row needs OriginalAmtFlg "1" and an amount that judgeAmountIsValid
        // accepts. getShopCurr must be non-null on that path, since concat is called on it.
        boolean judgeAmountResult = judgeAmountIsValid(bean.getAmount());
        if ("1".equals(bean.getOriginalAmtFlg()) && judgeAmountResult) {
            rlOriginal.setVisibility(View.VISIBLE);
            tvOriginalAmount.setText(bean.getShopCurr().concat(" ").concat(bean.getAmount()));
        } else {
            rlOriginal.setVisibility(View.GONE);
        }
        // For an incoming ("002") bill with a valid refund amount, the original-amount row is
        // reused. It is made visible even if hidden above, its label shop_money becomes 78413P,
        // and its value becomes the shop currency plus OriRefundAmt.
        boolean refundAmountResult = judgeAmountIsValid(bean.getOriRefundAmt());
        if (isVisiblePayStatus && refundAmountResult) {
            rlOriginal.setVisibility(View.VISIBLE);
            shop_money.setText(LanguageUtils.getTrans("78413P", ""));
            tvOriginalAmount.setText(bean.getShopCurr()+" "+bean.getOriRefundAmt());
        }
        // The deal type comes from the first three characters of SERIALNO. QRB, YLB/YLZ and TQR
        // each have their own text, and any other prefix uses 77546P. An empty serial or one
        // shorter than three characters leaves the type blank. Example: "YLZ0012" takes 78383P and
        // also hides the commodity row if the goods name is empty.
        String serialno = bean.getSERIALNO();
        String dealTypeStr = "";
        if (!TextUtils.isEmpty(serialno) && serialno.length() >= 3) {
            String code = serialno.substring(0, 3);
            if ("QRB".equals(code)) {
                dealTypeStr = LanguageUtils.getTrans("77547P");
            } else if ("YLB".equals(code) || "YLZ".equals(code)) {
                dealTypeStr = LanguageUtils.getTrans("78383P");
                if (TextUtils.isEmpty(bean.getGoodsName())) {
                    llCommodityName.setVisibility(View.GONE);
                }
            } else if ("TQR".equals(code)){
                dealTypeStr = LanguageUtils.getTrans("82945P");
            } else {
                dealTypeStr = LanguageUtils.getTrans("77546P");
            }
        }
        tvDealType.setText(dealTypeStr);
        // Shown as "type(account)"; string concatenation prints a null part as "null".
        tvPayType.setText(bean.getPayType() + "(" + bean.getInAccountNO() + ")");
        tvOrderNumber.setText(bean.getOrderid());
        // Date and time are joined with one space.
        tvDealTime.setText(bean.getOrderDate() + " " + bean.getOrderTime());
    }

    /**
     * The AA image appears only when a config was passed, its IsShowAAFlag is "1" and the bill's
     * transflag is "001"; otherwise it is hidden. The icon follows the lang_icbc preference: zh-CN
     * and zh-TW have their own images, and en-US or any other value gets the English one. A switch
     * on a null String throws NullPointerException, so the stored value must be non-null.
     */
    private void showAAPaymentBtn(BillDetailBean bean) {
        if (aaConfig==null) {
            ivAAPayment.setVisibility(View.GONE);
            return;
        }
        boolean isShowAA = "1".equals(aaConfig.getIsShowAAFlag());
        boolean isValidTranFlag = "001".equals(bean.getTransflag());
        if (isShowAA && isValidTranFlag) {//是否显示AA付、是否交易成功
            switch (OperateSharePreferences.getInstance().getString("lang_icbc")) {
                case "zh-CN":
                    ivAAPayment.setImageResource(R.mipmap.icon_aa_cn);
                    break;
                case "zh-TW":
                    ivAAPayment.setImageResource(R.mipmap.icon_aa_tw);
                    break;
                case "en-US":
                default:
                    ivAAPayment.setImageResource(R.mipmap.icon_aa_en);
                    break;
            }
            ivAAPayment.setVisibility(View.VISIBLE);
            ivAAPayment.setOnClickListener(new BillDetailActivity$3(this));
        } else {
            ivAAPayment.setVisibility(View.GONE);
        }
    }

    /**
     * Shows vs_no_detail and hides the detail layout. nodetail is looked up only after
     * vs_no_detail is made visible, and its text is set only if the lookup finds it.
     */
    @Override
    public void noBillDetail() {
        findViewById(R.id.vs_no_detail).setVisibility(View.VISIBLE);
        llDetail.setVisibility(View.GONE);
        noDetail = findViewById(R.id.nodetail);
        if (noDetail != null) {
            noDetail.setText(LanguageUtils.getTrans("77301P", ""));
        }
    }

    /**
     * Presenter callback for the loaded bill; passes the BillBean to JniLib1693289771.cV.
     */
    @Override
    public void setBillDetail(BillBean bean) {
        JniLib1693289771.cV(this, bean, 1182);
    }

    /**
     * Rebuilds the custom field list. Old children are removed, one entry is added per item of
     * getOrderDetailShow, and then the container is shown. A null or empty list is turned into an
     * exception so the catch hides the container. An exception while adding a field also hides it,
     * and any rows added before it stay in the hidden container.
     */
    private void setCustomFieldView(BillDetailBean bean) {
        try {
            if (llCustomFields.getChildCount() > 0) {
                llCustomFields.removeAllViews();
            }
            if (bean.getOrderDetailShow() != null && !bean.getOrderDetailShow().isEmpty()) {
                for (BillDetailCustomFieldBean customField : bean.getOrderDetailShow()) {
                    addCustomFieldToLayout(customField);
                }
                llCustomFields.setVisibility(View.VISIBLE);
            } else {
                throw new IllegalArgumentException("no detail list");
            }
        } catch (Exception e) {
            llCustomFields.setVisibility(View.GONE);
        }
    }

    private void addCustomFieldToLayout(BillDetailCustomFieldBean customField) {
        JniLib1693289771.cV(this, customField, 1184);
    }

    /**
     * Presenter callbacks for the record list, with and without data; each passes to
     * JniLib1693289771.cV with its own integer.
     */
    @Override
    public void setBillRecordList(BillBean bean) {
        JniLib1693289771.cV(this, bean, 1183);
    }

    @Override
    public void noBillRecordList() {
        JniLib1693289771.cV(this, 1180);
    }

    private void showOrderStatusInfo(BillBean bean) {
        JniLib1693289771.cV(this, bean, 1190);
    }

    private void click2GetRecordList(View tvClickShowRecord) {
        JniLib1693289771.cV(this, tvClickShowRecord, 1185);
    }

    /**
     * Both card code getters cast the result of JniLib1693289771.cL to String.
     */
    private String getCardCode(BillDetailBean bean) {
        return (String) JniLib1693289771.cL(this, bean, 1186);
    }

    private String getEnCardCode(BillDetailBean bean) {
        return (String) JniLib1693289771.cL(this, bean, 1187);
    }

    private void initData() {
        JniLib1693289771.cV(this, 1188);
    }

    /**
     * Its boolean result decides, in setData, whether the original-amount row and the refund
     * amount are shown.
     */
    private boolean judgeAmountIsValid(String amount) {
        return JniLib1693289771.cZ(this, amount, 1189);
    }

    /**
     * An Otto subscriber, so it is called only after the registration in onCreate, which happens
     * only when mBean was non-null.
     */
    @Subscribe
    public void freshBillDetailActivity(UpdateBillDetailEvent event) {
        JniLib1693289771.cV(this, event, 1179);
    }

    /**
     * Lifecycle teardown, passed to JniLib1693289771.cV.
     */
    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1181);
    }

}
