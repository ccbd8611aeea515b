/*
 * Shows the passenger's waiting screen on a map while the assigned driver heads to the pickup
 * point, and moves on to the cancel, trip, payment or itinerary screen when the order changes.
 * getData reads the order from Intent extras and sends three requests: driver details, order and
 * vehicle details, and the trip record. The first vehicle GPS reply creates the RouteSearch, and
 * only after that do route queries run. A Handler runnable posted from initViews calls searchOrder
 * every 5 seconds; each status reply may update the ETA text, query a new route or leave the
 * screen, and setting success stops the loop. Route results come back in onDriveRouteSearched,
 * which clears the map and redraws the path and the ETA.
 */
package cn.pelnovik.passager.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.Toast;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.ExecuteModel;
import cn.pelnovik.passager.model.GPSDataModel;
import cn.pelnovik.passager.model.SearchResultModel;
import cn.pelnovik.passager.model.VehicleModel;
import cn.pelnovik.passager.model.event.CancelOrderActivityEventModel;
import cn.pelnovik.passager.model.event.NetWorkEvent;
import cn.pelnovik.passager.myitinerary.ItineratyDetailsActivity;
import cn.pelnovik.passager.myitinerary.MyOrderCancelActivity;
import cn.pelnovik.passager.myitinerary.model.DriverDetailsModel;
import cn.pelnovik.passager.myitinerary.model.MyItineratyModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.PayActivity;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;
import cn.pelnovik.passager.widgets.NotificationHelper;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 等待司机接驾界面
 */
