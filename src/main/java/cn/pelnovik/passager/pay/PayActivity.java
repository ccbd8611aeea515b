/*
 * Payment screen for a finished ride. It shows the driver, the fare from the order-detail service
 * and the user's bound cards, and submits payment with the chosen card. When it is opened with the
 * isPaying flag and the first card is password-free, it instead polls the order-status service
 * once a second and moves on to the itinerary, cancel or failure screen. The models list is shared
 * by the adapter, the click handler, the card query and the price labels, and payType always
 * follows the selected entry in it. initViews must build the adapter before any card-query
 * response calls notifyDataSetChanged on it.
 */
package cn.pelnovik.passager.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.OrderTrackActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.myitinerary.ItineratyDetailsActivity;
import cn.pelnovik.passager.myitinerary.MyOrderCancelActivity;
import cn.pelnovik.passager.myitinerary.ViewDetailsActivity;
import cn.pelnovik.passager.myitinerary.model.OrderDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.model.CardInfoModel;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Launch data arrives as intent extras and is copied into fields, which then feed both the network
 * requests and the screens this activity opens next.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.rtv_name)
    TextView tvName;
    @BindView(R.id.rtv_company)
    TextView tvCompany;
    @BindView(R.id.rtv_licensePlate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_pay_type_setting)
    TextView tvPayTypeSetting;
    @BindView(R.id.btn_check_pay)
    Button btnCheckPay;
    @BindView(R.id.bouncyScrollView1)
    RelativeLayout bounceScrollView1;
    /**
     * An image view that acts as the call-driver button in onViewClicked.
     */
    @BindView(R.id.tv_ring)
    ImageView tvRing;
    /**
     * Shows the member level from the order-detail response.
     */
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.rtv_riv)
    ImageView riv;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.llyt_finish)
    LinearLayout llytFinish;

    /**
     * Built over the same models instance, so clearing or filling models and then notifying
     * refreshes the list.
     */
    private CommonRecycleAdapter<CardInfoModel> adapter;

    private String orderNo;
    /**
     * Default 1 matches the fallback used when reading the extra in initViews.
     */
    private int orderType = 1;
    private String driverId;
    private String driver_name;
    private String carnum;
    private String company;
    private String driver_phone;
    /**
     * Filled from the order-detail response and passed to OrderTrackActivity. It stays 0 until
     * getInfo answers.
     */
    private int MemberLev;
    private int mIsCallOther;

    /**
     * Total fare in currency units as text. It starts empty rather than null, so if the card query
     * answers before getInfo, the labels show only the "MOP " prefix.
     */
    private String payAmt = "";

    /**
     * Discount amount, formatted the same way as payAmt.
     */
    private String discAmt = "";

    /**
     * Amount actually due after the discount.
     */
    private String factPayAmt = "";

    /**
     * cardType of the selected card, sent as "type" by pay(). It is set to the first card after
     * each card query and changed when the user taps a card.
     */
    private String payType;

    /**
     * Backing list for the card adapter. queryBindCardList replaces its contents on every resume.
     */
    private ArrayList<CardInfoModel> models = new ArrayList<>();
    /**
     * Kept so a call dialog left open is dismissed before a new one is built.
     */
    private Dialog telDialog;
    private int listnum;

    private int mUserType;
    private int ServiceTimes;
    /**
     * Coupon id from the order details. It is sent as couponPackageId only when non-empty.
     */
    private String couponId;
    private String startaddress;
    private String endaddress;
    /**
     * Created with the activity on the main thread, so the posted runnables may touch views
     * directly.
     */
    private Handler handler = new Handler();

    /**
     * Posted one second after a successful pay() so the success dialog stays visible briefly. It
     * then opens itinerary details with isevaluate and listnum both 0 and closes this screen.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ItineratyDetailsActivity.intentActivity(PayActivity.this, mUserType, mIsCallOther, orderNo, orderType, driverId, driver_name, carnum, company, driver_phone, 0, 0, startaddress, endaddress, groupId, carKindId);
            PayActivity.this.finish();
        }
    };
    /**
     * True when an online payment was already started before this screen opened. It is cleared the
     * first time the card list loads, so later resumes do not start polling again.
     */
    private boolean isPaying;
    /**
     * Polling limit. orderTime starts at 1 and each tick increments it before querying, so ticks
     * query with values 2 through 10. That makes nine status requests about a second apart, and
     * the next tick shows the failure dialog.
     */
    private final int orderTotalTime = 10;
    private int orderTime = 1;
    private ProgressDialog waitPayLoading;
    private String groupId;
    private String carKindId;
    /**
     * Polling tick. It reschedules itself until a status response leaves the screen or the limit
     * is reached.
     */
    private Runnable orderRunable = new Runnable() {
        @Override
        public void run() {
            // Drops any pending copy of this runnable so only one polling chain is ever queued.
            handler.removeCallbacks(this);
            // Timeout branch. It does not repost, so polling ends here with the wait dialog closed
            // and the failure dialog shown.
            if (orderTime >= orderTotalTime) {
                if (waitPayLoading != null && waitPayLoading.isShowing()) {
                    waitPayLoading.dismiss();
                }
                NormalDialog.show(PayActivity.this, R.mipmap.icon_error2, getString(R.string.pay_check_pay_result_fail), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
            } else {
                orderTime++;
                searchOrder();
                // The next tick is queued without waiting for the status response. A navigating
                // response finishes the activity, and onDestroy then removes this pending tick.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Convenience overload for normal entry. It passes isPaying false, so no status polling
     * happens.
     */
    public static void intentActivity(Context mContext, int userType, int isCallOther, String orderNo, int orderType, String driverId, String driver_name, String carnum, String company, String driver_phone, int isevaluate, int listnum, String startaddress, String endaddress, String groupId, String carKindId) {
        intentActivity(mContext, userType, isCallOther, orderNo, orderType, driverId, driver_name, carnum, company, driver_phone, isevaluate, listnum, startaddress, endaddress, false, groupId, carKindId);
    }

    /**
     * The extra keys must match those read in initViews. Note that the phone travels under
     * "driverphone", not "driver_phone".
     */
    public static void intentActivity(Context mContext, int userType, int isCallOther, String orderNo, int orderType, String driverId, String driver_name, String carnum, String company, String driver_phone, int isevaluate, int listnum, String startaddress, String endaddress, boolean isPaying, String groupId, String carKindId) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("isCallOther", isCallOther);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("driverId", driverId);
        intent.putExtra("driver_name", driver_name);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company", company);
        intent.putExtra("driverphone", driver_phone);
        intent.putExtra("isevaluate", isevaluate);
        intent.putExtra("listnum", listnum);
        intent.putExtra("startaddress", startaddress);
        intent.putExtra("endaddress", endaddress);
        intent.putExtra("isPaying", isPaying);
        intent.putExtra("groupId", groupId);
        intent.putExtra("carKindId", carKindId);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }

    /**
     * Reads every launch extra with its default (0, 1 for orderType, false for isPaying) and
     * builds the card list before any request is made.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getString(R.string.pay_check_pay_title));
        mUserType = getIntent().getIntExtra("userType", 0);
        mIsCallOther = getIntent().getIntExtra("isCallOther", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("orderType", 1);
        driverId = getIntent().getStringExtra("driverId");
        driver_name = getIntent().getStringExtra("driver_name");
        carnum = getIntent().getStringExtra("carnum");
        company = getIntent().getStringExtra("company");
        driver_phone = getIntent().getStringExtra("driverphone");
        listnum = getIntent().getIntExtra("listnum", 0);
        startaddress = getIntent().getStringExtra("startaddress");
        endaddress = getIntent().getStringExtra("endaddress");
        endaddress = getIntent().getStringExtra("endaddress");
        isPaying = getIntent().getBooleanExtra("isPaying", false);
        groupId = getIntent().getStringExtra("groupId");
        carKindId = getIntent().getStringExtra("carKindId");
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecycleAdapter<CardInfoModel>(R.layout.item_pay_options, models) {
            @Override
            public void convert(BaseViewHolder helper, CardInfoModel item) {
                // cardType "1" gets the yinlian icon, and any other value gets the e_pay icon.
                helper.setImageResource(R.id.iv_card, "1".equals(item.cardType) ? R.mipmap.yinlian : R.mipmap.e_pay);
                helper.setText(R.id.tv_name, PayActivity.this.isEmpty(item.name));
                helper.setImageResource(R.id.iv_check, item.isSelect ? R.mipmap.zifu_s : R.mipmap.zifu_n);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection. All flags are cleared first, then only the tapped card is
                // marked.
                for (CardInfoModel model : models) {
                    model.isSelect = false;
                }
                CardInfoModel model = models.get(position);
                // Keeps payType in step with the visible checkmark, so pay() sends the tapped
                // card's type.
                payType = model.cardType;
                model.isSelect = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // With a name, only its first character is kept before the title string. For example, a
        // name starting with "L" shows as "L" plus the title. A null or empty name shows the title
        // alone.
        if (TextUtils.isEmpty(driver_name))
            tvName.setText(getResources().getString(R.string.shifu));
        else
            tvName.setText(driver_name.substring(0, 1) + getResources().getString(R.string.shifu));
        tvLicensePlate.setText(carnum);
        // Starts the asynchronous order-detail request that fills the rating, coupon and amounts.
        getInfo();
        // The company label shows the car type derived from carKindId and groupId, not the company
        // extra.
        tvCompany.setText(Tools.getCarTypeById(carKindId, groupId));
    }

    @Override
    protected void onResume() {
        // Reloads the bound cards every time the screen becomes visible, including after returning
        // from PaySelectActivity, so the list, button look and prices reflect any newly bound
        // card.
        super.onResume();
        queryBindCardList();
    }

    @OnClick({R.id.btn_check_pay, R.id.tv_details, R.id.tv_history, R.id.tv_pay_type_setting, R.id.tv_ring})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check_pay:
                // With no bound card the pay button does nothing; the user is steered to the
                // payment-type setting link instead.
                if (models.size() > 0)
                    pay();
                break;
            case R.id.tv_details:
                startActivity(new Intent(this, ViewDetailsActivity.class).putExtra("orderNo", orderNo));
                break;
            case R.id.tv_history:
                // Passes MemberLev as loaded by getInfo, which is still 0 if that request has not
                // answered yet.
                OrderTrackActivity.startIntentActivity(this, orderNo, orderType, driverId, driver_name, carnum, company, driver_phone, MemberLev, ServiceTimes, startaddress, endaddress, groupId, carKindId);
                break;
            case R.id.tv_pay_type_setting:
                PaySelectActivity.start(this);
                break;
            case R.id.tv_ring:
                // Closes any earlier call dialog so repeated taps do not stack dialogs.
                if (telDialog != null) {
                    telDialog.dismiss();
                }
                if (!TextUtils.isEmpty(driver_phone)) {
                    telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
                    telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
                    // Dialog width is 9/11 of the display width in integer math. For example, 1080
                    // px gives 9720 / 11 = 883 px.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
                    telDialog.setContentView(view1, lp);
                    telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                        }
                    });
                    telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driver_phone));
                            startActivity(intent);
                            telDialog.dismiss();
                        }
                    });

                    // Only the two buttons close the dialog; touches outside it do nothing.
                    telDialog.setCanceledOnTouchOutside(false);
                    telDialog.show();
                } else {
                    showToast(getResources().getString(R.string.notel));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads order details for the current token. Without a token it opens the login screen and
     * closes this one. The response sets driverId, rating, coupon and the three amounts.
     */
    private void getInfo() {
        String userToken = UserInfo.getInstance(this).getToken();
        if (userToken != null) {
            showLoadDialog();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("token", userToken);
            // Concatenation turns a null orderNo into the text "null" rather than leaving the
            // parameter absent.
            params.put("orderNo", "" + orderNo);
            final String tipInfo = Api.getTipInfo(Constant.orderdetail, params);
            XLog.e("行程详情查询，获取司机信息及评价。行程详情页面。" + "url：" + Constant.HOST + tipInfo);
            VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {
                @Override
                public void onResponse(String arg0) {
                    if (arg0 != null) {
                        Logger.e("行程详情返回：" + arg0);
                        OrderDetailsModel od = PullParse
                                .getXmlObject(arg0, OrderDetailsModel.class);
                        if (od != null) {
                            // The level is stored truncated to int for OrderTrackActivity, while
                            // the rating bar receives the untruncated value.
                            MemberLev = (int) od.getMemberLev();
                            driverId = od.getDriverId();
                            ratingbar.setRating(od
                                    .getMemberLev());
                            couponId = od.getCouponid();
                            try {
                                // amounts arrive in cents
                                payAmt = Util.RoundingDouble(Integer.valueOf(od.getPayAmt()) / 100.00 + "");
                                discAmt = Util.RoundingDouble(Integer.valueOf(od.getDiscAmt()) / 100.00 + "");
                                factPayAmt = Util.RoundingDouble(Integer.valueOf(od.getFactPayAmt()) / 100.00 + "");
                                // With a bound card the discount and net amount are shown. Without
                                // one the discount reads 0.00 and the amount due equals the total.
                                // queryBindCardList repaints these same labels, because either
                                // response may arrive first.
                                if (models.size() > 0) {
                                    tvTotalPrice.setText("MOP " + payAmt);
                                    tvCouponPrice.setText("MOP " + discAmt);
                                    tvActualPrice.setText("MOP " + factPayAmt);
                                } else {
                                    tvTotalPrice.setText("MOP " + payAmt);
                                    tvCouponPrice.setText("MOP 0.00");
                                    tvActualPrice.setText("MOP " + payAmt);
                                }
                            } catch (NumberFormatException e) {
                                tvTotalPrice.setText("MOP 0.00");
                                tvCouponPrice.setText("MOP 0.00");
                                tvActualPrice.setText("MOP 0.00");
                            }
                        }
                    }
                    // Reached for a null body or unparsable model too, so the loading dialog
                    // always closes on a response.
                    dismissLoadDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                    showToast(getResources().getString(R.string.badnetwork));
                    dismissLoadDialog();
                }
            }, null);
        } else {
            dismissLoadDialog();
            startActivity(new Intent(this, VerifyLoginActiity.class));
            finish();
        }
    }

    /**
     * Fetches the user's bound cards, refills models, preselects the first card, switches the pay
     * button between its enabled and grey looks, repaints prices and, when isPaying applies,
     * starts status polling.
     */
    private void queryBindCardList() {//查询用户已绑定的银行卡
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("lang", Tools.getLanguageByPay());
        String tipInfo = Api.getTipInfo(Constant.queryBindCardList, params);
        XLog.e("查询已绑定卡：" + Constant.HOST + tipInfo);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                Logger.e("查询已绑定卡返回：" + arg0);
                dismissLoadDialog();
                // The same body is parsed twice: once for the result envelope and once for its
                // "card" elements.
                DefaultModel m = PullParse.getXmlObject(arg0, DefaultModel.class);
                List<CardInfoModel> cardList = PullParse.getXmlList(arg0, CardInfoModel.class, "card");
                // Cleared before the check, so a failed or empty response leaves no cards and the
                // pay button does nothing.
                models.clear();
                // If the envelope does not parse, no toast is shown and the list simply stays
                // empty.
                if (m != null) {
                    if (m.result == 0 && cardList != null) {
                        models.addAll(cardList);
                    } else {
                        showToast(m.message);
                    }
                }
                // The first card is preselected on every load, so a different choice made earlier
                // is reset when the screen resumes.
                if (models.size() > 0) {
                    CardInfoModel model = models.get(0);
                    model.isSelect = true;
                    payType = model.cardType;
                    tvPayTypeSetting.setVisibility(View.GONE);

                    btnCheckPay.setTextColor(ContextCompat.getColor(PayActivity.this, R.color.white));
                    btnCheckPay.setBackground(ContextCompat.getDrawable(PayActivity.this, R.drawable.button_jin_down));
                    tvTotalPrice.setText("MOP " + payAmt);
                    tvCouponPrice.setText("MOP " + discAmt);
                    tvActualPrice.setText("MOP " + factPayAmt);
                    // Polling starts only for a payment already in progress whose first card has
                    // pwdFree "1"; otherwise the user pays with the button.
                    if (isPaying && "1".equals(model.pwdFree)) {//已经在进入页面前进行了在线支付操作
                        isPaying = false;//支付后置为false,防止返回该页面重复请求状态接口
                        orderTime = 1;//重置计数

                        showWaitLoading();
                        // A zero delay still goes through the queue, so the first tick runs after
                        // this callback has finished and the list is refreshed.
                        handler.postDelayed(orderRunable, 0);
                    }
                } else {
                    // Cleared here too, so binding a card later and resuming does not trigger
                    // polling.
                    isPaying = false;
                    tvPayTypeSetting.setVisibility(View.VISIBLE);
                    btnCheckPay.setTextColor(ContextCompat.getColor(PayActivity.this, R.color.gray_333));
                    btnCheckPay.setBackground(ContextCompat.getDrawable(PayActivity.this, R.drawable.shape_radius4_e5e5e5));
                    tvTotalPrice.setText("MOP " + (payAmt == null ? "0.00" : payAmt));
                    tvCouponPrice.setText("MOP 0.00");
                    tvActualPrice.setText("MOP " + (payAmt == null ? "0.00" : payAmt));
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * Submits payment for this order with the selected card type and car number, adding the coupon
     * when one exists. Result 0 shows success and schedules runnable; a non-zero result or an
     * unparsable body shows the failure dialog.
     */
    private void pay() {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderId", orderNo);
        params.put("type", payType);
        params.put("carNo", carnum);
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponPackageId", couponId);
        }
        String tipInfo = Api.getTipInfo(Constant.pay, params);
        XLog.e("发起在线支付 ：" + tipInfo);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String arg0) {
                Logger.e("接收在线支付返回结果 ：" + arg0);
                DefaultModel m = PullParse.getXmlObject(arg0, DefaultModel.class);
                if (m != null && m.result == 0) {
                    NormalDialog.show(PayActivity.this, R.mipmap.icon_success, getString(R.string.pay_check_pay_result_success), "");
                    // Leaves the screen one second later through runnable. onDestroy drops it if
                    // the activity is destroyed first.
                    handler.postDelayed(runnable, 1000);
                } else {
                    NormalDialog.show(PayActivity.this, R.mipmap.icon_error2, getString(R.string.pay_check_pay_result_fail), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * Asks for the order status during polling. Status 1 opens the cancel screen with the server
     * remark, status 2 and status 5 with paystatus 1 open itinerary details, and any other status
     * leaves the screen in place for the next tick.
     */
    private void searchOrder() {
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderId", orderNo); // 订单编号

        final String tipInfo = Api.getTipInfo(
                Constant.orderstatus,
                params);

        XLog.e("订单状态查询，开始行程页面。utl：" + Constant.HOST
                + tipInfo);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(
                tipInfo, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String arg0) {
                        Logger.e("订单状态查询，开始行程页面返回：" + arg0);

                        DefaultModel m = null;
                        try {
                            // Parse errors are swallowed and leave m null, so that tick is treated
                            // like no answer.
                            m = PullParse.getstatus(arg0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (m != null) {
                            int orderstatus = m.getNewstatus();
                            if (orderstatus == 1) {
                                // 取消界面要展示的内容
                                Intent intent = new Intent(PayActivity.this, MyOrderCancelActivity.class);
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra(
                                        "company",
                                        "");
                                intent.putExtra("driver_name",
                                        driver_name);
                                intent.putExtra("carnum", carnum);
                                intent.putExtra("orderType",
                                        orderType);
                                intent.putExtra("driverId",
                                        driverId);
                                intent.putExtra("cancelreason",
                                        m.getRemark());
                                intent.putExtra("groupId",
                                        groupId);
                                intent.putExtra("carKindId",
                                        carKindId);
                                startActivity(intent);
                                finish();
                            } else if (orderstatus == 2) {
                                ItineratyDetailsActivity.intentActivity(PayActivity.this, mUserType, mIsCallOther, orderNo, orderType, driverId, driver_name, carnum, company, driver_phone, 0, 0, startaddress, endaddress, groupId, carKindId);
                                finish();
                            } else if (orderstatus == 5 && m.getPaystatus() == 1) {
                                // 支付完成
                                ItineratyDetailsActivity.intentActivity(PayActivity.this, mUserType, mIsCallOther, orderNo, orderType, driverId, driver_name, carnum, company, driver_phone, 0, 0, startaddress, endaddress, groupId, carKindId);
                                finish();
                            }
                            // each branch above leaves this screen: the wait dialog goes with it
                            if (isFinishing() && waitPayLoading != null) waitPayLoading.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network errors are only logged; the next scheduled tick simply tries again.
                Log.e("http", getResources().getString(
                        R.string.badnetwork));
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable, both the post-payment jump and any polling tick, so
        // nothing navigates or shows dialogs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces any visible wait dialog with a new one that the back key cannot dismiss. It closes
     * only on timeout or when a status response finishes the activity.
     */
    private void showWaitLoading() {
        if (waitPayLoading != null && waitPayLoading.isShowing()) waitPayLoading.dismiss();
        waitPayLoading = new ProgressDialog(this);
        waitPayLoading.setMessage(getResources().getString(R.string.pay_check_paying));
        waitPayLoading.setCancelable(false);
        if (!waitPayLoading.isShowing()) {
            waitPayLoading.show();
        }
    }
}
