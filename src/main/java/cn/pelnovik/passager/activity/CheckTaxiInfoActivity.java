/*
 * Confirmation screen for a taxi order. start() packs the trip into intent extras and getData
 * copies them into fields and onto the screen: endpoints, order type, times, car kind and
 * passenger count. The user can then change the vehicle group, passenger, reservation time or
 * coupon preference, and each choice rewrites the same fields. orderTaxi turns those fields into a
 * sorted parameter map and sends one GET request. On success it posts the endpoints over EventBus,
 * opens TaxiWaitActivity and finishes. On the first location fix an AMap map shows the start and
 * end markers and then a driving route. Picking a date starts a chain of requests whose results
 * are pushed into the open DateSelect dialog.
 */
package cn.pelnovik.passager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.selectPassenger.SelectPassengerActivity;
import cn.pelnovik.passager.activity.selectPassenger.model.ContactBean;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.AlternateHourBean;
import cn.pelnovik.passager.model.AlternateMinBean;
import cn.pelnovik.passager.model.CallTaxiModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.event.AddressPointModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.widgets.DateSelect;
import cn.pelnovik.passager.widgets.dialogFragment.CouponRuleDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类注释:叫车页面。对信息进行确认
 */
public class CheckTaxiInfoActivity extends BaseActivity implements
        RouteSearch.OnRouteSearchListener{
    @BindView(R.id.tv_tab_group)
    TextView tvTabGroup;
    @BindView(R.id.iv_taxi_type_all)
    ImageView ivTaxiTypeAll;
    @BindView(R.id.fl_taxi_type_all)
    FrameLayout flTaxiTypeAll;
    @BindView(R.id.iv_taxi_type_blue)
    ImageView ivTaxiTypeBlue;
    @BindView(R.id.fl_taxi_type_blue)
    FrameLayout flTaxiTypeBlue;
    @BindView(R.id.iv_taxi_type_red)
    ImageView ivTaxiTypeRed;
    @BindView(R.id.fl_taxi_type_red)
    FrameLayout flTaxiTypeRed;
    /**
     * These two icons switch to their disabled images when setTaxiType sees car kind "15" and back
     * to the normal images for any other kind.
     */
    @BindView(R.id.iv_taxi_type_red_icon)
    ImageView ivTaxiTypeRedIcon;
    @BindView(R.id.iv_taxi_type_blue_icon)
    ImageView ivTaxiTypeBlueIcon;
    @BindView(R.id.llTaxiType)
    LinearLayout llTaxiType;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.tv_passenger)
    TextView tvPassenger;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.ll_coupons_config)
    LinearLayout llCouponsConfig;
    @BindView(R.id.tvCallFeeHint)
    TextView tvCallFeeHint;
    @BindView(R.id.tvBlueTip)
    TextView tvBlueTip;
    @BindView(R.id.llCallFeeHint)
    LinearLayout llCallFeeHint;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Found by id in initMap rather than bound; onResume, onPause, onSaveInstanceState and
     * onDestroy forward to it, as the map view requires.
     */
    private MapView mapView;

    /**
     * All three are filled only by onActivityResult after a passenger is picked; while the phone
     * is empty, orderTaxi treats the order as being for the user.
     */
    private String mPassengerName;
    private String mPassengerPhone;
    private String mAreaCode;
    /**
     * Created inside the first-fix branch of the location listener, so searchRouteResult must not
     * run before that fix or it dereferences null.
     */
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private AMap aMap;
    /**
     * A new DateSelect is built on each date-row click; the query callbacks refresh it only while
     * it is still showing.
     */
    private DateSelect mDateSelects;
    /**
     * Overwritten on every non-null location update; only its latitude is read, to decide whether
     * the first fix is usable.
     */
    private Location mLastLocation;

    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * One-shot gate so markers are placed and the route is searched only once, on the first fix
     * with a nonzero latitude.
     */
    private boolean isFristLocation = true;

    private double startLatitude;//开始地点纬度
    private double startLongitude;//开始地点经度
    private double endLatitude;//终点地点纬度
    private double endLongitude;//终点地点经度
    private String startAddress;
    private String endAddress;
    /**
     * Values seen here are 1 and 11 (shown as immediate), 2 (reservation) and 14 (backfill slot,
     * set by the date picker); orderTaxi sends an ordertype parameter only for 1, 2 and 14.
     */
    private int orderType;//1=叫车，2=预约订单
    private int mUserType;
    /**
     * The picker builds it as the date part followed by hour, minute and "00"; for hour "09" and
     * minute "30" the tail is "093000".
     */
    private String selTime;//叫车时间
    private String orderTime;//叫车时间
    private int mIsCallother;//是否是代叫车。
    /**
     * Both hold the URL of the last slot query and are passed to cancelNet, so a newer query or a
     * new date choice drops the older one; both are null before the first query.
     */
    private String httpFullDate;
    private String httpAlternate;
    /**
     * The "11" default is replaced in getData by the carKindId extra, and getStringExtra gives
     * null when that extra is missing.
     */
    private String carKindId ="11";
    private String selectPassengerNumId;
    /**
     * Always written through setTaxiType, which forces "2" when carKindId is "15"; it is sent as
     * group_id.
     */
    private String taxiType;//车辆类型：0=全部；1=电动车；2=燃油车；

    /**
     * Each argument goes into an extra whose key getData reads back by the same string, so a
     * renamed key must change on both sides.
     */
    public static void start(Context mContext, int userType,
                             int orderType, String startAddress, String endAddress,
                             double startLongitude, double startLatitude, double endLongitude,
                             double endLatitude, String selTime, String orderTime, boolean ishowTitle,String carKindId,String passengerNumId) {
        Intent intent = new Intent(mContext, CheckTaxiInfoActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("orderType", orderType);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("endAddress", endAddress);
        intent.putExtra("startLongitude", startLongitude);
        intent.putExtra("startLatitude", startLatitude);
        intent.putExtra("endLongitude", endLongitude);
        intent.putExtra("endLatitude", endLatitude);
        intent.putExtra("orderTime", orderTime);
        intent.putExtra("selTime", selTime);
        intent.putExtra("isxingcheng", ishowTitle);
        intent.putExtra("carKindId", carKindId);
        intent.putExtra("passengerNumId", passengerNumId);
        mContext.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Binding must come first because setText, the EventBus handler and getData all touch the
        // bound views.
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.check_taxi_info_title));
        // registerSticky also delivers at once any sticky AddressPointModel already posted; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().registerSticky(this);//注册eventbus
        initMap(savedInstanceState);//初始化地图
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mUserType = getIntent().getIntExtra("userType", 0);
        // A missing orderType extra defaults to 1, so the screen falls back to an immediate order.
        this.orderType = getIntent().getIntExtra("orderType", 1);//来源订单类型
        // Missing coordinates default to 0, and the map then centres and marks at 0,0.
        startLatitude = getIntent().getDoubleExtra("startLatitude",0);
        startLongitude = getIntent().getDoubleExtra("startLongitude",0);
        endLatitude = getIntent().getDoubleExtra("endLatitude",0);
        endLongitude = getIntent().getDoubleExtra("endLongitude",0);
        startAddress = getIntent().getStringExtra("startAddress");
        endAddress = getIntent().getStringExtra("endAddress");
        selTime = getIntent().getStringExtra("selTime");
        orderTime = getIntent().getStringExtra("orderTime");
        carKindId = getIntent().getStringExtra("carKindId");
        selectPassengerNumId = getIntent().getStringExtra("passengerNumId");

        tvStartAddress.setText(isEmpty(startAddress));
        tvEndAddress.setText(isEmpty(endAddress));
        // User type 1 only shows the group tag here; orderTaxi adds grouporder=1 for the same
        // value.
        if (mUserType == 1) {//集团（企业）客户
            tvTabGroup.setVisibility(View.VISIBLE);
        }
        // Types 1 and 11 hide the date row and show the fee hint and blue tip; any other type
        // shows the date row with orderTime, and the date row can still switch orderType later.
        if (orderType == 1||orderType == 11) {//即时单
            tvOrderType.setText(getString(R.string.now));
            llDate.setVisibility(View.GONE);
            llCallFeeHint.setVisibility(View.VISIBLE);
            tvBlueTip.setVisibility(View.VISIBLE);
        } else {//定时单
            tvOrderType.setText(getString(R.string.zt_yuyue));
            llDate.setVisibility(View.VISIBLE);
            tvDate.setText(isEmpty(orderTime));
            llCallFeeHint.setVisibility(View.GONE);
            tvBlueTip.setVisibility(View.GONE);
        }
        // The default label means the user is the passenger; onActivityResult rebuilds the same
        // markup when the user is picked again.
        tvPassenger.setText(Html.fromHtml("<font color='#666666'>"
                + getString(R.string.fly_text_passenger_self)
                + "</font>"
                + "<font color='#B69659'>" +
                "  "
                + getString(R.string.fly_text_passenger)
                + "</font>"));
        tvCallFeeHint.setText(Html.fromHtml("<font color='#666666'>"
                + getString(R.string.title_call_hint1)
                + "</font>"
                + "<font color='#FF0000'>" +
                getString(R.string.title_call_hint2)
                + "</font>"
                + "<font color='#666666'>" +
                getString(R.string.title_call_hint3)
                + "</font>"
                + "<font color='#FF0000'>" +
                getString(R.string.title_call_hint4)
                + "</font>"
                + "<font color='#666666'>" +
                getString(R.string.title_call_hint5)
                + "</font>"));

        // Starts with group "0" (any vehicle) unless carKindId "15" forces "2".
        setTaxiType(carKindId,"0");
    }


    @OnClick({R.id.ll_date, R.id.btn_submit, R.id.tv_passenger, R.id.ll_coupons_config,
            R.id.fl_taxi_type_all, R.id.fl_taxi_type_blue, R.id.fl_taxi_type_red})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each group tap re-runs setTaxiType with the current carKindId, so for car kind "15"
            // the tap is ignored and the group stays "2"; disabled frames are also made
            // non-clickable.
            case R.id.fl_taxi_type_all://都可以
                setTaxiType(carKindId,"0");
                break;
            case R.id.fl_taxi_type_blue://电动车
                setTaxiType(carKindId,"1");
                break;
            case R.id.fl_taxi_type_red://燃油车
                setTaxiType(carKindId,"2");
                break;

            // The dialog returns the chosen state, and setCouponPayment saves it on the server
            // before it takes effect on the next order.
            case R.id.ll_coupons_config://优先使用优惠券
                CouponRuleDialog.show(this, new CouponRuleDialog.CouponChangeListen() {
                    @Override
                    public void couponChange(int userState) {
                        setCouponPayment(userState);
                    }
                });
                break;

            // The listener first cancels both pending slot queries so a late reply cannot refresh
            // the picker with stale data. It then writes the title, selTime and orderType.
            case R.id.ll_date://选择日期
                mDateSelects = new DateSelect(this, new DateSelect.DateSelecterListener() {
                    @Override
                    public void dateSelect(String times, String dateTitle, String hourNum, String minNum, boolean isAlternate) {
                        //取消网络加载
                        VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpFullDate));
                        VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpAlternate));

                        // Worked example: dateTitle "D", hourNum "09", minNum "30" gives title "D
                        // 09:30" and selTime equal to times followed by "093000".
                        String title = dateTitle + " " + hourNum + ":" + minNum;
                        selTime = times + hourNum + minNum + "00";
                        tvDate.setText(title);
                        //如果是后补单
                        orderType = isAlternate? 14 : 2;
                    }
                }).getDate(DateSelect.TYPE_TAXI);
                // The dialog is shown before the query starts, so the isShowing check in the
                // callbacks passes when the reply arrives.
                mDateSelects.show();
                //预约日期需要设置 可预约时间的状态
                getQueryFullyBookedByHttp();

                break;
            case R.id.tv_passenger://添加乘车人
                // The chosen contact comes back through onActivityResult, which only reacts to
                // SelectPassengerActivity.REQUEST_CODE.
                SelectPassengerActivity.start(this,mUserType);
                break;
            case R.id.btn_submit://提交叫车
                orderTaxi();
                break;
        }
    }

    /**
     * 叫车
     */
    private void orderTaxi() {
        // Both response listeners call dismissLoadDialog, so every outcome of the request closes
        // this dialog.
        showLoadDialog(false);
        MyApp.isNotifity = 0;
        // TreeMap iterates its keys in alphabetical order, so the URL that Api.getTipInfo builds
        // from the same values always comes out identical.
        Map<String, String> mMap = new TreeMap<>();
        mMap.put("token", UserInfo.getInstance(this).getToken());
        mMap.put("userNo", UserInfo.getInstance(this).getUserNo());
        mMap.put("phone", UserInfo.getInstance(this).getPhone());//用户电话
        mMap.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());//用户号码地区
        mMap.put("lat", String.valueOf(startLatitude));
        mMap.put("lon", String.valueOf(startLongitude));
        mMap.put("name", UserInfo.getInstance(this).getName());
        // If encoding throws, for example on a null address, the exception is swallowed and the
        // key being set plus any later one are left out; the order is still sent.
        try {
            mMap.put("address", URLEncoder.encode(startAddress, "UTF-8"));
            mMap.put("to_address", URLEncoder.encode(endAddress, "UTF-8"));
        } catch (Exception e) {
        }
        mMap.put("to_lat", String.valueOf(endLatitude));
        mMap.put("to_lon", String.valueOf(endLongitude));
        mMap.put("target_type", "2");
        // taxitype is always "1"; the user's vehicle group goes in group_id below.
        mMap.put("taxitype", "1");//车的首选类型，小蓝（电），小红（油）
        mMap.put("car_kind_id", ""+carKindId);//车的小种类
        // Mapping: orderType 1 sends ordertype "1" and no time; 2 sends "3" and 14 sends "14",
        // both with selTime as time.
        if (orderType == 1) {//即时订单
            mMap.put("ordertype", "1");
        } else {//预约订单
            if(orderType == 2 ||orderType == 14) {
                mMap.put("ordertype", orderType == 2 ? "3" : "14");
                mMap.put("time", isEmpty(selTime));//预约时间
            }
        }


        //是否是代叫车
        if ((!TextUtils.isEmpty(mPassengerPhone)) && !(mPassengerPhone.equals(UserInfo.getInstance(this).getPhone()))) {//当状态是代叫车时。
            mIsCallother = 1;
            mMap.put("callother", "1");
            mMap.put("passengerareacode", mAreaCode);
            mMap.put("passengerphone", mPassengerPhone);
            mMap.put("passengername", isEmpty(mPassengerName));
        }else{
            mIsCallother = 0;
        }
        if (mUserType == 1) {//集团（企业）客户
            mMap.put("grouporder", "1");
        }
        mMap.put("group_id", taxiType);//0=全部；2=燃油车；1=电动车；
        // The value comes from the in-memory user model, which setCouponPayment updates after the
        // server accepts a change.
        mMap.put("useCoupon", String.valueOf(MyApp.getUserInfoModel().autoUseCoupon));//是否自动使用优惠券。
        // The passenger count is sent only when the app config flag equals 1.
        if(MyApp.getConfig().isEnablePassengerNum == 1) {
            mMap.put("passengerNum", selectPassengerNumId);//乘车人数
        }

        String httpUrl = Api.getTipInfo(Constant.new_order, mMap);
        XLog.e("叫车url，首页：" + Constant.HOST + httpUrl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("叫车返回：" + response);
                // The reply is XML. Result 0 means success, -1 asks for a new login, and 1 shows
                // the server message. Other results only dismiss the dialog, and a reply that
                // cannot be parsed shows the generic failure toast.
                CallTaxiModel callTaxiModel = PullParse.getXmlObject(response, CallTaxiModel.class);
                if(callTaxiModel != null){
                    if (callTaxiModel.result == 0) {
                        AddressPointModel addressPoint = new AddressPointModel();
                        addressPoint.setStartAddress(startAddress);
                        addressPoint.setStartLatitude(startLatitude);
                        addressPoint.setStartLongitude(startLongitude);
                        addressPoint.setEndAddress(endAddress);
                        addressPoint.setEndLatitude(endLatitude);
                        addressPoint.setEndLongitude(endLongitude);
                        // This activity is registered with EventBus, so its own onEventMainThread
                        // also receives this event and rewrites the same coordinates.
                        EventBus.getDefault().post(addressPoint);
                        // A ContactBean goes along only when calling for someone else, and the
                        // last flag is true only for backfill orders (type 14).
                        TaxiWaitActivity.startActivityIntent(CheckTaxiInfoActivity.this,
                                TaxiWaitActivity.FROM_MAIN,
                                mUserType,//状态为等待接机订单时获取上一页面的 用户的类型
                                callTaxiModel.id,
                                orderType,
                                mIsCallother,mIsCallother == 0? null:new ContactBean(mPassengerName,mAreaCode,mPassengerPhone),
                                startAddress,endAddress,
                                startLongitude,startLatitude,endLongitude,endLatitude,
                                selTime,
                                false,String.valueOf(carKindId),false,taxiType,orderType == 14);
                        // Finishing here keeps Back from returning to a confirmation screen for an
                        // order that is already placed.
                        CheckTaxiInfoActivity.this.finish();
                    }
                    else if (callTaxiModel.result == -1) {//重新登录
                        VerifyLoginActiity.intentActivity(CheckTaxiInfoActivity.this, 1);
                    }else if (callTaxiModel.result == 1) {
                        showErrorToast(callTaxiModel.message);
                    }
                }else{
                    showErrorToast(R.string.check_taxi_call_fail);//下单失败，请您稍后再试！
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        }, null);
    }
    //获取 预约单数量已满的时间点
    private void getQueryFullyBookedByHttp() {
        // The previous slot query is cancelled and the new URL is stored in httpFullDate, so the
        // next date pick or query can cancel this one too.
        VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpFullDate));//禁用网络加载
        //初始化接口参数信息
        Map<String, String> mMap = new TreeMap<>();
        mMap.put("token", UserInfo.getInstance(this).getToken());
        mMap.put("carKindId", String.valueOf(carKindId));

        httpFullDate = Api.getTipInfo(Constant.queryfullybooked, mMap);
        XLog.e("查询预约单数量已满的时间点。url：" + Constant.HOST + httpFullDate);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpFullDate, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("查询预约单数量已满的时间点。：" + response);
                DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
                // Both lists are parsed from the same reply before the result check; they go to
                // the picker only when the result is 0.
                final List<String> fullHoursList = PullParse.getXmlStringList(response, "hour");//数量已满的小时集合
                final List<String> fullMinutesList = PullParse.getXmlStringList(response, "minute");//数量已满的分钟集合
                if (defaultModel != null && defaultModel.result == 0) {
                    // With backfill enabled the full-slot lists are passed to a second request and
                    // applied together with its results. Otherwise they are applied now with null
                    // backfill lists.
                    if (MyApp.getConfig().isEnableAlternate==1) {
                        getAlternateForFully(fullHoursList,fullMinutesList);
                    } else {
                        if (mDateSelects != null && mDateSelects.isShowing()) {
                            // The refresh changes dialog views, so it is run on the UI thread.
                            CheckTaxiInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDateSelects.refreshFull(fullHoursList, fullMinutesList,null,null);
                                }
                            });
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        }, null);
    }
    private void getAlternateForFully(final List<String> fullHoursList, final List<String> fullMinutesList){
        // Uses the same cancel-then-store pattern as the full-slot query, under its own tag
        // httpAlternate.
        VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpAlternate));//禁用网络加载
        //初始化接口参数信息
        Map<String, String> mMap = new TreeMap<>();
        mMap.put("token", UserInfo.getInstance(this).getToken());
        mMap.put("carKindId", String.valueOf(carKindId));
        httpAlternate = Api.getTipInfo(Constant.alternate, mMap);
        XLog.e("查询预约时间可后补订单。url：" + Constant.HOST + httpAlternate);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpAlternate, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("查询预约时间可后补订单。：" + response);
                DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
                // The hour and minute entries parse into bean lists here, whereas the full-slot
                // query produced plain string lists.
                final List<AlternateHourBean> alternateHoursList = PullParse.getXmlList(response, AlternateHourBean.class,"hour");//可后补的小时集合
                final List<AlternateMinBean> alternateMinutesList = PullParse.getXmlList(response, AlternateMinBean.class,"minute");//可后补的分钟集合
                // If this request fails or returns a nonzero result, the full-slot lists from the
                // first query are not applied either.
                if (defaultModel != null && defaultModel.result == 0) {
                    if (mDateSelects != null && mDateSelects.isShowing()) {
                        CheckTaxiInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDateSelects.refreshFull(fullHoursList, fullMinutesList,alternateHoursList,alternateMinutesList);
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        }, null);

    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        //地图设置
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive the saved state before getMap, and the other lifecycle methods
        // below forward to it in turn.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //定位蓝色点设置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates arrive every 2000 ms; showMyLocation(false) hides the dot but the
        // change listener still receives each fix.
        myLocationStyle.interval(2000);//定位时间间隔
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        //地图控件设置
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示缩放按钮
        // Zoom 19 applies only until a route is found, when zoomToSpan resets the view to fit the
        // path.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        //定位点改变时发生
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //将最后一次获取到的定位信息保存下来。
                if (location != null) {
                    mLastLocation = location;//保存位置信息
                    // The fix only triggers drawing. The camera, markers and route all use the
                    // trip's start and end coordinates, not the device position.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        LatLng latLng = new LatLng(startLatitude,startLongitude);//定位坐标点转化为高德专用经纬度
                        //移动点到中心
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        //绘制本地定位标记
                        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren)));
                        aMap.addMarker(new MarkerOptions().position(new LatLng(endLatitude,endLongitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_end)));
                        //显示路径规划
                        mRouteSearch = new RouteSearch(CheckTaxiInfoActivity.this);
                        mRouteSearch.setRouteSearchListener(CheckTaxiInfoActivity.this);
                        final LatLonPoint startPoint = new LatLonPoint(startLatitude,startLongitude);
                        final LatLonPoint endPoint = new LatLonPoint(endLatitude,endLongitude);
                        searchRouteResult(startPoint, endPoint);

                    }
                } else {
                    // A null location shows this toast again on every update interval.
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(LatLonPoint startPoint,LatLonPoint endPoint) {
        // A null point shows a toast and returns before the progress dialog, so nothing is left to
        // dismiss.
        if (startPoint == null) {
            ToastUtil.show(CheckTaxiInfoActivity.this, "定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtil.show(CheckTaxiInfoActivity.this, "终点未设置");
            return;
        }
        // Shown before the asynchronous query and dismissed in onDriveRouteSearched.
        showProgressDialog();


        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                    null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // A single dialog is reused; show is skipped while the activity is finishing, since
        // showing a dialog on a finishing activity can fail.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        // The check only guards show; the dialog may still be open at destroy time, which is why
        // onDestroy dismisses it.
        if (!isFinishing()) {
            progDialog.show();
        }
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    //eventbus 接收起终点坐标
    public void onEventMainThread(AddressPointModel addressPointModel) {
        // Only the four coordinates are replaced; the address text, markers and route already on
        // screen are not redrawn.
        Logger.i("lzy", "TaxiWaitActivity+++==onEventMainThread===AddressPointModel===" + addressPointModel.toString());
        startLatitude = addressPointModel.getStartLatitude();
        startLongitude = addressPointModel.getStartLongitude();
        endLatitude = addressPointModel.getEndLatitude();
        endLongitude = addressPointModel.getEndLongitude();
    }
    /**
     * 生命周期执行与地图绑定 管理地图生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerSticky from initViews. It runs before the map is destroyed, so no event
        // handler runs against a destroyed screen.
        EventBus.getDefault().unregister(this);//解除eventbus注册
        dissmissProgressDialog();
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result from the passenger picker is used; resultCode is not checked.
        if(requestCode == SelectPassengerActivity.REQUEST_CODE && data != null){
            mPassengerName = data.getStringExtra("name");
            mPassengerPhone = data.getStringExtra("tel");
            mAreaCode = data.getStringExtra("area_code");
            // Picking the user's own phone restores the default self label; otherwise the label
            // shows the name, or the phone when the name is empty.
            if (UserInfo.getInstance(this).getPhone().equals(mPassengerPhone)){
                tvPassenger.setText(Html.fromHtml("<font color='#666666'>"
                        + getString(R.string.fly_text_passenger_self)
                        + "</font>"
                        + "<font color='#B69659'>" +
                        "  "
                        + getString(R.string.fly_text_passenger)
                        + "</font>"));
            }else {
                tvPassenger.setText(Html.fromHtml("<font color='#666666'>"
                        + (TextUtils.isEmpty(mPassengerName) ? mPassengerPhone : mPassengerName)
                        + "</font>"
                        + "<font color='#B69659'>" +
                        "  "
                        + getString(R.string.fly_text_passenger)
                        + "</font>"));
            }
        }
    }

    /**
     * 路径规划结果回调
     * @param driveRouteResult
     * @param errorCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
                                     int errorCode) {
        // The progress dialog is always dismissed first; after destroy the method returns early so
        // the map is not touched.
        dissmissProgressDialog();
        if (isDestroyed()) {
            return;
        }
        // Clearing removes the start and end markers from the first fix as well, even when the
        // search then fails.
        aMap.clear();// 清理地图上的所有覆盖物
            // A non-success error code shows no message and leaves the map empty.
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        mDriveRouteResult = driveRouteResult;
                        // Only the first returned path is drawn; any alternative paths are
                        // ignored.
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        if (drivePath == null) {
                            return;
                        }
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                this, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况，默认true
                        // Removing before adding clears any earlier drawing of this overlay.
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();//放大地图到合适的视野级别
                    } else {
                        ToastUtilold.showToast(R.string.no_result);
                    }
                } else {
                    ToastUtilold.showToast(R.string.no_result);
                }
            }
    }
    @Override
    public int getLayout() {
        return R.layout.activity_check_taxi_info;
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                    int errorCode) {

    }
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                    int errorCode) {

    }

    /**
     * Car kind "15" locks the group to "2" with the red option selected and the other two
     * disabled. Any other kind stores the requested group and highlights it, and a value outside
     * "0" to "2" is stored without any change to the highlight.
     */
    private void setTaxiType(String carKindId,String taxiType) {
        if("15".equals(carKindId)){
            this.taxiType = "2";
            setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 2);
            setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed, 0);
            setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue, 2);
            ivTaxiTypeRedIcon.setImageResource(R.mipmap.login_logo_r_dis);
            ivTaxiTypeBlueIcon.setImageResource(R.mipmap.login_logo_b_dis);
        }else{
            this.taxiType = taxiType;
            ivTaxiTypeRedIcon.setImageResource(R.mipmap.login_logo_r);
            ivTaxiTypeBlueIcon.setImageResource(R.mipmap.login_logo_b);
            if ("0".equals(taxiType)) {//都可以
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 0);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed, 1);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue, 1);
            } else if ("1".equals(taxiType)) {//小蓝
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 1);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed, 1);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue, 0);
            } else if ("2".equals(taxiType)) {//小红
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 1);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed, 0);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue, 1);
            }
        }

    }

    /**
     * showType 0 means selected and shows the check image, 1 means unselected, and any other value
     * makes the frame grey and not clickable.
     */
    private void setTaxiTypeColor(FrameLayout flTaxiType, ImageView ivTaxiType, int showType) {
        if (showType == 0) {//选中
            flTaxiType.setClickable(true);
            flTaxiType.setBackgroundResource(R.drawable.shape_radius4_d9b449_white);
            ivTaxiType.setVisibility(View.VISIBLE);
        } else if (showType == 1) {//未选中
            flTaxiType.setClickable(true);
            flTaxiType.setBackgroundResource(R.drawable.shape_radius4_e9e9e9_white);
            ivTaxiType.setVisibility(View.GONE);
        } else {//不可选
            flTaxiType.setClickable(false);
            flTaxiType.setBackgroundResource(R.drawable.shape_radius4_c7c7c7);
            ivTaxiType.setVisibility(View.GONE);
        }
    }

    //设置优惠券是否优先使用
    private void setCouponPayment(final int autoUseCoupon) {
        // Unlike orderTaxi, this uses the no-argument showLoadDialog; both listeners dismiss it.
        showLoadDialog();
        Map<String, String> mMap = new TreeMap<>();
        mMap.put("token", UserInfo.getInstance(this).getToken());
        mMap.put("userNo", UserInfo.getInstance(this).getUserNo());
        mMap.put("autoUseCoupon", String.valueOf(autoUseCoupon));

        String httpUrl = Api.getTipInfo(Constant.setCouponPayment, mMap);
        XLog.e("设置优先优惠券使用：" + Constant.HOST + httpUrl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("设置优先优惠券使用返回：" + response);
                if (response != null) {
                    DefaultModel info = PullParse.getXmlObject(response, DefaultModel.class);
                    if (info != null) {
                        // Only result 0 updates the in-memory value and the saved preference, so
                        // the next orderTaxi sends the new useCoupon. A nonzero result shows the
                        // server message, and an unparsed reply changes nothing.
                        if (info.result == 0) {
                            MyApp.getUserInfoModel().autoUseCoupon = autoUseCoupon;
                            SharedPreferencesHelper.setCouponsConfig(CheckTaxiInfoActivity.this,autoUseCoupon);
                        } else {
                            showToast(info.message);
                        }
                    }
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        }, null);
    }
}
