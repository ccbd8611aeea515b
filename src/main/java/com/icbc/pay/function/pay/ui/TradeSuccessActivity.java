/*
 * Shows the payment result after a successful trade. onCreate binds the views and sets translated
 * labels, then reads a SendPasswordBean and a came-from-QR flag from the intent. With a bean it
 * fills the data and then opens either the coupon web page or, if allowed, the face-setup guide
 * dialog. After that it sets up the AA payment button and the score-pay row. The bt_back button
 * leads to toFinish, and key presses go through onKeyDown.
 */
package com.icbc.pay.function.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.common.view.PaySuccItemView;
import com.icbc.pay.function.bio.BaseBioActivity;
import com.icbc.pay.function.bio.FacePreviewActivity;
import com.icbc.pay.function.bio.GuideBioSettingDialog;
import com.icbc.pay.function.coupon.ui.GetCouponWebActivity;
import com.icbc.pay.function.pay.bean.AAPaymentInSuccess;
import com.icbc.pay.function.pay.bean.DiscountBean;
import com.icbc.pay.function.pay.bean.InfoAAConfig;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.presenter.AAPaymentPresenter;
import com.icbc.pay.language.utils.LanguageUtils;

import java.util.ArrayList;

/**
 * 交易成功
 */

public class TradeSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button btBack;
    private TextView orderAmount;
    private TextView payMoney;
    private TextView payYh;
    private TextView shopName;
    private TextView shopAddressName;
    private TextView tvCommodityName;
    private TextView tvTenantName;
    private LinearLayout rlShopName;
    private LinearLayout rlOriginal;
    private LinearLayout rlDiscounts;
    private TextView tvOriginalAmount;
    private TextView tvDiscountsAmount;
    private TextView tvNum;
    private ImageView ivAAPayment;
    /**
     * Created in onCreate before any bean is read.
     */
    private AAPaymentPresenter paymentPresenter;
    private TextView tvCurrency;
    private LinearLayout llAddCoupon;
    private TextView payYhCoupon;
    private TextView tvDiscountsAmountCoupon;
    private LinearLayout rlDiscountsCoupon;
    /**
     * Read from the COME_QRCODE extra; defaults to false when the extra is absent.
     */
    private boolean isComeQrCode;
    private LinearLayout rlScorePay;
    private TextView tvScorePay;
    private TextView scorePay;

    /**
     * Senders must use these key values for the bean and the QR flag, or onCreate finds no bean
     * and returns early.
     */
    public static String TRADESUCCESS_DATA = "TradeSuccessActivity_D";
    public static String COME_QRCODE = "TradeSuccessActivity_isQrCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_trade_successfully);
        // INVISIBLE keeps the icon's space in the layout, but the icon can't be tapped.
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(LanguageUtils.getTrans("77285P",""));
        paymentPresenter = new AAPaymentPresenter();
        tvCurrency = findViewById(R.id.tv_currency);
        tvNum = findViewById(R.id.tv_num);
        rlOriginal = findViewById(R.id.rl_original);
        rlDiscounts = findViewById(R.id.rl_discounts);
        tvOriginalAmount = findViewById(R.id.tv_original_amount);
        tvDiscountsAmount = findViewById(R.id.tv_discounts_amount);
        orderAmount = findViewById(R.id.order_amount);
        payMoney = findViewById(R.id.pay_money);
        payYh = findViewById(R.id.pay_yh);
        shopName = findViewById(R.id.shop_name);

        rlShopName = findViewById(R.id.rl_shop_name);
        tvTenantName = findViewById(R.id.tv_tenant_name);
        tvCommodityName = findViewById(R.id.tv_commodity_name);
        shopAddressName = findViewById(R.id.shop__address_name);
        btBack = findViewById(R.id.bt_back);
        payYhCoupon = findViewById(R.id.pay_yh_coupon);
        rlDiscountsCoupon = findViewById(R.id.rl_discounts_coupon);
        tvDiscountsAmountCoupon = findViewById(R.id.tv_discounts_amount_coupon);
        llAddCoupon = findViewById(R.id.ll_add_coupon);
        ivAAPayment = findViewById(R.id.iv_aa_payment);
        rlScorePay = findViewById(R.id.rl_scorePay);
        tvScorePay = findViewById(R.id.tv_scorePay);
        scorePay = findViewById(R.id.scorePay);

        orderAmount.setText(LanguageUtils.getTrans("77291P",""));
        payMoney.setText(LanguageUtils.getTrans("77286P",""));
        payYh.setText(LanguageUtils.getTrans("77287P",""));

        shopAddressName.setText(LanguageUtils.getTrans("77288P",""));
        shopName.setText(LanguageUtils.getTrans("77289P",""));
        btBack.setText(LanguageUtils.getTrans("77290P",""));
        btBack.setOnClickListener(this);

        tvScorePay.setText(LanguageUtils.getTrans("82988P", ""));

        SendPasswordBean serializableExtra = (SendPasswordBean) getIntent().getSerializableExtra(TRADESUCCESS_DATA);
        isComeQrCode = getIntent().getBooleanExtra(COME_QRCODE, false);
        // Without a bean the static labels stay, but no data, coupon page, guide dialog, AA button
        // or score-pay row is set up.
        if (serializableExtra == null) return;
        setData(serializableExtra);
        String couponurl = serializableExtra.getCouponurl();
        // A text value of "null" is treated like an empty URL, so no coupon page opens for it.
        if (!TextUtils.isEmpty(couponurl) && !"null".equals(couponurl)) {
            Intent intent = new Intent(this, GetCouponWebActivity.class);
            // The stored language code is appended as the ieu parameter with a leading "&", so the
            // URL is expected to carry a query already. For example, "c?id=1" with "en-US" becomes
            // "c?id=1&ieu=en-US".
            intent.putExtra("web_url", couponurl + "&ieu=" + OperateSharePreferences.getInstance().getString("lang_icbc"));
            startActivity(intent);
        } else {
            // Reached only without a coupon URL, so the guide never shows alongside the coupon
            // page. It needs isBioNotify to be "1" and any stored "don't remind" value other than
            // "1".
            String flag = OperateSharePreferences.getInstance().getString("flagBioGuideDontRemind");
            if ("1".equals(serializableExtra.getIsBioNotify()) && !"1".equals(flag)) {
                GuideBioSettingDialog dialog = new GuideBioSettingDialog(this);
                // Not cancelable, so back presses and outside touches don't dismiss it; only the
                // dialog's own controls do.
                dialog.setCancelable(false);
                dialog.setListener(new GuideBioSettingDialog.OnGuideBioSettingDialogListener() {
                    @Override
                    public void onSettingListener() {
                        // Opens face preview in its setting mode, using the PAGE_FLAG extra with
                        // SETTING_GRID_FACE.
                        Intent pintent = new Intent(TradeSuccessActivity.this, FacePreviewActivity.class);
                        pintent.putExtra(BaseBioActivity.PAGE_FLAG, FacePreviewActivity.SETTING_GRID_FACE);
                        startActivity(pintent);
                    }
                });
                dialog.show();
            }
        }
        // Runs after the coupon or guide branch on either path, as long as a bean exists.
        isShowAAPayment(serializableExtra);
        setScorePayLayout(serializableExtra);
    }

    private void showAAPaymentBtn(AAPaymentInSuccess bean) {
        // Copies five AA fields from the bean, in constructor order, into the config the click
        // listener receives.
        InfoAAConfig infoAAConfig = new InfoAAConfig(bean.getIsShowAAFlag(), bean.getAASaveDataKey(), bean.getAASaveDataValue(), bean.getAAFuncId(), bean.getAppDownloadURL());
        String lang = OperateSharePreferences.getInstance().getString("lang_icbc");
        // zh-CN and zh-TW get their own images; en-US and any other code fall through to the
        // English image.
        switch (lang) {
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
        // A new listener is attached on each call, replacing any earlier one on the image.
        ivAAPayment.setOnClickListener(new AAPaymentClickListener(this, infoAAConfig));
    }

    /**
     * Adds one PaySuccItemView per discount to llAddCoupon, in list order. A null list adds
     * nothing, and existing items are never removed, so repeated calls append duplicates.
     */
    private void addItem(ArrayList<DiscountBean> lists) {
        if (lists != null) {
            for (DiscountBean discountBean : lists) {
                PaySuccItemView itemView = new PaySuccItemView(this);
                itemView.setItemData(discountBean.getDiscountName(), discountBean.getDiscountInfo(), discountBean.getDiscountColour(), null);
                llAddCoupon.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only bt_back registers this listener in onCreate, so other ids are ignored.
        if (v.getId() == R.id.bt_back) {
            toFinish();
        }
    }

    private void isShowAAPayment(SendPasswordBean bean) {
        // Called from onCreate only after setData and the coupon or guide branch.
        JniLib1693289771.cV(this, bean, 1881);
    }

    private void setScorePayLayout(SendPasswordBean bean) {
        // Called last in onCreate, after the AA payment setup.
        JniLib1693289771.cV(this, bean, 1882);
    }

    private void toFinish() {
        // The only action the bt_back click triggers.
        JniLib1693289771.cV(this, 1883);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1878);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Its boolean result follows the usual onKeyDown rule: true marks the key event as
        // consumed.
        return JniLib1693289771.cZ(this, keyCode, event, 1879);
    }

    public void setData(SendPasswordBean bean) {
        // Public, so the bean can also be applied from outside onCreate; onCreate calls it first,
        // before the coupon check.
        JniLib1693289771.cV(this, bean, 1880);
    }
}
