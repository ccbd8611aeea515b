/*
 * Shows an ordered ride on a map with the driver's car marker, name, rating, plate and car type,
 * and sends the passenger on to the next screen when the order changes state. Intent extras filled
 * by startIntentActivity are read in getData, which starts the driver-info and order-info
 * requests. A background thread from searchOrder asks for the order status every five seconds,
 * moves the car marker and, on a final status, opens the cancel, trip-details or payment screen
 * and finishes. The volatile flags success, isStop and isLoading are shared between that thread,
 * the network callbacks, the lifecycle methods and EventBus events.
 */
package cn.pelnovik.passager.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.callThePolice.CallThePoliceActivity;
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
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.PayActivity;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public class TaxiComedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews and cleared in onDestroy. finishActivity reads it.
     */
    private static TaxiComedActivity instance;
    /**
     * Map taken from mapView in initViews, and only when still null, so one map instance serves
     * every marker and camera call.
     */
    private AMap aMap;
    private MapView mapView;
    private int mIsCallOther;//1:代叫
    /**
     * Latest non-null fix from the map's location listener; the emergency button reads it, and
     * that button is only made visible once this is set.
     */
    private Location mLastLocation;
    /**
     * Last driver coordinates passed to setCarMarker, from either the status poll or the
     * order-info vehicle GPS.
     */
    private double driverlat, driverlon;
    private double startLatitude, startLongitude, endLatitude, endLongitude;
    private long startTime;
    private int orderType;//订单类型 1=实时，2=预约
    private int mUserType;
    private String driverId, orderId, companyName, driverPhone, driver_name, carnum, startaddress, endaddress, groupId, carKindId;
    private DriverDetailsModel driver;
    private RatingBar ratingbar;
    /**
     * Set in onPause and cleared in onResume or by a TYPE_START event; while true the polling
     * thread sleeps one second at a time and sends no request.
     */
    private volatile boolean isStop = false;
    /**
     * True until the first fix with a non-zero latitude arrives, so the camera jump to the start
     * point and the first car marker happen once per initViews.
     */
    private volatile boolean isFristLocation = true;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private final int ROUTE_TYPE_DRIVE = 2;
    private ProgressDialog progDialog = null;
    private TextView tv_name, tv_license_plate, tv_start, tv_company;
    private LinearLayout ll_top;
    private ImageView img_pay, riv, ivMainDanger, tv_ring;
    /**
     * Ends the polling loop once true; set when the order reaches a final status, on manual
     * boarding success, on a cancel event and in onDestroy.
     */
    private volatile boolean success = false;
    /**
     * Guards the polling thread so a new status request is only sent after the previous one has
     * answered or the flag was reset.
     */
    private volatile boolean isLoading = false;
    private boolean isLoading2 = false;
    private Dialog telDialog;
    /**
     * Only one car marker is kept; each placement removes the old one before adding the new one.
     */
    private Marker carMarker;

    /**
     * Packs every order, driver and route value into extras under the keys getData reads back; the
     * keys here and there must match exactly, and no startTime extra is put, so getData reads it
     * as 0.
     */
    public static void startIntentActivity(Context context, int userType, String orderNo,
                                           int orderType,// 订单类型 1即时用车，2预约用车
                                           int isCallOther,//是否代叫 1:是
                                           String driverId, double startlon, double startlat, double endlon, double endlat,
                                           String driver_name, String carnum, String company, String phone,
                                           String start_address, String end_address, String zcGroupId, String zcKindId) {
        Intent intent = new Intent(context, TaxiComedActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("isCallOther", isCallOther);
        intent.putExtra("driverId", driverId);
        intent.putExtra("startLongitude", startlon);
        intent.putExtra("startLatitude", startlat);
        intent.putExtra("endLongitude", endlon);
        intent.putExtra("endLatitude", endlat);
        intent.putExtra("driver_name", driver_name);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company_name", company);
        intent.putExtra("driver_phone", phone);
        intent.putExtra("startaddress", start_address);
        intent.putExtra("endaddress", end_address);
        intent.putExtra("groupId", zcGroupId);
        intent.putExtra("carKindId", zcKindId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_taxi_comed;
    }

    /**
     * Binds the views, registers on EventBus, sets up the map at zoom 17 with location updates
     * every 2000 ms and the blue dot hidden, and then starts the status polling thread.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // Registration here is matched by the unregister in onDestroy; the onEventMainThread
        // methods below only receive events in between.
        EventBus.getDefault().register(this);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        tb_tv_left.setVisibility(View.GONE);
        riv = (ImageView) findViewById(R.id.riv);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_license_plate = (TextView) findViewById(R.id.tv_license_plate);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_ring = (ImageView) findViewById(R.id.tv_ring);
        tv_ring.setOnClickListener(this);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        img_pay = (ImageView) findViewById(R.id.img_pay);
        img_pay.setOnClickListener(this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        this.findViewById(R.id.bt_boarding).setOnClickListener(this);
        tb_tv.setText(getResources().getString(R.string.carstart));
        tv_start = (TextView) findViewById(R.id.tv_start);

        ivMainDanger = (ImageView) findViewById(R.id.iv_main_danger);
        // Hidden until a location fix arrives, because its click handler needs mLastLocation.
        ivMainDanger.setVisibility(View.GONE);

        // Reset so that a re-created view gets its own first-fix camera move and marker.
        isFristLocation = true;
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);// 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点,false表示隐藏定位蓝点并不进行定位
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示放大缩小按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        // Runs on each location update; a null location only shows a permission toast and leaves
        // mLastLocation unchanged.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    // The emergency button needs a fix, so it shows from the first one on.
                    ivMainDanger.setVisibility(View.VISIBLE);
                    // A fix whose latitude is exactly 0 is treated as not yet valid, so the
                    // first-fix step waits for a later update.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        // The first marker is placed at the trip's start coordinates from the
                        // intent, not at the device fix, until a driver position replaces it
                        // through setCarMarker.
                        LatLng latLng = new LatLng(startLatitude, startLongitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));//移动到相应坐标

                        if (carMarker != null) {
                            carMarker.remove();
                        }
                        carMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(startLatitude, startLongitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_car2)));
                    }
                } else {
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
        searchOrder();
    }

    /**
     * Reads the launch extras with defaults of 0, orderType 1 and isCallOther 0, fills the plate
     * and car-type labels, and then fires the driver-info and order-info requests with the ids
     * just read.
     */
    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        tv_license_plate.setText(getIntent().getStringExtra("carnum"));
        mUserType = getIntent().getIntExtra("userType", 0);
        orderId = getIntent().getStringExtra("orderId");
        driverId = getIntent().getStringExtra("driverId");
        orderType = getIntent().getIntExtra("orderType", 1);
        mIsCallOther = getIntent().getIntExtra("isCallOther", 0);
        companyName = getIntent().getStringExtra("company_name");
        driverPhone = getIntent().getStringExtra("driver_phone");
        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        endLatitude = getIntent().getDoubleExtra("endLatitude", 0);
        endLongitude = getIntent().getDoubleExtra("endLongitude", 0);
        startTime = getIntent().getLongExtra("startTime", 0);
        driver_name = getIntent().getStringExtra("driver_name");
        carnum = getIntent().getStringExtra("carnum");
        startaddress = getIntent().getStringExtra("startaddress");
        endaddress = getIntent().getStringExtra("endaddress");
        groupId = getIntent().getStringExtra("groupId");
        carKindId = getIntent().getStringExtra("carKindId");
        tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
        // A ride booked for someone else shows a different phone icon; onClick also refuses to
        // dial in this case.
        if (mIsCallOther == 1) {
            tv_ring.setImageResource(R.mipmap.icon_tel_white);
        }
        // Both requests run at the same time; the name label is set by whichever answers, but the
        // order-info handler only writes a name when the label is still empty.
        getDriverInfo(driverId);

        getorderinfo(orderId);
    }

    /**
     * Stores the driver position, swaps the single car marker to it and centres the camera there
     * without changing zoom; both the status poll and the order-info response call it.
     */
    private void setCarMarker(double lat, double lon) {
        driverlat = lat;
        driverlon = lon;
        if (carMarker != null) {
            carMarker.remove();
        }
        XLog.e("司机位置：行程开始页面：" + String.valueOf(driverlat) + String.valueOf(driverlon));
        LatLng latLng = new LatLng(driverlat, driverlon);
        carMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_car2)));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));//移动到相应坐标
    }

    /**
     * 轮询订单状态，直到订单结束或页面销毁
     */
    private void searchOrder() {
        // One thread per call, looping until success is true: paused while isStop is set,
        // otherwise it sends a request when none is pending, then sleeps five seconds, so a status
        // arrives at most about every five seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!success) {
                    // The continue skips both the request and the five-second sleep, so the pause
                    // is checked again each second.
                    if (isStop) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // isLoading keeps to one status request in flight. The success and error
                    // callbacks, onResume or a NetWorkEvent clear it.
                    if (isLoading == false) {
                        // Set before the request is queued so the next pass of the loop, five
                        // seconds later, does not send a second one if this one is still pending.
                        isLoading = true;
                        Map<String, String> pa = new TreeMap<>();
                        pa.put("token", UserInfo.getInstance(TaxiComedActivity.this).getToken());
                        pa.put("orderId", orderId);
                        // The TreeMap keeps the token and orderId parameters in key order when
                        // they are handed to Api.getTipInfo.
                        String utl = Api.getTipInfo(Constant.orderstatus, pa);
                        XLog.e("订单状态查询，开始行程页面。utl：" + Constant.HOST + utl);
                        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(utl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                isLoading = false;
                                Logger.e("订单状态查询，开始行程页面返回：" + response);
                                // A response that arrives after another path already set success
                                // is ignored, so a late reply cannot start a second navigation.
                                if (!success) {
                                    DefaultModel statusModel = null;
                                    try {
                                        statusModel = PullParse.getstatus(response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (statusModel != null) {
                                        // Any time value in the status switches the label to the
                                        // trip-started text; the parsed number itself is not
                                        // shown.
                                        if (statusModel.getTime() != null) {
                                            final int time = (int) Double.parseDouble(statusModel.getTime());
                                            tv_start.setText(getResources().getString(R.string.tripstart));
                                        }
                                        //司机坐标
                                        setCarMarker(statusModel.lat, statusModel.lon);

                                        // Status 1 goes to the cancel screen with the server
                                        // remark as reason, status 2 to trip details, and status 5
                                        // depends on the pay status; any other status only moves
                                        // the marker and polling goes on.
                                        switch (statusModel.getNewstatus()) {
                                            case 1: {
                                                // Set before startActivity so the loop ends at its
                                                // next check and no further response is acted on.
                                                success = true;
                                                Intent intent = new Intent(TaxiComedActivity.this, MyOrderCancelActivity.class);
                                                intent.putExtra("orderNo", orderId);
                                                intent.putExtra("company", "");
                                                intent.putExtra("driver_name", driver_name);
                                                intent.putExtra("carnum", carnum);
                                                intent.putExtra("orderType", orderType);
                                                intent.putExtra("driverId", driverId);
                                                intent.putExtra("cancelreason", statusModel.getRemark());
                                                startActivity(intent);
                                                finish();
                                                break;
                                            }
                                            case 2: {
                                                success = true;
                                                ItineratyDetailsActivity.intentActivity(TaxiComedActivity.this, mUserType, mIsCallOther,
                                                        orderId, orderType, driverId, driver_name, carnum, companyName, driverPhone, 0, 0, startaddress,
                                                        endaddress, groupId, carKindId);
                                                TaxiComedActivity.this.finish();
                                                break;
                                            }
                                            case 5: {//等待支付
                                                // With status 5, pay status 1 opens trip details and
                                                // pay status 2 opens the payment screen; any other
                                                // pay status keeps polling.
                                                switch (statusModel.getPaystatus()) {
                                                    case 1: {
                                                        success = true;
                                                        ItineratyDetailsActivity.intentActivity(TaxiComedActivity.this, mUserType, mIsCallOther,
                                                                orderId, orderType, driverId, driver_name, carnum, companyName, driverPhone, 0, 0, startaddress,
                                                                endaddress, groupId, carKindId);
                                                        finish();
                                                        break;
                                                    }
                                                    case 2: {
                                                        success = true;
                                                        // Passes the same order values as the trip-details
                                                        // path, with the extra true flag and zeros in the
                                                        // two numeric slots.
                                                        PayActivity.intentActivity(TaxiComedActivity.this, mUserType, mIsCallOther,
                                                                orderId, orderType, driverId, driver_name, carnum,
                                                                companyName, driverPhone, 0, 0,
                                                                startaddress, endaddress, true, groupId, carKindId);
                                                        finish();
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                isLoading = false;
                                Log.e("http", getResources().getString(R.string.badnetwork));
                            }
                        }, null);
                    }
                    // Runs on every pass that was not paused, whether or not a request was sent.
                    try {
                        Thread.sleep(1000 * 5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the order once to fill vehicle details: orderType 1 or 11 uses the real-time search
     * path and 2 the booking search path.
     */
    private void getorderinfo(String orderId) {
        Map<String, String> pa = new TreeMap<>();
        pa.put("token", UserInfo.getInstance(this).getToken());
        pa.put("id", orderId);
        String utl = null;
        switch (orderType) {
            case 1:
            case 11:
                utl = Api.getTipInfo(Constant.realtime_search, pa);
                break;
            case 2:
                utl = Api.getTipInfo(Constant.schedule_search, pa);
                break;
        }
        XLog.e("订单信息查询，开始行程页面。utl：" + Constant.HOST + utl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(utl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared here and in onResume and on a NetWorkEvent; no code here sets it to
                // true.
                isLoading2 = false;
                Logger.e("订单信息查询，开始行程页面。icon_yellow_back：" + response);
                SearchResultModel searchResultModel = null;
                // Parse errors only show a toast; searchResultModel then stays null and the checks
                // below skip all updates.
                InputStream stringStream = PullParse.getStringStream(response);
                try {
                    searchResultModel = PullParse.getSearchResultModel(stringStream);
                } catch (Exception e) {
                    showToast(getResources().getString(R.string.parsingerror));
                }
                // Only the first vehicle in the result is used; an empty or missing list leaves
                // the screen as it is.
                if (searchResultModel != null && searchResultModel.vehicles != null && searchResultModel.vehicles.size() > 0) {
                    VehicleModel vehicle = searchResultModel.vehicles.get(0);
                    if (vehicle != null) {
                        GPSDataModel gps = vehicle.last_gps;
                        if (gps != null) {
                            setCarMarker(gps.lat, gps.lon);
                        }
                        // Replaces the car kind, group and phone from the intent with the server
                        // values, so the call button dials the vehicle's number from here on.
                        carKindId = vehicle.car_kind_id;
                        groupId = vehicle.group_id;
                        tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
                        driverPhone = vehicle.simnum;
                        tv_license_plate.setText(vehicle.carnum);
                        // The driver-info response may already have set the name; this only fills
                        // it when the label is still empty.
                        if ("".equals(tv_name.getText().toString())) {
                            if (TextUtils.isEmpty(vehicle.driver_name)) {
                                tv_name.setText(getResources().getString(R.string.shifu));
                            } else {
                                // Shows the first character of the name followed by the honorific
                                // string, e.g. a name starting with "L" gives "L" plus that
                                // string; an empty name gives the honorific alone.
                                tv_name.setText(vehicle.driver_name.substring(0, 1) + getResources().getString(R.string.shifu));
                            }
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
     * Besides the map teardown, it ends the polling loop through success and drops the static
     * instance only if it still points to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Lets the polling thread leave its loop at its next check, so it does not keep sending
        // requests after the screen is gone.
        success = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The polling thread stays alive while paused; isStop only makes it idle.
     */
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
        // Clears the flags so that the polling thread started in initViews sends a request at once.
        success = false;
        isLoading = false;
        isLoading2 = false;
        isStop = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The back key is consumed, so the passenger cannot leave this screen with it; exits go
     * through the status changes, cancel or manual boarding.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached through a layout click attribute, not through onClick; mLastLocation is non-null
     * here because the danger button only becomes visible after a fix.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_main_danger:
                CallThePoliceActivity.start(this, orderId,
                        mLastLocation.getLatitude(),
                        mLastLocation.getLongitude(),
                        carnum,
                        driver_name
                );
                break;
        }
    }

    /**
     * Handles manual boarding, the cancel button in the title bar and the call-driver icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_boarding://手动上车
                orderexecute();
                break;
            case R.id.tb_btn_right://取消行程
                // Opens the cancel screen; its result comes back as a
                // CancelOrderActivityEventModel through EventBus.
                CancelOrderActivity.intentActivity(this, orderId, orderType, 1, carnum);
                break;
            case R.id.tv_ring:
                // Calls for someone else never dial; otherwise dialing needs both the driver
                // details loaded and a non-empty phone number, and a toast reports a missing
                // number in either case.
                if (mIsCallOther == 1) {
                    NormalDialog.show(this, R.mipmap.dialog_warning, "", getString(R.string.help_other_taxi_no_tel),
                            getString(R.string.dialog_ok), null);
                } else if (driver != null) {
                    if (!Tools.isEmpty(driverPhone)) {
                        telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
                        telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View view = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
                        // Width is nine elevenths of the display metric x in integer arithmetic,
                        // e.g. 1080 gives 9720 / 11 = 883; height wraps the content.
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
                        telDialog.setContentView(view, lp);
                        telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                telDialog.dismiss();
                            }
                        });
                        telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhone));
                                startActivity(intent);
                                telDialog.dismiss();
                            }
                        });
                        // Only the cancel and ok buttons close the dialog.
                        telDialog.setCanceledOnTouchOutside(false);
                        telDialog.show();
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
     * 手动上车
     */
    private void orderexecute() {
        // Shows a loading dialog that is dismissed in both the success and the error callback.
        showLoadDialog();
        Map<String, String> pa = new TreeMap<>();
        pa.put("token", UserInfo.getInstance(this).getToken());
        pa.put("orderNo", orderId);
        // Reports the order as executed with status "1"; the result decides whether the screen
        // moves on.
        pa.put("orderStatus", "1");
        String utl = Api.getTipInfo(Constant.orderexecute, pa);
        XLog.e("订单结束通知，开始行程页面。utl：" + Constant.HOST + utl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(utl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("订单结束通知返回：" + response);
                dismissLoadDialog();
                ExecuteModel detaManager = PullParse.getXmlObject(response, ExecuteModel.class);
                if (detaManager != null) {
                    // A non-zero result ends polling and goes to trip details; a result of 0 or an
                    // unparsable response only dismisses the loading dialog and the screen stays.
                    if (detaManager.result != 0) {
                        showToast(detaManager.message);
                        success = true;
                        showToast(getResources().getString(R.string.moneypay));
                        ItineratyDetailsActivity.intentActivity(TaxiComedActivity.this, mUserType, mIsCallOther,
                                orderId, orderType, driverId, driver_name, carnum, companyName, driverPhone, 0, 0,
                                startaddress, endaddress, groupId, carKindId);
                        finish();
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

    /**
     * Loads the driver profile once for the name, star rating and car kind; the stored driver
     * object is also what enables the call button.
     */
    private void getDriverInfo(String driver_id) {
        Map<String, String> pa = new TreeMap<String, String>();
        pa.put("token", UserInfo.getInstance(this).getToken());
        pa.put("driverId", driver_id);
        String utl = Api.getTipInfo(Constant.driverinfo, pa);
        XLog.e("驾驶员信息查询，开始行程页面。utl：" + Constant.HOST + utl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(utl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Logger.e("驾驶员信息返回，开始行程页面。icon_yellow_back" + response);
                        if (response != null) {
                            // A parse failure leaves driver null, which makes the call button show
                            // the no-phone toast.
                            driver = PullParse.getXmlObject(response, DriverDetailsModel.class);
                            if (driver != null) {
                                //设置司机名字
                                if (TextUtils.isEmpty(driver.getDriverName())) {
                                    tv_name.setText(getResources().getString(R.string.shifu));
                                } else {
                                    tv_name.setText(driver.getDriverName().substring(0, 1) + getResources().getString(R.string.shifu));
                                }
                                //设置司机星级
                                ratingbar.setRating(driver.getMemberLev());
                                //无障碍出行如果发现是无障碍车辆
                                if ("13".equals(driver.getCar_kind_id())) {
                                    // Car kind "13" shows an information dialog on arrival of the
                                    // driver details.
                                    NormalDialog.show(TaxiComedActivity.this, 0,
                                            getString(R.string.dialog_nobarrier_title),
                                            getString(R.string.dialog_nobarrier_subtitle),
                                            getString(R.string.ok_ok),
                                            null);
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
     * Lets other screens close the current instance; it does nothing when none is set or the
     * activity is already finishing.
     */
    public static void finishActivity() {
        if (instance != null && !instance.isFinishing()) {
            instance.finish();
        }
    }

    /*订单操作的后续操作*/
    public void onEventMainThread(CancelOrderActivityEventModel data) {
        // TYPE_CANCEL ends polling and closes the screen, TYPE_START lifts the pause set in
        // onPause so polling resumes; other types are ignored.
        if (data.type == CancelOrderActivityEventModel.TYPE_CANCEL) {
            //取消行程
            this.success = true;
            this.finish();
        } else if (data.type == CancelOrderActivityEventModel.TYPE_START) {
            this.isStop = false;
        }
    }

    /**
     * Any network event clears the pending-request flags, so the polling thread can send a new
     * status request on its next pass even if a reply was lost.
     */
    public void onEventMainThread(NetWorkEvent event) {
        if (event != null) {
            if (isLoading) {
                isLoading = false;
            }
            if (isLoading2) {
                isLoading2 = false;
            }
        }
    }
}
