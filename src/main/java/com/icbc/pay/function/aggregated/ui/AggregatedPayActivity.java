/*
 * Shows an aggregated checkout page built from the AggregatedInfo and raw request string passed in
 * the starting Intent: order currency, amount, tips, an expandable order-detail list and a
 * selectable list of payment methods. Picking a list item records its method code and URL, marks
 * it as the only selected entry and reveals the pay button. The pay button then branches on that
 * code: "1" opens PayNowActivity, "0" sends the session id through PayHelper behind a progress
 * dialog, and "2" opens OnlinePosActivity with the item's URL. The activity stays registered on
 * the shared EventBus from onCreate to onDestroy and closes itself when a PaySuccessEvent arrives.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;
import com.icbc.pay.function.pay.PayHelper;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.widget.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregatedPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order data read from the "aggregatedInfo" extra in onCreate; it may be null, and then setUI
     * fills nothing.
     */
    AggregatedInfo aggregatedInfo;

    private ScrollView scrollView;
    private LinearLayout ll_order_detail;
    private ImageView iv_order_arrow;
    private TextView tv_cur_type;
    private TextView tv_order_amt;
    private MyListView list_order_detail;
    private TextView tv_tips;
    private MyListView list_pay_type;
    private RelativeLayout ePay;
    private RelativeLayout payNow;
    private RelativeLayout masterPay;
    private ImageView iv_epay;
    private ImageView iv_paynow;
    private ImageView iv_masterpay;
    TextView goPay;
    LinearLayout ll_ipv6;
    private TextView tv_pay_now_name;
    private TextView tv_credit_card_name;
    private LinearLayout ll_top_layout;
    /**
     * Raw JSON text from the "requestData" extra; it is parsed only when paying with method "0",
     * and there it must contain a "token" key.
     */
    private String requestData;
    PaymentAdapter paymentAdapter;
    /**
     * Method code and relative URL of the payment last tapped in list_pay_type; they are set
     * together in the item click handler, and the pay button reads them.
     */
    String payType;
    int payTypePosition;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggregated_pay);
        Intent intent = getIntent();
        aggregatedInfo = (AggregatedInfo) intent.getSerializableExtra("aggregatedInfo");
        requestData = intent.getStringExtra("requestData");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = findViewById(R.id.scrollView);
        ll_order_detail = findViewById(R.id.ll_order_detail);
        iv_order_arrow = findViewById(R.id.iv_order_arrow);
        tv_cur_type = findViewById(R.id.tv_cur_type);
        tv_order_amt = findViewById(R.id.tv_order_amt);
        tv_tips = findViewById(R.id.tv_tips);
        list_pay_type = findViewById(R.id.list_pay_type);
        ll_ipv6 = findViewById(R.id.ll_ipv6);
        TextView tv_have_support = findViewById(R.id.tv_have_support);
        TextView tv_network = findViewById(R.id.tv_network);
        tv_have_support.setText(LanguageUtils.getTrans("80825P"));
        tv_network.setText(LanguageUtils.getTrans("80826P"));
        TextView tv_order_info = findViewById(R.id.tv_order_info);
        tv_order_info.setText(LanguageUtils.getTrans("80726P"));
        TextView tv_total = findViewById(R.id.tv_total);
        TextView tv_order_detail = findViewById(R.id.tv_order_detail);
        TextView tv_select_pay_type = findViewById(R.id.tv_select_pay_type);
        tv_total.setText(LanguageUtils.getTrans("80727P"));
        tv_order_detail.setText(LanguageUtils.getTrans("80728P"));
        tv_select_pay_type.setText(LanguageUtils.getTrans("80729P"));
        ll_top_layout = findViewById(R.id.ll_top_layout);
        ePay = (RelativeLayout) findViewById(R.id.rl_e_pay);
        payNow = (RelativeLayout) findViewById(R.id.rl_pay_now);
        masterPay = (RelativeLayout) findViewById(R.id.rl_mastercard_pay);
        list_order_detail = findViewById(R.id.list_order_detail);
        iv_epay = findViewById(R.id.iv_epay);
        iv_paynow = findViewById(R.id.iv_paynow);
        iv_masterpay = findViewById(R.id.iv_masterpay);
        goPay = findViewById(R.id.tv_pay);
        tv_pay_now_name = findViewById(R.id.tv_pay_now_name);
        tv_credit_card_name = findViewById(R.id.tv_credit_card_name);
        // Paired with the unregister in onDestroy, so the bus stops delivering PaySuccessEvent to
        // this page once it is destroyed.
        EventBus.get().register(this);
        goPay.setText(LanguageUtils.getTrans("80730P"));
        goPay.setOnClickListener(this);
        masterPay.setOnClickListener(this);
        payNow.setOnClickListener(this);
        ePay.setOnClickListener(this);
        ll_order_detail.setOnClickListener(this);
        // Runs last because it writes into every view looked up above.
        setUI();
    }

    /**
     * Fills the views from aggregatedInfo once. Every step is skipped when it is null, which
     * leaves the layout's defaults. The payment adapter is created only for a non-empty list, so
     * paymentAdapter stays null when there are no payments and the list has no rows to tap.
     */
    private void setUI() {
        if (aggregatedInfo != null) {
            if (aggregatedInfo.getOrderInfos() != null) {
                OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this, aggregatedInfo.getOrderInfos());
                list_order_detail.setAdapter(orderDetailAdapter);
            }
            if (aggregatedInfo.getPayments() != null && aggregatedInfo.getPayments().size() != 0) {
                paymentAdapter = new PaymentAdapter(this, aggregatedInfo.getPayments());
                list_pay_type.setAdapter(paymentAdapter);
            }
            list_pay_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ArrayList<AggregatedInfo.Payment> payments = aggregatedInfo.getPayments();
                    // Clearing every entry before flagging the tapped one keeps exactly one
                    // payment selected; for example, tapping position 2 after position 0 leaves
                    // only entry 2 flagged.
                    for (int i = 0; i < payments.size(); i++) {
                        payments.get(i).setSeleted(false);
                    }
                    payTypePosition = position;
                    payType = payments.get(position).getPayMethod();
                    url = payments.get(position).getUrl();
                    payments.get(position).setSeleted(true);
                    // Redraws the rows so the adapter shows the new selection flags.
                    paymentAdapter.notifyDataSetChanged();
                    // The pay button and ll_ipv6 keep their layout visibility until a method has
                    // been picked here.
                    goPay.setVisibility(View.VISIBLE);
                    ll_ipv6.setVisibility(View.VISIBLE);
                }
            });
            tv_cur_type.setText(aggregatedInfo.getOrderCurr());
            tv_order_amt.setText(aggregatedInfo.getOrderAmt());
            tv_tips.setText(aggregatedInfo.getTips());
            ArrayList<AggregatedInfo.Payment> payments = aggregatedInfo.getPayments();
            // Hides all three fixed rows first, so only methods present in payments become
            // visible.
            ePay.setVisibility(View.GONE);
            payNow.setVisibility(View.GONE);
            masterPay.setVisibility(View.GONE);
            if (payments != null) {
                // Codes map as "0" to the e-pay row, "1" to the pay-now row and "2" to the card
                // row; other codes are ignored. With duplicate codes the last entry's title wins,
                // e.g. methods ["1","0","1"] show two rows and take the title from index 2.
                for (int i = 0; i < payments.size(); i++) {
                    String payType=payments.get(i).getPayMethod();
                    if ("0".equals(payType)) {
                        ePay.setVisibility(View.VISIBLE);
                    } else if ("1".equals(payType)) {
                        payNow.setVisibility(View.VISIBLE);
                        tv_pay_now_name.setText(payments.get(i).getTitle());
                    } else if ("2".equals(payType)) {
                        masterPay.setVisibility(View.VISIBLE);
                        tv_credit_card_name.setText(payments.get(i).getTitle());
                    }
                }
            }
            //信用卡入口始终隐藏
            masterPay.setVisibility(View.GONE);
        }
    }

    /**
     * Closes this page when any PaySuccessEvent is posted on the shared bus, wherever the payment
     * finished.
     */
    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // These three row clicks swap the radio-style icons and show the pay button, but they do
        // not change payType; only the list item handler sets it.
        if (viewId == R.id.rl_e_pay) {
            iv_paynow.setImageResource(R.drawable.pay_type_normal_shape);
            iv_masterpay.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_epay.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();

        } else if (viewId == R.id.rl_pay_now) {
            iv_epay.setImageResource(R.drawable.pay_type_normal_shape);
            iv_masterpay.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_paynow.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();

        } else if (viewId == R.id.rl_mastercard_pay) {
            iv_masterpay.setImageResource(R.drawable.pay_type_normal_shape);
            iv_paynow.setImageResource(R.drawable.pay_type_normal_shape);
            goPay.setVisibility(View.VISIBLE);
            iv_masterpay.setImageResource(R.mipmap.selected_icon);
            setScrollViewHeight();

        } else if (viewId == R.id.ll_order_detail) {
            // Toggles the order-detail list. Hiding it shows the pull-up arrow and showing it
            // shows the pull-down arrow, and in both cases the top layout is reset to wrap its
            // content so its height follows the list.
            if (list_order_detail.getVisibility() == View.VISIBLE) {
                list_order_detail.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top_layout.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ll_top_layout.setLayoutParams(layoutParams);
                iv_order_arrow.setImageResource(R.mipmap.pull_up_icon);
            } else {
                list_order_detail.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top_layout.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ll_top_layout.setLayoutParams(layoutParams);
                iv_order_arrow.setImageResource(R.mipmap.pull_down_icon);
            }
        } else if (viewId == R.id.tv_pay) {
            // Branches on the payType chosen in the list; while payType is still null none of the
            // branches match and the tap does nothing.
            if ("1".equals(payType)) {
                Intent intent = new Intent(this, PayNowActivity.class);
                intent.putExtra("aggregatedInfo", aggregatedInfo);
                startActivity(intent);
            } else if ("0".equals(payType)) {
                JSONObject object = new JSONObject();
                try {
                    JSONObject requestJson = new JSONObject(requestData);
                    // getString throws JSONException when "token" is absent; that is caught below
                    // before the progress dialog is shown, so no request is sent in that case.
                    String token = requestJson.getString("token");
                    object.put("SessionId", aggregatedInfo.getSessionId());
                    PromptManager.getInstance().showProgressDialog(this,false);
                    PayHelper.toAggregatedRequest(object, AggregatedPayActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("2".equals(payType)) {
                Intent intent = new Intent(this, OnlinePosActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Finishes this page after launching the online POS page, unlike the "1" branch,
                // which keeps this page on the back stack.
                finish();
            }
        }
    }

    private void setScrollViewHeight() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Holds a title and its detail text; the constructor takes the title first and the detail
     * second, the reverse of the field order.
     */
    static class Detail {
        String detail;
        String titleName;

        public Detail(String titleName, String detail) {
            this.titleName = titleName;
            this.detail = detail;
        }
    }
}
