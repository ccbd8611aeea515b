/*
 * Runs the screen a passenger sees after placing a taxi order, until a car is assigned, the
 * booking is confirmed, or the wait fails. When the first location fix arrives, the map is centred
 * on the order's pickup point and a one-second poll of the dispatch result starts. Alongside it, a
 * countdown of configurable length shows the seconds left. One Handler drives the countdown, the
 * dispatch poll and a five-second driver-arrival poll. They coordinate through the flags
 * isInCountDown, callSuccess, callFaied, isStop and isLoading, so flipping any of these stops or
 * pauses a loop. On expiry, a real-time order can be re-placed once as an advance pre-order
 * through orderTaxi, which swaps in the new order id and restarts both loops.
 */
package cn.pelnovik.passager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.selectPassenger.model.ContactBean;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallCancelModel;
import cn.pelnovik.passager.model.CallTaxiModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.SearchResultModel;
import cn.pelnovik.passager.model.VehicleModel;
import cn.pelnovik.passager.model.event.AddressPointModel;
import cn.pelnovik.passager.model.event.CancelOrderActivityEventModel;
import cn.pelnovik.passager.model.event.NetWorkEvent;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.NotificationHelper;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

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
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as click listener for the title bar's right (cancel) button and as AMap route search
 * listener, of which only the driving callback does work.
 */