public class TaxiComeBeforeActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    private TextView tv_name, tv_license_plate, tv_drivercoming, tv_company, tv_count;
    private ImageView riv;
    private ImageView tv_ring;
    /**
     * Holds the car icon drawn by setCarMarker; the old marker is removed before each new one, so
     * at most one car icon from this method is on the map.
     */
    private Marker carMarker;
    private Button btBoarding;
    private LinearLayout ll_top;

    /**
     * Filled by getDriverInfo; the phone button in onClick offers a call only when this is
     * non-null and driverPhone is not empty.
     */
    private DriverDetailsModel driver;
    private DriveRouteResult mDriveRouteResult;
    /**
     * The empty defaults are replaced in getData by the Intent extras, which may be null when a
     * key is missing; getorderinfo later overwrites carnum, driverPhone, groupId and carKindId
     * with server values.
     */
    private String orderId, driverId, driverPhone = "", drivername = "", carnum = "",
            companyName = "", groupId, carKindId, startaddress, endaddress;
    /**
     * orderType 1 or 11 takes the real-time branches and 2 the reservation branches, as marked in
     * searchOrder and getorderinfo; mIsCallOther equal to 1 turns off calling the driver.
     */
    private int mUserType, orderType, mIsCallOther;
    /**
     * Set from the first drive path in onDriveRouteSearched: mPreTime in whole minutes, rounded
     * up, and mPreDistance in metres truncated to int.
     */
    private int mPreTime, mPreDistance;
    /**
     * Pickup point; getData defaults it to 0 when the extra is missing, and it is the end point of
     * every route query and the place of the person marker.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    /**
     * Last car position passed to setCarMarker.
     */
    private double driverlat, driverlon;

    private RatingBar ratingbar;
    private Dialog telDialog;
    /**
     * True between onPause and onResume; a TYPE_START cancel event also clears it.
     */
    private boolean isStop = false;
    /**
     * Lets getorderinfo create the RouteSearch and start the first route query only once.
     */
    private boolean isroute = true;
    /**
     * Makes the location listener move the camera and place the pickup marker only on the first
     * fix with a nonzero latitude.
     */
    private volatile boolean isFristLocation = true;
    /**
     * Static handle so finishActivity can close the screen from outside; onDestroy clears it only
     * if it still points to this object, so a newer instance keeps its own reference.
     */
    private static TaxiComeBeforeActivity instance;
    private Location mLastLocation;
    /**
     * Starts at 1, so searchOrder swaps the phone icon the first time the server reports 0; while
     * it is 0, onClick shows the wait dialog instead of dialing and onDriveRouteSearched uses the
     * before-start ETA wording.
     */
    private int isPreorderisOver = 1;

    private AMap aMap;
    private MapView mapView;
    private RouteSearch mRouteSearch;
    private final int ROUTE_TYPE_DRIVE = 2;
    private ProgressDialog progDialog = null;
    private boolean isPreUnOverRouteSearch = true;//预约单行程未结束
    private boolean isPreOverRouteSearch = true;//预约单行程已结束
    /**
     * Makes status 8 in searchOrder trigger a route query only on the first poll that reports it.
     */
    private boolean isGrabOrder = true;
    /**
     * When true, onDriveRouteSearched writes the minute ETA into tv_drivercoming; searchOrder sets
     * it for reservation orders and for status 8.
     */
    private boolean isShowLastOrderTip;
    /**
     * Once true, poll replies are ignored and the runnable stops reposting; it is set before each
     * jump to another screen and in onDestroy.
     */
    private boolean success = false;
    /**
     * Keeps a new status request from being sent while one is still pending.
     */
    private boolean isLoading = false;
    private TextView tvHint;
    private RelativeLayout bdMapRL;
    private Dialog bycarDialog;

    /**
     * Packs every argument under the keys getData reads, so a renamed key here or there leaves the
     * field at its default; showNotificationByDriverCome builds the same set of keys.
     */
    public static void startIntentActivity(Context mContext, int mUserType, String orderNo, int orderType,
                                           int isCallOther, String driverId,
                                           double startLongitude, double startLatitude,
                                           double endLongiude, double endLatitude,
                                           String drivername, String carnum, String companyName,
                                           String mPhone, String startaddress, String endaddress,
                                           String groupId, String carKindId) {
        Intent intent = new Intent(mContext, TaxiComeBeforeActivity.class);
        intent.putExtra("userType", mUserType);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("isCallOther", isCallOther);
        intent.putExtra("driverId", driverId);
        intent.putExtra("startLongitude", startLongitude);
        intent.putExtra("startLatitude", startLatitude);
        intent.putExtra("endLongitude", endLongiude);
        intent.putExtra("endLatitude", endLatitude);
        intent.putExtra("driver_name", drivername);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company_name", companyName);
        intent.putExtra("driver_phone", mPhone);
        intent.putExtra("startaddress", startaddress);
        intent.putExtra("endaddress", endaddress);
        intent.putExtra("groupId", groupId);
        intent.putExtra("carKindId", carKindId);

        mContext.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // EventBus registration lets the two onEventMainThread methods receive cancel and network
        // events; onDestroy unregisters it.
        super.initViews(savedInstanceState);
        instance = this;
        EventBus.getDefault().register(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before getMap is used; the other lifecycle calls are
        // forwarded in onPause, onResume, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        tb_btn_right.setVisibility(View.VISIBLE);
        // The right title button opens the cancel flow through onClick.
        tb_btn_right.setOnClickListener(this);
        tb_tv_left.setVisibility(View.GONE);
        tb_tv.setText(getResources().getString(R.string.waitcar));
        tb_btn_right.setText(getResources().getString(R.string.cancelcar));

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        riv = (ImageView) findViewById(R.id.riv);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_license_plate = (TextView) findViewById(R.id.tv_license_plate);
        tv_company = (TextView) findViewById(R.id.tv_company);

        tv_ring = (ImageView) findViewById(R.id.tv_ring);
        tv_ring.setOnClickListener(this);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        tv_drivercoming = (TextView) findViewById(R.id.tv_drivercoming);
        btBoarding = (Button) findViewById(R.id.bt_boarding);
        btBoarding.setOnClickListener(this);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        isFristLocation = true;

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates every 2000 ms with the blue dot hidden; enabling location is what makes
        // the change listener below fire.
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom level 17 keeps the view at street scale until zoomToSpan fits a route.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                if (location != null) {
                    mLastLocation = location;
                    // The first fix moves the camera to the pickup point, not to the phone's
                    // position. The person marker added here is removed when onDriveRouteSearched
                    // clears the map, and the route overlay then draws its end icon with the same
                    // image.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {//首次定位时把镜头移到上车点并标记
                        isFristLocation = false;
                        LatLng latLng = new LatLng(startLatitude, startLongitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        aMap.addMarker((new MarkerOptions())
                                .position(new LatLng(startLatitude, startLongitude))
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.dw_ren)));
                    }
                } else {
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
        // A delay of 0 starts the first status poll right away; the runnable reposts itself every
        // 5 seconds after that.
        mHandler.postDelayed(runnable, 0);
    }

    //计算司机到乘客之间的路线 并画线
    public void searchRouteResult(double driverLat, double driverLng) {

        // Does nothing until getorderinfo has built mRouteSearch, so status polls that arrive
        // before the vehicle reply draw no route.
        if (mRouteSearch == null)
            return;
        final LatLonPoint mStartPoint = new LatLonPoint(driverLat, driverLng);//起点：司机位置
        final LatLonPoint mEndPoint = new LatLonPoint(startLatitude, startLongitude);//终点：上车点
        // A driver position of 0,0 is read as no fix and sends no query; a pickup of 0,0 only
        // shows a toast, and the query is still sent.
        if (driverLat == 0 && driverLng == 0) {
            return;
        }
        if (startLatitude == 0 && startLongitude == 0) {
            ToastUtil.show(TaxiComeBeforeActivity.this, "终点未设置");
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Drive mode 0 with no waypoints, avoid areas or avoid road; the result comes back
        // asynchronously in onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * Reuses one ProgressDialog, skips show while the activity is finishing and ignores any
     * exception from the dialog.
     */
    private void showProgressDialog() {
        try {
            if (progDialog == null)
                progDialog = new ProgressDialog(this);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
            progDialog.setCancelable(true);
            progDialog.setMessage("正在搜索");
            if (!isFinishing()) {
                progDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        try {
            if (progDialog != null) {
                progDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_taxi_comebefore;
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mUserType = getIntent().getIntExtra("userType", 0);
        orderId = getIntent().getStringExtra("orderId");
        driverId = getIntent().getStringExtra("driverId");
        orderType = getIntent().getIntExtra("orderType", 1);
        mIsCallOther = getIntent().getIntExtra("isCallOther", 0);
        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        endLatitude = getIntent().getDoubleExtra("endLatitude", 0);
        endLongitude = getIntent().getDoubleExtra("endLongitude", 0);
        drivername = getIntent().getStringExtra("driver_name");
        companyName = getIntent().getStringExtra("company_name");
        driverPhone = getIntent().getStringExtra("driver_phone");
        carnum = getIntent().getStringExtra("carnum");
        groupId = getIntent().getStringExtra("groupId");
        carKindId = getIntent().getStringExtra("carKindId");
        startaddress = getIntent().getStringExtra("startaddress");
        endaddress = getIntent().getStringExtra("endaddress");

        tv_license_plate.setText(carnum);
        tv_company.setText(Tools.getCarTypeById(carKindId, groupId));

        // For orders placed for someone else the phone icon changes right away, since calling is
        // turned off for them.
        if (mIsCallOther == 1) {
            tv_ring.setImageResource(R.mipmap.icon_tel_white);
        }

        getorderinfo(orderId);//订单信息查询，包括实时车辆位置查询
        getDriverInfo(driverId);//司机信息查询
        getOrderRecords(orderId);//行程记录查询

    }


    /**
     * Asks the server for order status and acts on it. Status 1 goes to the cancel screen, 2 to
     * itinerary details, 3 updates the coming text and queries a route, 4 goes to the trip screen,
     * 5 branches on pay status, and 8 queries a route once; any other value only gets the arrival
     * check below.
     */
    private void searchOrder() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Map<String, String> map = new TreeMap<String, String>();
        map.put("token", UserInfo.getInstance(this).getToken());
        map.put("orderId", orderId);
        String url = Api.getTipInfo(Constant.orderstatus, map);
        XLog.e("订单状态查询，等待接驾页面。url：" + Constant.HOST + url);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("订单状态查询，等待接驾页面返回：" + response);
                        // isLoading is cleared here, in the error listener, in onResume and on a
                        // NetWorkEvent.
                        isLoading = false;
                        // After a jump to another screen, a reply that was already in flight is
                        // dropped so it cannot start a second screen.
                        if (success) {
                            return;
                        }
                        // A parse failure leaves defaultModel null, and the reply changes nothing.
                        DefaultModel defaultModel = null;
                        try {
                            defaultModel = PullParse.getstatus(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (defaultModel != null) {
                            // The icon is set only when preorderisover changes: 0 gives the white
                            // phone icon, and any other value gives the call icon.
                            if (isPreorderisOver != defaultModel.preorderisover) {
                                if (defaultModel.preorderisover == 0) {
                                    tv_ring.setImageResource(R.mipmap.icon_tel_white);
                                } else {
                                    tv_ring.setImageResource(R.mipmap.call);
                                }
                                isPreorderisOver = defaultModel.preorderisover;
                            }

                            switch (defaultModel.getNewstatus()) {
                                case 1://跳转到订单取消页面
                                    // success is set before the screen starts, so the next
                                    // runnable pass stops polling.
                                    success = true;
                                    Intent intentcancel = new Intent(TaxiComeBeforeActivity.this, MyOrderCancelActivity.class);
                                    intentcancel.putExtra("orderNo", orderId);
                                    intentcancel.putExtra("company", "");
                                    intentcancel.putExtra("driver_name", drivername);
                                    intentcancel.putExtra("carnum", carnum);
                                    intentcancel.putExtra("orderType", orderType);
                                    intentcancel.putExtra("driverId", driverId);
                                    intentcancel.putExtra("cancelreason", defaultModel.getRemark());
                                    startActivity(intentcancel);
                                    finish();
                                    break;
                                case 2:
                                    success = true;
                                    ItineratyDetailsActivity.intentActivity(TaxiComeBeforeActivity.this,
                                            mUserType, mIsCallOther, orderId, orderType, driverId, drivername,
                                            carnum, companyName, driverPhone,
                                            0, 0,
                                            startaddress, endaddress, groupId, carKindId);
                                    TaxiComeBeforeActivity.this.finish();
                                    break;
                                case 3://司机前往上车点
                                    // With no time in the reply the generic coming text is shown.
                                    // With a time, reservation orders leave the text to
                                    // onDriveRouteSearched, and real-time orders show the
                                    // straight-line distance.
                                    if (defaultModel.time != null) {
                                        if (orderType == 1 || orderType == 11) {//此处需要分预约单、实时单
                                            if (defaultModel.ispreorder == 1) {//预约单
                                                isShowLastOrderTip = true;
                                                if (defaultModel.preorderisover == 1) {
                                                    if (isPreOverRouteSearch) {
                                                        isPreOverRouteSearch = false;
                                                    }
                                                } else {//未到预约单行程时间
                                                    if (isPreUnOverRouteSearch) {
                                                        isPreUnOverRouteSearch = false;
                                                    }
                                                }
                                            } else {//实时单
                                                // Straight-line metres from the reported car to the
                                                // pickup, not road distance; 2350 m becomes the
                                                // string "2.35" before Util.RoundingDouble formats
                                                // it.
                                                float destance = AMapUtils.calculateLineDistance(
                                                        new LatLng(defaultModel.getLat(), defaultModel.getLon()),
                                                        new LatLng(startLatitude, startLongitude));
                                                tv_drivercoming.setText(getResources().getString(R.string.msgcoming2)
                                                        + Util.RoundingDouble(String.valueOf(destance / 1000f))
                                                        + getResources().getString(R.string.msgcoming4));
                                            }
                                        } else if (orderType == 2) {//预约单
                                            tv_drivercoming.setText(getResources().getString(R.string.yuyuetishi));
                                        }
                                    } else {
                                        tv_drivercoming.setText(getResources().getString(R.string.carcomingmsg1));
                                    }
                                    // Runs on every status-3 poll, so the route and ETA are
                                    // redrawn about every 5 seconds.
                                    searchRouteResult(defaultModel.lat, defaultModel.lon);
                                    break;
                                case 4://行程开始
                                    success = true;
                                    Toast.makeText(TaxiComeBeforeActivity.this, getResources().getString(R.string.msgcoming1), Toast.LENGTH_LONG).show();
                                    TaxiComedActivity.startIntentActivity(TaxiComeBeforeActivity.this, mUserType, orderId, orderType, mIsCallOther, driverId, startLongitude, startLatitude,
                                            endLongitude, endLatitude, drivername, carnum, companyName, driverPhone, startaddress, endaddress, groupId, carKindId);
                                    TaxiComeBeforeActivity.this.finish();
                                    break;
                                case 5://行程结束，按支付状态跳转
                                    // Pay status 1 or 4 goes to itinerary details and 2 to
                                    // payment; any other value leaves this screen and keeps
                                    // polling.
                                    switch (defaultModel.getPaystatus()) {
                                        case 1:
                                        case 4:
                                            success = true;
                                            ItineratyDetailsActivity.intentActivity(TaxiComeBeforeActivity.this, mUserType, mIsCallOther, orderId, orderType, driverId, drivername, carnum, companyName, driverPhone,
                                                    0, 0,
                                                    startaddress, endaddress, groupId, carKindId);
                                            TaxiComeBeforeActivity.this.finish();
                                            break;
                                        case 2:
                                            success = true;
                                            PayActivity.intentActivity(TaxiComeBeforeActivity.this, mUserType, mIsCallOther, orderId, orderType,
                                                    driverId, drivername, carnum, companyName, driverPhone, 0, 0,
                                                    startaddress, endaddress, true, groupId, carKindId);
                                            TaxiComeBeforeActivity.this.finish();
                                            break;
                                    }

                                    break;
                                case 8:
                                    // isGrabOrder makes this branch query a route only the first
                                    // time status 8 is seen.
                                    if (isGrabOrder) {
                                        isShowLastOrderTip = true;
                                        searchRouteResult(defaultModel.lat, defaultModel.lon);
                                        isGrabOrder = false;
                                    }
                                    break;
                            }
                            // An empty arrival time means the driver has not arrived; any other
                            // value, null included, takes the arrived branch and overwrites the
                            // text set above.
                            if ("".equals(defaultModel.driver_arrivetime)) {
                                XLog.d("司机未到");
                            } else {
                                XLog.d("司机已到");
                                tv_drivercoming.setText(R.string.drivercoming);
                                // The notification is posted only for status 3 while
                                // MyApp.isNotifity is 0; showNotificationByDriverCome sets it to
                                // 1, so later polls do not post it again while it stays 1.
                                if (defaultModel.getNewstatus() == 3 && MyApp.isNotifity == 0) {// 司机已到，通知栏推送
                                    showNotificationByDriverCome();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", getResources().getString(R.string.badnetwork));
                        isLoading = false;
                    }
                }, null);
    }

    /**
     * 设置司机实时定位
     *
     * @param carLat 司机当前纬度
     * @param carLng 司机当前经度
     */
    private void setCarMarker(double carLat, double carLng) {
        driverlat = carLat;
        driverlon = carLng;
        if (carMarker != null) {
            carMarker.remove();
        }

        LatLng latLng = new LatLng(carLat, carLng);
        carMarker = aMap.addMarker((new MarkerOptions())
                .position(latLng).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.dw_car)));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    // 司机已到达，发送通知栏提醒
    private void showNotificationByDriverCome() {
        MyApp.isNotifity = 1;
        Intent intent = new Intent(this, TaxiComeBeforeActivity.class);
        intent.putExtra("userType", mUserType);
        intent.putExtra("isCallOther", mIsCallOther);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("driverId", driverId);
        intent.putExtra("startLongitude", startLongitude);
        intent.putExtra("startLatitude", startLatitude);
        intent.putExtra("endLongitude", endLongitude);
        intent.putExtra("endLatitude", endLatitude);
        intent.putExtra("driver_name", drivername);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company_name", companyName);
        intent.putExtra("driver_phone", driverPhone);
        intent.putExtra("startaddress", startaddress);
        intent.putExtra("endaddress", endaddress);
        intent.putExtra("groupId", groupId);
        intent.putExtra("carKindId", carKindId);
        NotificationHelper helper = new NotificationHelper(this);
        helper.setType(20).setTitle(getString(R.string.app_name))
                .setContent(getString(R.string.notification_text_driver_come))
                .setContextIntent(intent).setAutoCancel(true).notifyShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_btn_right:
                // Starts CancelOrderActivity with this order; a later cancel event comes back
                // through onEventMainThread.
                CancelOrderActivity.intentActivity(this, orderId, orderType, 0, carnum);
                break;
            case R.id.bt_boarding:
                bycarDialog = new Dialog(TaxiComeBeforeActivity.this,
                        R.style.custom_dialog_dim_enabled);
                bycarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View viewDialog = LayoutInflater.from(this).inflate(
                        R.layout.dialog_unfinish, null);
                // Dialog width is 9/11 of the value DisplayUtil reports for x, with integer
                // division: 1080 gives 883.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        DisplayUtil.getDisplayMetrics().x * 9 / 11,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bycarDialog.setContentView(viewDialog, params);
                TextView dialog_message = (TextView) viewDialog.findViewById(R.id.dialog_message);
                dialog_message.setText(getResources().getString(R.string.bycar1));
                bycarDialog.findViewById(R.id.cancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bycarDialog.dismiss();
                            }
                        });
                bycarDialog.findViewById(R.id.ok).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the boarding confirmation and closes the dialog without
                                // waiting for the reply.
                                orderexecute();
                                bycarDialog.dismiss();
                            }
                        });

                bycarDialog.setCanceledOnTouchOutside(false);
                bycarDialog.show();
                break;
            case R.id.tv_ring:
                // Calls are turned off for orders placed for someone else; only a notice dialog is
                // shown.
                if (mIsCallOther == 1) {// 代叫
                    NormalDialog.show(this, R.mipmap.dialog_warning, "", getString(R.string.help_other_taxi_no_tel), getString(R.string.dialog_ok), null);
                    return;
                }
                // Both the driver details and a non-empty driverPhone are needed; otherwise the
                // no-phone toast is shown.
                if (driver != null) {
                    if (!Tools.isEmpty(driverPhone)) {
                        // Before a reservation trip starts, the passenger gets the wait notice
                        // instead of the call dialog.
                        if (isPreorderisOver == 0) {
                            NormalDialog.show(this, R.mipmap.login_logo, "", getString(R.string.in_advance_text_call_wait), getString(R.string.dialog_ok), null);
                        } else {
                            telDialog = new Dialog(TaxiComeBeforeActivity.this, R.style.custom_dialog_dim_enabled);
                            telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
                            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            telDialog.setContentView(view, params1);
                            telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                }
                            });
                            telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in; the
                                    // call is not placed until the user presses call.
                                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:" + driverPhone));
                                    startActivity(phoneIntent);
                                    telDialog.dismiss();
                                }
                            });
                            telDialog.setCanceledOnTouchOutside(false);
                            telDialog.show();
                        }
                    } else {
                        showToast(getResources().getString(R.string.notel));
                    }
                } else {
                    showToast(getResources().getString(R.string.notel));
                }
                break;

        }
    }

    /**
     * Reports boarding to the server with orderStatus 5. A nonzero result shows the server message
     * and goes to TaxiComedActivity; a result of 0 or an unparsed reply leaves the screen as it
     * is, with polling still running. The loading dialog is dismissed on success and on error.
     */
    private void orderexecute() {
        showLoadDialog();
        Map<String, String> mData = new TreeMap<String, String>();
        mData.put("token", UserInfo.getInstance(this).getToken());
        mData.put("orderNo", orderId);
        mData.put("orderStatus", "5");
        String url = Api.getTipInfo(Constant.orderexecute, mData);
        XLog.e("确认上车按钮url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("确认上车按钮，等待接驾页面。icon_yellow_back：" + response);
                        dismissLoadDialog();
                        ExecuteModel defaultModel = PullParse
                                .getXmlObject(response, ExecuteModel.class);
                        if (defaultModel != null) {
                            if (defaultModel.result != 0) {
                                showToast(defaultModel.message);
                                success = true;
                                TaxiComedActivity.startIntentActivity(TaxiComeBeforeActivity.this, mUserType, orderId, orderType, mIsCallOther, driverId, startLongitude, startLatitude,
                                        endLongitude, endLatitude, drivername, carnum, companyName, driverPhone, startaddress, endaddress, groupId, carKindId);
                                TaxiComeBeforeActivity.this.finish();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", getResources().getString(R.string.badnetwork));
                        dismissLoadDialog();
                    }
                }, null);
    }

    // 司机信息查询
    private void getDriverInfo(String driver) {
        Map<String, String> mData = new TreeMap<String, String>();
        mData.put("token", UserInfo.getInstance(this).getToken());
        mData.put("driverId", driver);
        String url = Api.getTipInfo(Constant.driverinfo, mData);
        XLog.e("驾驶员信息查询，等待接驾页面。url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String xml) {
                        Logger.e("驾驶员信息查询，等待接驾页面返回：" + xml);
                        if (xml != null) {
                            TaxiComeBeforeActivity.this.driver = PullParse.getXmlObject(
                                    xml, DriverDetailsModel.class);
                            if (TaxiComeBeforeActivity.this.driver != null) {
                                // The empty-string test comes first, and "".equals(null) is false,
                                // so a null name still reaches the null check and falls to the
                                // plain suffix.
                                if (!"".equals(TaxiComeBeforeActivity.this.driver.getDriverName())
                                        && TaxiComeBeforeActivity.this.driver.getDriverName() != null) {
                                    drivername = TaxiComeBeforeActivity.this.driver.getDriverName();
                                    tv_name.setText(Tools.s2t(TaxiComeBeforeActivity.this.driver.getDriverName()
                                            .substring(0, 1), TaxiComeBeforeActivity.this) + getResources().getString(R.string.shifu));
                                } else {
                                    tv_name.setText(getResources().getString(R.string.shifu));
                                }
                                ratingbar.setRating(TaxiComeBeforeActivity.this.driver.getMemberLev());
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", "连接超时");
                    }
                }, null);
    }

    //订单信息查询
    private void getorderinfo(String id) {
        final Map<String, String> mData = new TreeMap<String, String>();
        mData.put("token", UserInfo.getInstance(this).getToken());
        mData.put("id", id);

        String url = "";
        if (orderType == 1 || orderType == 11) {//实时
            url = Api.getTipInfo(Constant.realtime_search, mData);
        } else if (orderType == 2) {//预约
            url = Api.getTipInfo(Constant.schedule_search, mData);
        }
        ViseLog.e("订单信息查询，等待接驾页面。url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String xml) {
                        Logger.e("订单信息查询，等待接驾页面返回：" + xml);
                        // A parse exception shows a toast and leaves orderinfo null, so nothing
                        // below runs.
                        InputStream is = PullParse.getStringStream(xml);
                        SearchResultModel orderinfo = null;
                        try {
                            orderinfo = PullParse.getSearchResultModel(is);
                        } catch (Exception e) {
                            showToast(getResources().getString(R.string.parsingerror));
                        }

                        // Only the first vehicle in the reply is used.
                        if (orderinfo != null && orderinfo.vehicles != null
                                && orderinfo.vehicles.size() > 0) {
                            VehicleModel vehiclemodel = orderinfo.vehicles.get(0);
                            if (vehiclemodel != null) {
                                GPSDataModel gps = vehiclemodel.last_gps;
                                if (gps != null) {
                                    // The first reply with a GPS fix creates RouteSearch, sets
                                    // this activity as its listener and queries the first route;
                                    // searchRouteResult returns early until this has happened.
                                    if (isroute) {
                                        isroute = false;
                                        mRouteSearch = new RouteSearch(TaxiComeBeforeActivity.this);
                                        mRouteSearch.setRouteSearchListener(TaxiComeBeforeActivity.this);
                                        searchRouteResult(gps.lat, gps.lon);
                                    }
                                }

                                // Server values replace the car kind, group, phone and plate taken
                                // from the Intent.
                                carKindId = vehiclemodel.car_kind_id;
                                groupId = vehiclemodel.group_id;
                                tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
                                driverPhone = vehiclemodel.simnum;
                                carnum = vehiclemodel.carnum;
                                tv_license_plate.setText(carnum);

                                // The name is taken from the vehicle only if getDriverInfo has not
                                // filled tv_name yet, because the two replies race.
                                if ("".equals(tv_name.getText().toString())
                                        && vehiclemodel.driver_name != null
                                        && vehiclemodel.driver_name.length() > 0) {
                                    drivername = vehiclemodel.driver_name;
                                    tv_name.setText(vehiclemodel.driver_name
                                            .substring(0, 1) + getResources().getString(R.string.shifu));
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

    /**
     * Asks for the first page of up to 10 trip records and uses only the first one, and only when
     * its id matches this order. Its car kind picks the hint text, which is then made clickable to
     * open the dialer.
     */
    private void getOrderRecords(final String orderNo) {
        Map<String, String> mData = new TreeMap<String, String>();
        mData.put("token", UserInfo.getInstance(this).getToken());
        mData.put("id", orderNo);
        mData.put("phone", UserInfo.getInstance(this).getPhone());
        mData.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        mData.put("pagesize", "10");
        mData.put("pagenum", "1");
        String url = Api.getTipInfo(Constant.search, mData);
        ViseLog.e("行程详情查询，等待接驾页面。url：" + Constant.HOST + url);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String xml) {
                        Logger.e("行程详情查询，等待接驾页面返回：" + xml);

                        if (xml == null) return;
                        DefaultModel orderinfo = PullParse.getXmlObject(xml, DefaultModel.class);
                        List<MyItineratyModel> itinerarys = PullParse.getXmlList(xml,
                                MyItineratyModel.class, "record");

                        // Result 0 means success; a nonzero result with a parsed reply shows the
                        // server message.
                        if (orderinfo != null && orderinfo.result == 0 && itinerarys.size() > 0) {
                            MyItineratyModel itineraymodel = itinerarys.get(0);
                            if (itineraymodel.getId().equals(orderNo)) {
                                // A car kind id of "13" picks the nobarrier hint string; every
                                // other value, null included, picks the normal one.
                                if ("13".equals(itineraymodel.getCar_kind_id())) {
                                    tvHint.setText(getString(R.string.taxi_come_before_nobarrier_hint1));
                                } else {
                                    tvHint.setText(getString(R.string.taxi_come_before_normal_hint1));
                                }
                                Tools.setTextLink(tvHint, tvHint.getText().toString(),
                                        new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:55501234")));
                                            }
                                        });
                            }
                        } else if (orderinfo != null) {
                            showToast(orderinfo.message);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("http", getResources().getString(R.string.badnetwork));
                    }
                }, null);
    }

    /**
     * Lets other screens close this one if it still exists and is not already finishing.
     */
    public static void finishActivity() {
        if (null != instance && !instance.isFinishing()) {
            instance.finish();
        }
    }

    /**
     * A cancel event marks success so polling stops and then finishes; a start event clears
     * isStop.
     */
    public void onEventMainThread(CancelOrderActivityEventModel event) {
        if (event.type == CancelOrderActivityEventModel.TYPE_CANCEL) {
            success = true;
            finish();
        } else if (event.type == CancelOrderActivityEventModel.TYPE_START) {
            isStop = false;
        }
    }


    /**
     * A network event clears a pending isLoading, so the next poll can send a request even if the
     * last reply never came back.
     */
    public void onEventMainThread(NetWorkEvent event) {
        if (event == null) {
            return;
        }
        if (isLoading) {
            isLoading = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        success = false;
        isLoading = false;
        isStop = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        success = true;
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 是否触发按键为back键
            if (orderType == 1 || orderType == 11) {//实时单屏蔽返回键
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(), mDriveRouteResult.getTargetPos(),
                            null) {

                        @Override
                        protected BitmapDescriptor getStartBitmapDescriptor() {
                            return BitmapDescriptorFactory.fromResource(R.mipmap.dw_car);
                        }

                        @Override
                        protected BitmapDescriptor getEndBitmapDescriptor() {
                            return BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren);
                        }
                    };
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removes the overlay's own elements before adding them again, so it is drawn
                    // only once.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Fits the camera to the whole route, replacing the zoom 17 view.
                    drivingRouteOverlay.zoomToSpan();
                    mPreDistance = (int) drivePath.getDistance();
                    // Minutes shown in the ETA tip. The division is done in floating point so
                    // ceil rounds up: 150 s gives 3.
                    mPreTime = (int) Math.ceil(drivePath.getDuration() / 60.0);
                    // The ETA text is written only for reservation orders and status 8;
                    // isPreorderisOver picks the wording used before or after the reservation trip
                    // starts.
                    if (isShowLastOrderTip) {
                        if (isPreorderisOver == 0) {//预约单行程开始前
                            // The minutes are shown in white between two gold text parts, through
                            // Html.fromHtml font tags.
                            Spanned msg = Html.fromHtml("<font color='#D2B072'>" + getString(R.string.in_advance_pre_coming1) + "</font>" +
                                    "<font color='#FFFFFF'>" + mPreTime + "</font>" +
                                    "<font color='#D2B072'>" + getString(R.string.in_advance_pre_coming2) + "</font>");
                            tv_drivercoming.setText(msg);
                        } else if (isPreorderisOver == 1) {//预约单行程开始后
                            Spanned msg = Html.fromHtml("<font color='#D2B072'>" + getString(R.string.in_advance_pre_coming3) + "</font>" +
                                    "<font color='#FFFFFF'>" + mPreTime + "</font>" +
                                    "<font color='#D2B072'>" + getString(R.string.in_advance_pre_coming4) + "</font>");
                            tv_drivercoming.setText(msg);
                        }

                    }
                } else {
                    // Success with an empty path list shows the no-result toast.
                    ToastUtilold.showToast(R.string.no_result);
                }

            } else {
                ToastUtilold.showToast(R.string.no_result);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Created along with the activity, so the polling runnable runs on the main thread and can
     * touch views directly.
     */
    private Handler mHandler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies first keeps only one poll chain queued, even if the runnable
            // gets posted twice.
            mHandler.removeCallbacks(this);//先把以前的任务移除掉，避免并行执行
            // Each pass sends one status request and schedules the next pass 5 seconds later; once
            // success is true nothing is reposted and the loop ends.
            if (!success) {//未成功跳转则5秒后再次轮询订单状态
                searchOrder();
                mHandler.postDelayed(this, 5000);// 5秒后再执行
            }
        }
    };

}
