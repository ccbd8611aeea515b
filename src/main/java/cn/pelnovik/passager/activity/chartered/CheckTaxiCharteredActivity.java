/*
 * Order confirmation screen for a chartered ride, reached either with a filled CharteredModel for
 * a new order or with an existing order id. With an id, getOrderDetail fetches the order and
 * refreshOrderDetail copies it into mModel and the labels; otherwise the passed model is shown
 * directly. Submitting chains the requests: with no order id, checkOrder creates the order and
 * stores the returned id before calling testPay, and with an id it goes straight to testPay.
 * mModel holds the chosen pay type, and together with mOrderId it is saved and restored across
 * recreation.
 */
package cn.pelnovik.passager.activity.chartered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.chartered.model.CharteredDetailModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredModel;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.PullParse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * @title：确认下单
 */
public class CheckTaxiCharteredActivity extends BaseActivity {
    /**
     * Starts non-null so getData can fill it when no model extra is given; getData sets payType 3
     * on whichever model it ends up with.
     */
    private CharteredModel mModel = new CharteredModel();
    /**
     * Stays empty until an order exists; submit uses it to choose between creating the order and
     * paying for it.
     */
    private String mOrderId = "";

    public static void start(Context context, CharteredModel model) {
        Intent intent = new Intent(context, CheckTaxiCharteredActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * Opening by id makes getData load the order from the server instead of reading a model extra.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CheckTaxiCharteredActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_chartered_type)
    TextView tvCharteredType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_pay_type_zfb)
    ImageView ivPayTypeZfb;
    @BindView(R.id.ll_pay_type_zfb)
    LinearLayout llPayTypeZfb;
    @BindView(R.id.iv_pay_type_wx)
    ImageView ivPayTypeWx;
    @BindView(R.id.ll_pay_type_wx)
    LinearLayout llPayTypeWx;
    @BindView(R.id.iv_pay_type_yzf)
    ImageView ivPayTypeYzf;
    @BindView(R.id.ll_pay_type_yzf)
    LinearLayout llPayTypeYzf;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.check_taxi_chartered_title));


        // Both fields are replaced whenever either key is present; onSaveInstanceState always
        // writes both.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("model") != null ||
                    savedInstanceState.getString("id") != null) {
                mModel = savedInstanceState.getParcelable("model");
                mOrderId = savedInstanceState.getString("id");
            }

        }
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);

        // The default pay type 3 matches the row highlighted below, and it overwrites any restored
        // choice.
        mModel.payType = 3;
        ivPayTypeZfb.setImageResource(R.mipmap.zifu_s);

        String id = getIntent().getStringExtra("id");

        // An id from the intent takes precedence over one restored from saved state.
        if (!TextUtils.isEmpty(id)) {
            mOrderId = id;
        }

        if (!TextUtils.isEmpty(mOrderId)) {
            getOrderDetail(mOrderId);
        } else {
            // A model extra replaces the current one only when present; otherwise the restored or
            // default model is shown.
            if (getIntent().getParcelableExtra("model") != null) {
                mModel = getIntent().getParcelableExtra("model");
                mModel.payType = 3;
            }
            tvStartAddress.setText(isEmpty(mModel.startAddress));
            tvEndAddress.setText(isEmpty(mModel.endAddress));
            tvCharteredType.setText(isEmpty(mModel.carTypeModel.chartername));
            tvStartTime.setText(isEmpty(mModel.startTime));
            tvCarType.setText(isEmpty(mModel.carTypeModel.cartypename));
            tvContacts.setText(isEmpty(mModel.passengerName));
            // The new-order path shows mModel.price, while the detail path shows
            // carTypeModel.amount.
            tvPrice.setText(isEmpty(mModel.price));
        }
    }

    @OnClick({R.id.ll_pay_type_zfb, R.id.ll_pay_type_wx, R.id.ll_pay_type_yzf, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay_type_zfb:
                selectPayType(3);
                break;
            case R.id.ll_pay_type_wx:
                selectPayType(2);
                break;
            case R.id.ll_pay_type_yzf:
                selectPayType(6);
                break;
            // Once checkOrder has stored an id, a later tap skips creating the order again and
            // only retries testPay.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(mOrderId)) {
                    checkOrder();
                } else {
                    testPay(mOrderId);
                }
                break;
        }
    }

    /**
     * Every icon is reset first so exactly one row looks selected; a type other than 3, 2 or 6 is
     * still stored but leaves none highlighted.
     */
    private void selectPayType(int type) {
        mModel.payType = type;
        ivPayTypeZfb.setImageResource(R.mipmap.zifu_n);
        ivPayTypeWx.setImageResource(R.mipmap.zifu_n);
        ivPayTypeYzf.setImageResource(R.mipmap.zifu_n);

        switch (type) {
            case 3:
                ivPayTypeZfb.setImageResource(R.mipmap.zifu_s);
                break;
            case 2:
                ivPayTypeWx.setImageResource(R.mipmap.zifu_s);
                break;
            case 6:
                ivPayTypeYzf.setImageResource(R.mipmap.zifu_s);
                break;
        }
    }


    /**
     * Copies the server order into mModel so it survives a state save, then redraws the labels
     * from mModel.
     */
    private void refreshOrderDetail(CharteredDetailModel model) {

        mModel.areaCode = model.phoneareacode;
        mModel.passengerPhone = model.phone;
        mModel.passengerName = model.name;
        // Double.valueOf throws if a coordinate string is null or not numeric, which stops the
        // refresh at that point.
        mModel.startLatitude = Double.valueOf(model.lat);

        mModel.startLongitude = Double.valueOf(model.lon);
        mModel.startAddress = model.address;
        mModel.endLatitude = Double.valueOf(model.tolat);

        mModel.endLongitude = Double.valueOf(model.tolon);
        mModel.endAddress = model.toaddress;
        mModel.startTime = model.stattime;

        mModel.carTypeModel.charterid = model.cartypeid;
        mModel.carTypeModel.chartername = model.charterame;
        mModel.carTypeModel.cartypename = model.cartypename;
        mModel.carTypeModel.amount = model.amount;

        tvStartAddress.setText(isEmpty(mModel.startAddress));
        tvEndAddress.setText(isEmpty(mModel.endAddress));
        tvCharteredType.setText(isEmpty(mModel.carTypeModel.chartername));
        tvStartTime.setText(isEmpty(mModel.startTime));
        tvCarType.setText(isEmpty(mModel.carTypeModel.cartypename));
        tvContacts.setText(isEmpty(mModel.passengerName));
        tvPrice.setText(isEmpty(mModel.carTypeModel.amount));
    }


    /***
     * 数据保存
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initViews can restore both the model and any created order id after recreation.
        outState.putParcelable("model", mModel);
        outState.putString("id", mOrderId);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_check_taxi_chartered;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkOrder() {
        showLoadDialog();

        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());

        // Text values pass through encode before being placed in the query, while the token goes
        // in as is.
        map.put("phoneAreaCode", encode(mModel.areaCode));
        map.put("phone", encode(mModel.passengerPhone));
        map.put("name", encode(mModel.passengerName));
        map.put("lat", encode(String.valueOf(mModel.startLatitude)));

        map.put("lon", encode(String.valueOf(mModel.startLongitude)));
        map.put("address", encode(mModel.startAddress));

        map.put("to_lat", encode(String.valueOf(mModel.endLatitude)));
        map.put("to_lon", encode(String.valueOf(mModel.endLongitude)));
        map.put("to_address", encode(mModel.endAddress));
        // Appends ":00" to the stored start time, adding a seconds part to the value sent as
        // deptime.
        map.put("deptime", encode(mModel.startTime + ":00"));
        map.put("charterid", encode(mModel.carTypeModel.charterid));

        map.put("charterame", encode(mModel.carTypeModel.chartername));
        map.put("cartypename", encode(mModel.carTypeModel.cartypename));
        map.put("amount", encode(mModel.carTypeModel.amount));

        String url = Api.getTipInfo(Constant.charteredcarcall, map);
        ViseLog.e("包车订单下发url：" + Constant.HOST + Constant.charteredcarcall);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String str) {
                        XLog.xml(str);
                        // The loading dialog is closed before parsing, so it is gone whichever
                        // branch follows.
                        dismissLoadDialog();
                        DefaultModel model = PullParse.getXmlObject(str, DefaultModel.class);
                        if (model == null) {
                            return;
                        }
                        if (model.result == 0) {

                            // Storing the new id here makes later submits pay for this order
                            // rather than create another.
                            mOrderId = model.orderid;

                            // Payment follows immediately, so one tap both creates the order and
                            // starts payment.
                            testPay(mOrderId);
                        } else {
                            showToast(model.message);
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showErrorToast(R.string.badnetwork);
                        dismissLoadDialog();
                    }
                }, null);
    }

    /**
     * Called with mOrderId from both paths; it reopens the loading dialog and asks the server to
     * pay the order.
     */
    private void testPay(String id) {
        showLoadDialog();

        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());

        map.put("orderid", id);
        String url = Api.getTipInfo(Constant.testPay, map);
        ViseLog.e("包车订单下发url：" + Constant.HOST + Constant.testPay);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String str) {
                        XLog.xml(str);
                        dismissLoadDialog();
                        DefaultModel model = PullParse.getXmlObject(str, DefaultModel.class);
                        if (model == null) {
                            return;
                        }
                        // On success the detail screen opens for mOrderId, the same value as id
                        // for both callers, and this screen closes.
                        if (model.result == 0) {

                            TaxiCharteredDetailActivity.start(CheckTaxiCharteredActivity.this, mOrderId);
                            finish();
                        } else {
                            showToast(model.message);
                            // A refused payment also closes the screen once the message is shown.
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showErrorToast(R.string.badnetwork);
                        dismissLoadDialog();
                    }
                }, null);
    }


    /**
     * Loads the order named by id and fills mModel and the labels through refreshOrderDetail when
     * result is 0; any other result only shows the server message.
     */
    private void getOrderDetail(String id) {
        showLoadDialog();

        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());
        map.put("orderid", id);
        String url = Api.getTipInfo(Constant.charteredcardetial, map);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String str) {
                        XLog.xml(str);
                        dismissLoadDialog();
                        CharteredDetailModel model = PullParse.getXmlObject(str, CharteredDetailModel.class);
                        if (model == null) {
                            return;
                        }
                        if (model.result == 0) {

                            refreshOrderDetail(model);

                        } else {
                            showToast(model.message);
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showErrorToast(R.string.badnetwork);
                        dismissLoadDialog();
                    }
                }, null);
    }
}