public class TaxiWaitActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    //起点纬度
    private double startLatitude;
    //起点经度
    private double startLongitude;
    //终点纬度
    private double endLatitude;
    //终点经度
    private double endLongitude;

    /**
     * Obtained from mapView once in initViews and reused for camera moves, markers and route
     * overlays.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * Updated on every location callback, but only its latitude is checked, to detect the first
     * real fix.
     */
    private Location mLastLocation;

    //当前倒计时时间
    private int mTime = 0;
    /**
     * Shows the countdown while waiting and is later replaced with the booking or alternate-car
     * status text.
     */
    private TextView tv_drivercoming;
    /**
     * Countdown length in seconds, read from config in initViews, where 0 is replaced by 60.
     */
    private int second;// 等待派车倒计时秒数

    //公务用户（0-个人用户，1-团队用户）
    private int mUserType;
    //个人用户（0-自己，1-他人）
    private int mIsCallOther;
    //来源（见 FROM_MAIN / FROM_AIRPORT / FROM_QRCODE）
    private int mFrom;

    /**
     * Changes after a successful orderTaxi to the new order's id, so later polls and cancels
     * target the re-placed order.
     */
    private String orderId;// 订单id

    /**
     * Holds the last driver-status URL, which also serves as the request key passed to cancelNet
     * when the arrival poll stops.
     */
    private String httpDriverIsComed;// 司机是否到了 系统通知

    /**
     * Values 1 and 11 are handled as real-time orders and 2 and 14 as bookings; bookings use the
     * schedule_* endpoints and everything else the realtime_* ones.
     */
    private int orderType;// 实时 or 预约
    /**
     * This and the following driver fields are filled from the first vehicle of a successful
     * dispatch result and then copied into the arrival notification's intent.
     */
    private String driverId;// 司机id
    private String drivername;// 司机名字
    private String carnum; // 车牌号
    private String driverPhone; // 司机手机
    private String companyName; //公司名字
    /**
     * Read from the intent; orderTaxi sends "11" when it is null.
     */
    private String carKindId; //车型

    /**
     * In-flight guard for searchOrder so that only one dispatch query is outstanding. It is
     * cleared by a search response received while counting down, by a driver-status response, and
     * by a NetWorkEvent.
     */
    private boolean isLoading;// 是否请求数据


    private String startaddress;
    private String endaddress;
    private TextView st_address;
    private TextView en_address;
    private LinearLayout ll_top;
    private LinearLayout ll_retime;
    private LinearLayout ll_schedule;
    private TextView tv_time;
    private TextView tvCompany;
    /**
     * Formatter for the dashed date-time form; df1 below is the compact 14-digit form, the same
     * two patterns getData converts selTime between.
     */
    public DateFormat df0 = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public DateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    /**
     * After getData it is kept in the compact yyyyMMddHHmmss form, which orderTaxi sends as the
     * "time" parameter.
     */
    private String selTime;

    // 是否仍在等待派车，页面销毁后停止轮询
    private boolean isInCountDown = true;
    // 我是否打到车了
    private boolean callSuccess = false;
    // 我是否打车失败了
    private boolean callFaied = false;
    /**
     * While true, the poll loop keeps ticking but sends no request; a
     * CancelOrderActivityEventModel of type 2 sets it back to false.
     */
    private boolean isStop = false;

    /**
     * Gates the back key: it is set when a booking (status 6) or alternate car (status 9) is
     * confirmed and cleared when the countdown expires.
     */
    private boolean isfinish = false;
    //是否已经预约发出
    private boolean isPreOrder = false;
    //是否为备选车
    private boolean isAlternate = false;

    /**
     * 呼叫来源
     */
    //自主打车机
    public final static int FROM_MAIN = 1;
    //机场叫车点
    public final static int FROM_AIRPORT = 2;
    //二维码叫车
    public final static int FROM_QRCODE = 3;

    /**
     * 等待派单的原始状态 - 查单
     *
     * @param context
     * @param from                来源，见 FROM_MAIN / FROM_AIRPORT / FROM_QRCODE
     * @param userType            公务用户（0-个人用户，1-团队用户）
     * @param orderId             订单id
     * @param orderType           实时 or 预约
     * @param isCallOther
     * @param contactBean
     * @param startaddress
     * @param toAddress
     * @param startLongitude
     * @param startLatitude
     * @param endLongitude
     * @param endLatitude
     * @param selTime             预约时间
     * @param isxingcheng         是否行程（无用）
     * @param carKindId           车型
     * @param isBeforeTwo         是否已发出提前预约
     * @param groupId             车辆代表含义
     * @param isAlternate         是否为备选车
     */
    public static void startActivityIntent(Context context, int from, int userType,
                                           String orderId, int orderType, int isCallOther, ContactBean contactBean,
                                           String startaddress, String toAddress,
                                           double startLongitude, double startLatitude,
                                           double endLongitude, double endLatitude,
                                           String selTime, boolean isxingcheng, String carKindId, boolean isBeforeTwo,
                                           String groupId, boolean isAlternate) {
        // The extra keys here must match those read in getData; note that isBeforeTwo is stored as
        // "isPreOrder" and groupId as "group_id", and that the contact key is spelled "cantact".
        Intent intent = new Intent(context, TaxiWaitActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("from", from);
        intent.putExtra("isCallOther", isCallOther);

        intent.putExtra("startAddress", startaddress);
        intent.putExtra("endAddress", toAddress);
        intent.putExtra("startLongitude", startLongitude);
        intent.putExtra("startLatitude", startLatitude);
        intent.putExtra("endLongitude", endLongitude);
        intent.putExtra("endLatitude", endLatitude);

        intent.putExtra("selTime", selTime);
        intent.putExtra("isxingcheng", isxingcheng);
        intent.putExtra("carKindId", carKindId);
        intent.putExtra("isPreOrder", isBeforeTwo);
        intent.putExtra("group_id", groupId);
        intent.putExtra("isAlternate", isAlternate);
        // getData reads this back with getParcelableExtra, so the bean travels as a Parcelable and
        // may be null.
        intent.putExtra("cantact", contactBean);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // getData writes into tv_time, st_address and en_address, so the view lookups in this
        // method must run before getData.
        super.initViews(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        ButterKnife.bind(this);
        // Sticky registration means any sticky event already posted for a type with an
        // onEventMainThread handler here is delivered straight away; unregister happens in
        // onDestroy.
        EventBus.getDefault().registerSticky(this);
        mapView = findViewById(R.id.map);
        // The MapView must receive every lifecycle call; the overrides below forward onResume,
        // onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        tv_drivercoming = findViewById(R.id.tv_drivercoming);

        tb_btn_right.setVisibility(View.VISIBLE);
        tb_tv_left.setVisibility(View.GONE);
        tb_btn_right.setOnClickListener(this);

        // A configured value of 0 is treated as unset and falls back to 60 seconds.
        second = MyApp.getConfig().getWaitArrangeCarTime(); // 等待派车倒计时秒数
        if (second == 0) {
            second = 60;
        }

        // Clears anything pending on this handler, then starts the countdown; its first tick, one
        // second later, shows the full value because mTime is still 0.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 1000);

        st_address = findViewById(R.id.st_address);
        en_address = findViewById(R.id.en_address);

        ll_schedule = findViewById(R.id.ll_schedule);
        ll_top = findViewById(R.id.ll_top);
        ll_retime = findViewById(R.id.ll_retime);
        tb_tv.setText(getResources().getString(R.string.waitcar1));
        tb_btn_right.setText(getResources().getString(R.string.cancelcar));
        ll_schedule.setVisibility(View.GONE);
        ll_retime.setVisibility(View.VISIBLE);
        tv_time = findViewById(R.id.tv_time);

        tvCompany = findViewById(R.id.tv_company);
        // Re-armed so that the next location fix runs the one-time map setup and starts dispatch
        // polling.
        isFristLocation = true;

        // Location is requested every 2000 ms with the user dot hidden; the fix is used only to
        // trigger setup, not to place anything.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {

            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    mLastLocation = location;

                    // Only the first fix with a non-zero latitude gets here. The camera and the
                    // marker use the order's pickup coordinates, not the device position, and the
                    // dispatch poll starts only now, so no query is sent until location works.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        LatLng latLng = new LatLng(startLatitude, startLongitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren)));
                        // mRouteSearch stays null until this point, so searchRouteResult cannot be
                        // called before the first fix.
                        mRouteSearch = new RouteSearch(TaxiWaitActivity.this);
                        mRouteSearch.setRouteSearchListener(TaxiWaitActivity.this);
                        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                        handler.postDelayed(searchOrderRunable, 0);
                    }

                } else {
                    // Shown on every callback that delivers no location, so repeated failures
                    // repeat the toast.
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }


            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // The source falls back to FROM_MAIN and the user type to 0 (personal) when the extras are
        // absent.
        mFrom = getIntent().getIntExtra("from", FROM_MAIN);
        mUserType = getIntent().getIntExtra("userType", 0);

        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        endLatitude = getIntent().getDoubleExtra("endLatitude", 0);
        endLongitude = getIntent().getDoubleExtra("endLongitude", 0);
        startaddress = getIntent().getStringExtra("startAddress");
        endaddress = getIntent().getStringExtra("endAddress");
        orderId = getIntent().getStringExtra("orderId");
        // Missing extra defaults to 1, a real-time order.
        orderType = getIntent().getIntExtra("orderType", 1); // 1实时 2预约
        mIsCallOther = getIntent().getIntExtra("isCallOther", 0);
        getIntent().getBooleanExtra("isxingcheng", false);
        carKindId = getIntent().getStringExtra("carKindId");
        //是否已发出提前预约
        isPreOrder = getIntent().getBooleanExtra("isPreOrder", false);
        // May be null when the order is not for someone else; orderTaxi checks this before using
        // it.
        mContactBean = getIntent().getParcelableExtra("cantact");
        //车辆代表
        taxiType = getIntent().getStringExtra("group_id");
        //是否为备选车
        isAlternate = getIntent().getBooleanExtra("isAlternate", false);

        // Real-time types show a fixed label; booking types show the scheduled time; any other
        // type leaves tv_time unchanged.
        if (orderType == 1 || orderType == 11) {
            tv_time.setText(getResources().getString(R.string.time1));
        } else if (orderType == 2 || orderType == 14) { // 预约
            selTime = getIntent().getStringExtra("selTime");
            if (!TextUtils.isEmpty(selTime)) {
                String str = "";
                // Accepts either format. A value containing both '-' and ':' is displayed as it is
                // and stored converted to compact form; anything else is treated as compact and
                // converted to the dashed form for display only.
                if (selTime.contains("-") && selTime.contains(":")) {
                    str = selTime;
                    selTime = DateUtil.getInstance().getStrToStr(selTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                } else {
                    str = DateUtil.getInstance().getStrToStr(selTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
                }
                tv_time.setText(getResources().getString(R.string.time2) + str);
            }
        }

        st_address.setText(startaddress);
        en_address.setText(endaddress);
    }

    /**
     * Plans a route from the current start/end fields, which may have been updated by
     * AddressPointModel events. Only ROUTE_TYPE_DRIVE issues a query, and its result arrives
     * asynchronously in onDriveRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {
        final  LatLonPoint startPoint = new LatLonPoint(startLatitude, startLongitude);
        final  LatLonPoint endPoint = new LatLonPoint(endLatitude, endLongitude);
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // Passing null waypoints, null avoid areas and an empty avoid-road string means the
            // route is planned with no extra constraints.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Route type code compared in searchRouteResult; 2 selects driving.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Volatile so the location callback sees the re-armed value written in initViews.
     */
    private volatile boolean isFristLocation = true;

    /**
     * 开始搜索路径规划方案
     */
    private void showProgressDialog() {
        // A single dialog is created lazily and reused on every search.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        // Skips showing when the activity is already finishing, since a dialog cannot be attached
        // to a closing window.
        if (!isFinishing()) {
            progDialog.show();
        }
    }

    /**
     * 停止进度条
     */
    private void dissmissProgressDialog() {
        // Null-checked because a result can arrive without a dialog ever having been created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Clearing the map also removes the pickup marker added on the first location fix, so only
        // the route overlay remains.
        dissmissProgressDialog();
        if (!isInCountDown) {
            return;
        }
        aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is AMap's success code; for any other code the map stays cleared and nothing is
        // shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first suggested path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }

                    // The overlay is built from the chosen path plus the search's own start and
                    // target positions, with no waypoints.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    // 是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setIsColorfulline(true);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtilold.showToast(R.string.no_result);
                }

            } else {
                // Reached when the result or its path list is null.
                ToastUtilold.showToast(R.string.no_result);
            }
        }
    }


    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_taxi_wait;
    }

    /**
     * 每秒轮询一次派单结果
     */
    private Runnable searchOrderRunable = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending copy first keeps a single polling chain even if this runnable
            // is posted twice, for example by orderTaxi.
            handler.removeCallbacks(this);
            // The chain ends as soon as the page is destroyed, a car is assigned or the wait
            // fails; restarting needs a fresh post, as orderTaxi does.
            if (isInCountDown && !callSuccess && !callFaied) {
                // While paused, ticks continue every second but no request is sent, so clearing
                // isStop resumes queries within a second.
                if (!isStop) {
                    searchOrder();
                }
                // Ticks that arrive while a request is outstanding are ignored by the isLoading
                // guard in searchOrder.
                handler.postDelayed(this, 1000);// 递归查询订单
            }
        }
    };
    /**
     * Created on the thread building the activity, so every runnable below and the flags they
     * touch run on the main thread.
     */
    private final Handler handler = new Handler();
    // 轮询司机是否已到达，到达后发送通知
    private Runnable notifiyRunable = new Runnable() {

        @Override
        public void run() {
            // Same de-duplication as the search loop, so only one arrival poll is scheduled.
            handler.removeCallbacks(this);
            // MyApp.isNotifity at 0 means no arrival notification has been shown yet, and the
            // status is checked every 5 seconds. Once showNotificationByDriverCome sets it to 1,
            // the outstanding request is cancelled and the loop stops.
            if (MyApp.isNotifity == 0) {
                getDriverIsComed();
                handler.postDelayed(this, 5000);
            } else {
                VolleyUtil3.getDefaultVolleyUtil().cancelNet(
                        httpDriverIsComed);
            }
        }
    };

    /**
     * Countdown tick. With second = 60, the text shows 60, 59, …, 1 as mTime goes from 0 to 59; on
     * the 61st tick mTime equals 60 and the expiry branch runs.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTime < second) {
                ViseLog.d("预约倒计时：" + second + "...." + mTime);
                tv_drivercoming.setText(getResources().getString(R.string.str_zzjc2) + "   " + (String.valueOf(second - mTime)) + "s");
                mTime++;
                handler.postDelayed(this, 1000);
            } else {
                // Resetting mTime lets a restarted countdown after orderTaxi count the full time
                // again.
                mTime = 0;
                tv_drivercoming.setText(getResources().getString(R.string.str_zzjc2));

                // Setting callFaied stops the dispatch poll loop; clearing isfinish makes the back
                // key do nothing until the user answers the dialog.
                callFaied = true;
                isfinish = false;
                ll_top.setVisibility(View.GONE);

                // Toggles the pre-order state. A real-time order that has not yet been pre-ordered
                // flips to true and gets the re-call offer if config allows. After orderTaxi sets
                // it true, the next expiry flips it to false and shows the failure dialog, so the
                // offer appears only once. Type 11 and booking orders always go to failure.
                if (orderType == 1 && !isPreOrder) {
                    isPreOrder = true;
                } else {
                    isPreOrder = false;
                }

                if (orderType == 1 && MyApp.getConfig().getIsEnablePreOrder() == 1 && isPreOrder) {
                    showDialogForReCallTaxi();
                } else {
                    showDialogCallTaxiFail();
                }
                // Removes every pending callback, including the poll loops, so nothing runs while
                // the dialog is open.
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    private void cancelOrder() {

        // The TreeMap hands Api.getTipInfo its parameters in key-sorted order, so the query string
        // is built in a fixed order.
        Map<String, String> params = new TreeMap<>();
        params.put("id", orderId);
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("reason", "取消叫车");
        params.put("cancelstatus", "2");
        params.put("ismisstate", "0");
        String url;
        // Booking types (2 and 14) cancel through the schedule endpoint, all others through the
        // real-time one.
        if (orderType == 2 || orderType == 14) {
            url = Api.getTipInfo(Constant.schedule_cancel, params);
        } else {
            url = Api.getTipInfo(Constant.realtime_cancel, params);
        }
        XLog.e("取消订单，等待派车页面。");
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("取消订单，等待派车页面。icon_yellow_back：" + response);
                        CallCancelModel model = PullParse
                                .getXmlObject(response, CallCancelModel.class);
                        if (model != null) {
                            // Cancellation counts as successful only when misscheck, result and
                            // missnum are all 0; the page then closes without re-enabling the
                            // button.
                            if (model.misscheck == 0 && model.result == 0
                                    && model.missnum == 0) {
                                // 取消成功
                                showToast(getResources().getString(R.string.cancelok));
                                finish();
                                return;
                            } else {
                                // 取消失败
                                showToast(model.message);
                            }
                        } else {
                            // 取消失败
                            showToast(getResources().getString(R.string.cancelfaild));
                        }
                        // Every failure path re-enables the cancel button that onClick disabled,
                        // so the user can try again.
                        tb_btn_right.setEnabled(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", "连接超时");
                        showToast(getResources().getString(R.string.badnetwork));
                        tb_btn_right.setEnabled(true);
                    }
                }, null);
    }


    // 代叫时的乘客联系人
    private ContactBean mContactBean;
    //车辆代表（group_id）
    private String taxiType;

    // 获取司机是否来，确定司机来了
    private void getDriverIsComed() {

        // The built URL is kept in httpDriverIsComed so that notifiyRunable can cancel this
        // request by the same key.
        Map<String, String> paramsGetDriverIsComed = new TreeMap<>();
        paramsGetDriverIsComed.put("token", UserInfo.getInstance(this).getToken());
        paramsGetDriverIsComed.put("orderId", orderId);
        httpDriverIsComed = Api.getTipInfo(Constant.orderstatus, paramsGetDriverIsComed);
        XLog.e("订单状态查询，等待接驾页面。url：" + Constant.HOST + httpDriverIsComed);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(
                httpDriverIsComed, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String statusModelStr) {
                        Logger.e("订单状态查询，等待接驾页面返回：" + statusModelStr);
                        // This clears the same in-flight flag that guards searchOrder.
                        isLoading = false;
                        DefaultModel statusModel = null;
                        try {
                            // A parse failure leaves statusModel null, and the response is then
                            // ignored.
                            statusModel = PullParse.getstatus(statusModelStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (statusModel != null) {
                            XLog.d("处于后台，司机已到，"
                                    + " 发生通知" + statusModel.getNewstatus() + "---" + statusModel.driver_arrivetime + "---" + MyApp.isNotifity);
                            // A notification fires only for newstatus 3 with a non-empty driver
                            // arrival time and while no notification has been shown yet.
                            if (statusModel.getNewstatus() == 3) {
                                if (!TextUtils.isEmpty(statusModel.driver_arrivetime) && MyApp.isNotifity == 0) {
                                    XLog.d("处于后台，司机已到，"
                                            + " 发生通知");
                                    showNotificationByDriverCome();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", getResources().getString(R.string.badnetwork));
                    }
                }, null);
    }

    // 司机到了通知
    private void showNotificationByDriverCome() {
        // The flag is set first so that the arrival poll stops and no second notification is sent.
        MyApp.isNotifity = 1;
        // Tapping the notification opens TaxiComeBeforeActivity with the order, route and driver
        // details captured when the car was assigned.
        Intent contextIntent = new Intent(this,
                TaxiComeBeforeActivity.class);
        contextIntent.putExtra("userType", mUserType);
        contextIntent.putExtra("isCallOther", mIsCallOther);
        contextIntent.putExtra("orderId", orderId);
        contextIntent.putExtra("orderType", orderType);
        contextIntent.putExtra("driverId", driverId);
        contextIntent.putExtra("startLongitude", startLongitude);
        contextIntent.putExtra("startLatitude", startLatitude);
        contextIntent.putExtra("endLongitude", endLongitude);
        contextIntent.putExtra("endLatitude", endLatitude);

        contextIntent.putExtra("driver_name", drivername);
        contextIntent.putExtra("carnum", carnum);
        contextIntent.putExtra("company_name", companyName);
        contextIntent.putExtra("driver_phone",
                driverPhone);

        contextIntent.putExtra("startaddress",
                startaddress);
        contextIntent.putExtra("endaddress", endaddress);
        // Notification type 20 with auto-cancel, so it disappears once tapped.
        new NotificationHelper(this)
                .setType(20)
                .setTitle(getString(R.string.app_name))
                .setContent(getString(R.string.notification_text_driver_come))
                .setContextIntent(contextIntent).setAutoCancel(true)
                .notifyShow();
    }

    /**
     * 执行搜索车辆结果
     */
    private void searchOrder() {

        // A tick arriving while the previous query has not returned is dropped.
        if (isLoading) {
            return; // 上次请求尚未返回
        }
        isLoading = true;
        Map<String, String> paramsSearch = new TreeMap<>();
        paramsSearch.put("token", UserInfo.getInstance(this).getToken());
        paramsSearch.put("id", orderId);

        String searchurl;
        // Booking types query the schedule endpoint, all others the real-time one.
        if (orderType == 2 || orderType == 14) {
            searchurl = Api.getTipInfo(Constant.schedule_search,
                    paramsSearch);
        } else {
            searchurl = Api.getTipInfo(Constant.realtime_search,
                    paramsSearch);
        }
        XLog.e("派车结果查询,等待派车页面。url：" + Constant.HOST
                + searchurl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(searchurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // 处理派单查询结果
                        if (!isInCountDown) {
                            return;
                        }
                        isLoading = false;
                        Logger.e("派车结果查询,等待派车页面。icon_yellow_back：" + response);
                        SearchResultModel resultModel = null;
                        try {
                            // A parse exception shows a toast and leaves resultModel null, so
                            // nothing else happens and polling continues.
                            resultModel = PullParse.getSearchResultModel(PullParse.getStringStream(response));
                        } catch (Exception e) {
                            showToast(getResources().getString(R.string.parsingerror));
                        }
                        if (resultModel != null) {
                            ViseLog.d(resultModel);
                            // A result of 0 means the query itself succeeded, and status then
                            // decides the outcome; any other result takes the error branch below.
                            if (resultModel.result == 0) {
                                ViseLog.d("轮询状态：" + resultModel.status);

                                // A car counts as assigned when the status is 2 or 4 or when any
                                // vehicle is listed. If the status says assigned but the list is
                                // null or empty, get(0) throws into the empty catch and the next
                                // tick simply queries again.
                                if (resultModel.status == 2
                                        || resultModel.status == 4
                                        || (resultModel.total_count > 0
                                        && resultModel.vehicles != null
                                        && resultModel.vehicles.size() > 0)) { // 派单成功 开始查询司机是否来了

                                    try {

                                        VehicleModel vehicle = resultModel.vehicles
                                                .get(0);
                                        if (vehicle != null) {
                                            // callSuccess ends the dispatch poll; removing all
                                            // callbacks also stops the countdown before the driver
                                            // details are stored.
                                            callSuccess = true;
                                            handler.removeCallbacksAndMessages(null);
                                            driverId = vehicle.driverid;
                                            drivername = vehicle.driver_name;
                                            carnum = vehicle.carnum;
                                            driverPhone = vehicle.simnum;
                                            companyName = vehicle.company == null ? "" : vehicle.company.name;
                                            // The arrival poll is scheduled here, but finish
                                            // follows at once, and onDestroy removes every
                                            // callback on this handler.
                                            handler.postDelayed(notifiyRunable, 1000);

                                            TaxiComeBeforeActivity.startIntentActivity(TaxiWaitActivity.this, mUserType, orderId, orderType,
                                                    mIsCallOther, vehicle.driverid, startLongitude, startLatitude,
                                                    endLongitude, endLatitude, vehicle.driver_name, vehicle.carnum,
                                                    companyName, vehicle.simnum, startaddress, endaddress,
                                                    vehicle.group_id, vehicle.car_kind_id);
                                            // Also closes the cancel-order screen through its
                                            // static helper, so neither page stays behind the
                                            // driver screen.
                                            CancelOrderActivity.finishActivity();
                                            // 跳转到司机信息展示
                                            finish();
                                        }
                                    } catch (Exception e2) {
                                    }
                                } else {

                                    // Status 3 means the order was cancelled; the page closes
                                    // along with the cancel screen.
                                    if (resultModel.status == 3) {//用户取消

                                        showToast(getResources().getString(R.string.usercancel));
                                        CancelOrderActivity.finishActivity();
                                        finish();
                                    } else if (resultModel.status == 6) {//预约成功

                                        // Status 6 (booking accepted) stops only the countdown:
                                        // the dispatch poll keeps running, and isfinish lets the
                                        // back key close the page.
                                        handler.removeCallbacks(runnable);
                                        isfinish = true;
                                        if (mFrom == FROM_AIRPORT) {
                                            setTitle(getResources().getString(R.string.fly_text_wait_title));
                                        } else {
                                            setTitle(getResources().getString(R.string.yuyueok));
                                            tb_tv_left.setVisibility(View.VISIBLE);
                                        }
                                        if (!TextUtils.isEmpty(resultModel.bookTimeSpan)) {
                                            try {
                                                // bookTimeSpan is a number of seconds split into
                                                // minutes and seconds; for example "125" gives 2
                                                // minutes and 5 seconds. A non-numeric value throws
                                                // into the empty catch and the text is left
                                                // unchanged.
                                                double diffTime = Double.parseDouble(resultModel.bookTimeSpan);//预约剩余时间（秒），拆分为分和秒
                                                int diffMinit = (int) (diffTime / 60);
                                                int diffSecond = (int) (diffTime % 60);

                                                if (mFrom == FROM_AIRPORT) {
                                                    tv_drivercoming.setText(getString(R.string.fly_text_wait_hint));
                                                } else {
                                                    String leftTime = getString(R.string.msgbecomed1) + diffMinit + getString(R.string.msgbecomed2)
                                                            + diffSecond + getString(R.string.msgbecomed3) + resultModel.bookThreshold + getString(R.string.msgbecomed4);
                                                    tv_drivercoming.setText(leftTime);
                                                }
                                            } catch (Exception e) {
                                            }

                                        }
                                        //车辆代表
                                        if (tvCompany.getVisibility() == View.GONE) {
                                            tvCompany.setVisibility(View.VISIBLE);
                                            tvCompany.setText(Tools.getCarTypeById(resultModel.orderCarKind, resultModel.groupId));
                                        }
                                    } else if (resultModel.status == 9) //备选车成功

                                    {
                                        // Status 9 (alternate car confirmed) behaves like status
                                        // 6: countdown stopped, polling continued, back key
                                        // enabled.
                                        handler.removeCallbacks(runnable);
                                        isfinish = true;
                                        setTitle(getResources().getString(R.string.alternate_title_success));
                                        tb_tv_left.setVisibility(View.VISIBLE);
                                        tv_drivercoming.setText(getString(R.string.alternate_hint_success_1) + MyApp.getConfig().advanceAlternateTime + getString(R.string.alternate_hint_success_2));
                                        if (tvCompany.getVisibility() == View.GONE) {
                                            tvCompany.setVisibility(View.VISIBLE);
                                            tvCompany.setText(Tools.getCarTypeById(resultModel.orderCarKind, resultModel.groupId));
                                        }
                                    } else if (resultModel.status == 10) //备选车失败
                                    {
                                        // Status 10 means the alternate car failed; everything
                                        // stops and both pages close.
                                        handler.removeCallbacksAndMessages(null);
                                        showToast(getResources().getString(R.string.zt_alternate_fail));
                                        CancelOrderActivity.finishActivity();
                                        finish();
                                    } else if (resultModel.status == 7) //订单已失效
                                    {
                                        // Status 7 means the booking has expired; all loops stop
                                        // and the page closes when the dialog is confirmed. Any
                                        // other status changes nothing, and polling continues.
                                        handler.removeCallbacksAndMessages(null);
                                        NormalDialog.show(TaxiWaitActivity.this, R.mipmap.dialog_warning, getString(R.string.tishi), "您的预约已失效，请重新预约", getString(R.string.dialog_ok), new NormalDialog.onDialogListenr() {
                                            @Override
                                            public void onClickListener() {

                                                finish();
                                            }
                                        });
                                    }

                                }
                            } else {
                                // The callFaied check shows the server's error dialog only once,
                                // and setting the flag also ends the poll loop.
                                if (!callFaied) {
                                    handler.removeCallbacksAndMessages(null);
                                    callFaied = true;
                                    // 返回订单号时返回错误弹框，点击“确定”关闭该页面
                                    NormalDialog.show(TaxiWaitActivity.this, R.mipmap.dialog_warning, "", isEmpty(resultModel.message), getString(R.string.dialog_ok),
                                            new NormalDialog.onDialogListenr() {

                                                @Override
                                                public void onClickListener() {
                                                    finish();
                                                }
                                            });
                                }

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("http", "连接超时");
                isLoading = false;

            }
        }, null);
    }

    private void showDialogCallTaxiFail() {
        // Final failure dialog; its only button closes the page.
        NormalDialog.show(TaxiWaitActivity.this, R.mipmap.dialog_warning, "", getString(R.string.nocaryd), getString(R.string.dialog_back), new NormalDialog.onDialogListenr() {
            @Override
            public void onClickListener() {

                finish();
            }
        });
    }

    private void showDialogForReCallTaxi() {
        // Offers to re-place the order as an advance pre-order: accepting calls orderTaxi,
        // declining closes the page.
        NormalDialog.show(TaxiWaitActivity.this, R.mipmap.dialog_warning,
                getString(R.string.in_advance_text_title),
                getString(R.string.in_advance_text_subtitle),
                getString(R.string.dialog_accept),
                new NormalDialog.onDialogListenr() {
                    @Override
                    public void onClickListener() {
                        orderTaxi();
                    }
                }, getString(R.string.dialog_cancel),
                new NormalDialog.onDialogListenr() {

                    @Override
                    public void onClickListener() {
                        finish();
                    }
                }, 1);
    }

    // 提前预约重新叫车
    private void orderTaxi() {
        // Marking this as a pre-order before the request means the next countdown expiry goes
        // straight to the failure dialog.
        isPreOrder = true;
        Map<String, String> mParmas = new TreeMap<>();
        mParmas.put("token", UserInfo.getInstance(this).getToken());
        mParmas.put("userNo", UserInfo.getInstance(this).getUserNo());
        mParmas.put("phone", UserInfo.getInstance(this).getPhone());
        mParmas.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        mParmas.put("lat", String.valueOf(startLatitude));
        mParmas.put("lon", String.valueOf(startLongitude));
        mParmas.put("name", UserInfo.getInstance(this).getName());
        try {
            // Addresses are URL-encoded as UTF-8 before going into the query; if encoding fails,
            // the two address parameters are left out.
            mParmas.put("address", URLEncoder.encode(startaddress, "UTF-8"));
            mParmas.put("to_address", URLEncoder.encode(endaddress, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mParmas.put("to_lat", String.valueOf(endLatitude));
        mParmas.put("to_lon", String.valueOf(endLongitude));
        mParmas.put("target_type", "2");
        mParmas.put("taxitype", "1");
        // Falls back to car kind "11" when no car type came with the intent.
        mParmas.put("car_kind_id", carKindId == null ? "11" : carKindId);
        // Maps the local order type to the server's value: 1 goes as "1", 11 as "11", 2 as "3" and
        // 14 as "14"; only the booking types also send the compact selTime. Other types send no
        // ordertype.
        if (orderType == 1) {
            mParmas.put("ordertype", "1");
        } else if (orderType == 11) {
            mParmas.put("ordertype", "11");
        } else if (orderType == 2 || orderType == 14) {
            mParmas.put("ordertype", orderType == 2 ? "3" : "14");
            mParmas.put("time", selTime);
        }

        // Passenger details are sent only for calls placed for someone else that carry a contact.
        if (mIsCallOther == 1 && mContactBean != null) {
            mParmas.put("callother", "1");
            mParmas.put("passengerareacode", mContactBean.areaCode);
            mParmas.put("passengerphone", mContactBean.phone);
            mParmas.put("passengername", isEmpty(mContactBean.name));
        }

        //如果是公务用户
        if (mUserType == 1) {
            mParmas.put("grouporder", "1");
        }
        mParmas.put("is_pre_order", "1"); // 是否为提前预约：1-是
        //车辆代表
        mParmas.put("group_id", taxiType);
        // Passes the user's saved auto-coupon preference along with the order.
        mParmas.put("useCoupon", String.valueOf(MyApp.getUserInfoModel().autoUseCoupon));

        String url = Api.getTipInfo(Constant.new_order, mParmas);
        XLog.e("召车预派单url，taxiWait：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("召车返回：" + response);
                CallTaxiModel model = PullParse.getXmlObject(response, CallTaxiModel.class);
                if (model != null) {
                    if (model.result == 0) {
                        // The new order id replaces the old one, so polling, cancelling and
                        // notifications all follow the re-placed order.
                        orderId = model.id;
                        AddressPointModel addressPointModel = new AddressPointModel();
                        addressPointModel.setStartAddress(startaddress);
                        addressPointModel.setStartLatitude(startLatitude);
                        addressPointModel.setStartLongitude(startLongitude);
                        addressPointModel.setEndAddress(endaddress);
                        addressPointModel.setEndLatitude(endLatitude);
                        addressPointModel.setEndLongitude(endLongitude);
                        // This activity is itself registered for AddressPointModel, so it receives
                        // this event and reassigns the same coordinates.
                        EventBus.getDefault().post(addressPointModel);
                        // Restarts the countdown from the full value, since mTime was reset to 0
                        // when the previous countdown expired.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);

                        // Resetting these flags is what lets searchOrderRunable loop again; it is
                        // then restarted with no delay.
                        isInCountDown = true;
                        callSuccess = false;
                        callFaied = false;
                        handler.postDelayed(searchOrderRunable, 0);
                    } else if (model.result == -1) {
                        // A result of -1 sends the user to the login verification screen; result 1
                        // shows the server message; any other value is ignored.
                        VerifyLoginActiity.intentActivity(TaxiWaitActivity.this, 1);
                    } else if (model.result == 1) {
                        showToast(model.message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.badnetwork));
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is disabled right after the request is sent so that repeated taps cannot
            // send duplicate cancels; cancelOrder re-enables it on failure.
            case R.id.tb_btn_right:
                cancelOrder();
                tb_btn_right.setEnabled(false);
                break;
        }
    }

    /**
     * 接收起终点坐标更新
     *
     * @param addressPointModel
     */
    public void onEventMainThread(AddressPointModel addressPointModel) {
        Logger.i("lzy", "TaxiWaitActivity+++==onEventMainThread===AddressPointModel===" + addressPointModel.toString());
        // Replaces the route coordinates used by later route searches, orderTaxi and the
        // notification intent; addresses are not updated here.
        startLatitude = addressPointModel.getStartLatitude();
        startLongitude = addressPointModel.getStartLongitude();
        endLatitude = addressPointModel.getEndLatitude();
        endLongitude = addressPointModel.getEndLongitude();
    }

    public void onEventMainThread(CancelOrderActivityEventModel model) {
        // Type 1 marks the call as done, which stops the poll loop, and closes the page; type 2
        // resumes paused polling.
        if (model.type == CancelOrderActivityEventModel.TYPE_CANCEL) {
            callSuccess = true;
            finish();
        } else if (model.type == CancelOrderActivityEventModel.TYPE_START) {
            isStop = false;
        }
    }

    public void onEventMainThread(NetWorkEvent event) {
        if (event != null) {
            // Clearing the flag lets the next poll tick send a fresh request instead of waiting on
            // one that will not return.
            if (isLoading) {
                isLoading = false;
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; it closes the page only after a booking or alternate car is
        // confirmed and is otherwise ignored while waiting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isfinish) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the countdown and both polls at once.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // These flags make a late search response return early and stop the poll loop from
        // rescheduling if it runs again.
        isInCountDown = false;
        callFaied = true;
        dissmissProgressDialog();

        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }
}
