/*
 * Shows the scanned taxi's driver and car details on a map screen, then either places a
 * scan-to-ride order for that car or sends an unlock request and closes. The pickup point comes
 * from the launching Intent. The destination starts from app-wide fields in MyApp and can be
 * replaced by a sticky AddressSelectModel event that arrives after the user picks an address.
 * orderTaxi builds a GET request from these fields and, on success, broadcasts an
 * AddressPointModel and hands over to TaxiWaitActivity. unlockCar fires its request and finishes
 * at once. The MapView must receive every activity lifecycle callback, and route search results
 * are drawn through a DrivingRouteOverlay.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.DrivingRouteOverlay;
import cn.pelnovik.passager.activity.SelectAddressActivity;
import cn.pelnovik.passager.activity.TaxiWaitActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallTaxiModel;
import cn.pelnovik.passager.model.event.AddressPointModel;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.myitinerary.model.DriverDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;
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
import java.util.Map;
import java.util.TreeMap;

/**
 * Only onDriveRouteSearched does work among the route search callbacks; the bus, walk and ride
 * callbacks are empty.
 */
public class QRCheckTaxiActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    /**
     * These view fields are assigned by the generated binding class when ButterKnife.bind runs in
     * initViews, and set back to null on unbind.
     */
    ImageView riv;
    TextView tvName;
    RatingBar ratingbar;

    TextView tvLicensePlate;
    TextView tvCompany;
    ImageView ivRing;
    TextView tvEndAddress;
    Button btnSubmit;


    /**
     * Read from the "driver" extra in getData. orderTaxi and unlockCar dereference it directly, so
     * callers must pass a non-null model.
     */
    private DriverDetailsModel mDetailsModel;


    /**
     * Holds the last AddressSelectModel event whose from value is 2.
     */
    private AddressSelectModel mAddressSelectModel;


    /**
     * Packs the driver and pickup point into extras under the keys that getData reads back. The
     * parameters are longitude then latitude, so callers must keep that order.
     */
    public static void start(Context context,
                             DriverDetailsModel detailsModel,
                             String address, double longitude, double latitude) {
        Intent intent = new Intent(context, QRCheckTaxiActivity.class);
        intent.putExtra("driver", detailsModel);
        intent.putExtra("startAddress", address);
        intent.putExtra("startLongitude", longitude);
        intent.putExtra("startLatitude", latitude);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_qr_check_taxi;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.check_taxi_info_title));
        // With sticky registration, an AddressSelectModel posted before this screen opened is
        // delivered right away; onDestroy unregisters.
        EventBus.getDefault().registerSticky(this);

        // The toolbar back arrow acts like the system back key: it sends the unlock request and
        // closes the screen rather than only finishing.
        tb_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockCar();
            }
        });

        initMap(savedInstanceState);

        ivRing.setVisibility(View.GONE);
    }

    @Override
    public void getData(Bundle bundle) {
        super.getData(bundle);
        mDetailsModel = getIntent().getParcelableExtra("driver");
        startAddress = getIntent().getStringExtra("startAddress");
        // Missing coordinate extras default to 0.
        startLatitude = getIntent().getDoubleExtra("startLatitude", 0);
        startLongitude = getIntent().getDoubleExtra("startLongitude", 0);
        if (mDetailsModel != null) {
            // Only the first character of the driver name is shown, followed by the R.string.shifu
            // title.
            String driverName = isEmpty(mDetailsModel.getDriverName());
            tvName.setText((driverName.isEmpty() ? "" : driverName.substring(0, 1)) + getString(R.string.shifu));
            tvLicensePlate.setText(isEmpty(mDetailsModel.getCarNumber()));
            tvCompany.setText(Tools.getCarTypeById(mDetailsModel.getCar_kind_id(), mDetailsModel.getGroup_id()));
            // The level is truncated before display, so a level of 4.7 shows as 4 stars.
            ratingbar.setRating((int) mDetailsModel.getMemberLev());

        }
        // A two-button dialog appears at once. Confirming places the order with the current
        // destination, and cancelling unlocks the car and closes the screen. The destination
        // fields below are assigned before any button can be tapped, so orderTaxi sees them.
        NormalDialog.show(this
                , R.mipmap.dialog_warning, getString(R.string.dialog_nobarrier_title)
                , getString(R.string.qr_code_dialog_need_user_title), getString(R.string.qr_code_dialog_need_user_ok)
                , new NormalDialog.onDialogListenr() {
                    @Override
                    public void onClickListener() {
                        orderTaxi();
                    }
                }, getString(R.string.qr_code_dialog_need_user_cancel), new NormalDialog.onDialogListenr() {
                    @Override
                    public void onClickListener() {
                        unlockCar();
                    }
                }, 1);
        // The destination defaults to the app-wide values in MyApp; a later AddressSelectModel
        // event can overwrite them.
        endLatitude = MyApp.endLat;
        endLongitude = MyApp.endLon;
        endAddress = MyApp.endAddressName;

        tvEndAddress.setText(endAddress);
    }

    private void showErrorDialog() {
        NormalDialog.show(this
                , R.mipmap.dialog_warning, ""
                , getString(R.string.check_taxi_appoint_error_hint), getString(R.string.dialog_ok)
                , null);
    }


    private ProgressDialog progDialog = null;// 搜索时进度条

    /**
     * Called by the binding for btn_submit and rl_layout. For rl_layout, the last argument 2
     * passed to SelectAddressActivity.start matches the from value that onEventMainThread accepts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_layout:
                SelectAddressActivity.start(this, 1, 2);
                break;
            case R.id.btn_submit:
                // Submitting is refused while the destination label is empty.
                if (TextUtils.isEmpty(tvEndAddress.getText().toString())) {
                    showToast(getString(R.string.qr_code_text_input_end_address));
                    return;
                }
                orderTaxi();
                break;
        }
    }

    /**
     * Back never simply pops the screen; it always goes through unlockCar, which sends the request
     * and finishes.
     */
    @Override
    public void onBackPressed() {
        unlockCar();
    }

    /**
     * The pickup comes from the Intent and the destination from MyApp or the address picker. Both
     * are read when building the order request and the waiting-screen arguments.
     */
    private String startAddress, endAddress;
    private double startLatitude, startLongitude
            , endLatitude, endLongitude;

    /**
     * 下单
     */
    private void orderTaxi() {
        // Each path through the response and error listeners calls dismissLoadDialog to close this
        // loading dialog.
        showLoadDialog();
        MyApp.isNotifity = 0;

        // A TreeMap keeps the keys sorted, so Api.getTipInfo receives the parameters in
        // alphabetical key order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("userNo", UserInfo.getInstance(this).getUserNo());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("lat", String.valueOf(startLatitude));
        params.put("lon", String.valueOf(startLongitude));

        params.put("name", UserInfo.getInstance(this).getName());
        // Addresses are URL-encoded as UTF-8, which every JVM supports. URLEncoder.encode rejects
        // null, so startAddress and endAddress must be non-null by this point.
        try {
            params.put("address",

                    URLEncoder.encode(startAddress, "UTF-8"));
            params.put("to_address", URLEncoder.encode(endAddress, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("to_lat", String.valueOf(endLatitude));
        params.put("to_lon", String.valueOf(endLongitude));
        params.put("target_type", "2");
        params.put("taxitype", "1");
        // The car kind and the plate sent below both come from mDetailsModel, which ties the order
        // to the scanned car.
        params.put("car_kind_id", mDetailsModel.getCar_kind_id());
        params.put("ordertype", "11");
        params.put("is_scan_code_call", "1");
        params.put("search_type", "2");//2按车牌搜索得司机
        params.put("search_param", mDetailsModel.getCarNumber());//2按车牌搜索得司机
        params.put("useCoupon", String.valueOf(MyApp.getUserInfoModel().autoUseCoupon));

        // The whole order is sent as a GET URL built from the endpoint and the sorted parameters.
        String url = Api.getTipInfo(Constant.new_order, params);
        XLog.e("发起订单，扫码上车：" + Constant.HOST + Constant.new_order);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Logger.e("发起订单返回：" + s);
                        // The reply is parsed as XML into CallTaxiModel; a null parse result is
                        // reported with the generic call-failure toast.
                        CallTaxiModel callTaxiModel = PullParse.getXmlObject(s, CallTaxiModel.class);
                        if (callTaxiModel != null) {
                            // A result of 0 means success, -1 sends the user to log in again, and
                            // 1 shows the server's message. Any other value only closes the
                            // loading dialog.
                            if (callTaxiModel.result == 0) {

                                AddressPointModel event = new AddressPointModel();
                                event.setStartAddress(startAddress);
                                event.setStartLatitude(startLatitude);
                                event.setStartLongitude(startLongitude);
                                event.setEndAddress(endAddress);
                                event.setEndLatitude(endLatitude);
                                event.setEndLongitude(endLongitude);
                                // The pickup/destination pair is broadcast before switching
                                // screens. finish() then removes this screen, so going back from
                                // the waiting screen does not return here.
                                EventBus.getDefault().post(event);
                                // Passes the order id from the reply along with the points and car
                                // kind; the 11 here matches the ordertype sent in the request.
                                TaxiWaitActivity.startActivityIntent(QRCheckTaxiActivity.this, TaxiWaitActivity.FROM_QRCODE, 0,
                                        callTaxiModel.id, 11, 0, null
                                        , startAddress, endAddress, startLongitude, startLatitude
                                        , endLongitude, endLatitude, null, false, mDetailsModel.getCar_kind_id(), false, "0", false);
                                finish();
                            } else if (callTaxiModel.result == -1) {
                                VerifyLoginActiity.intentActivity(QRCheckTaxiActivity.this, 1);
                            } else if (callTaxiModel.result == 1) {
                                //不符合要求
                                showErrorToast(callTaxiModel.message);
                            }
                        } else {
                            showErrorToast(R.string.check_taxi_call_fail);
                        }
                        dismissLoadDialog();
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
     * 解锁
     */
    private void unlockCar() {
        // Unlike orderTaxi, which sends phone and phoneAreaCode separately, this joins them into
        // one value. For example, area code 86 and number 123456 give 86123456.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("token", UserInfo.getInstance(this).getToken());
        String phone = UserInfo.getInstance(this).getPhone();
        params.put("phone", UserInfo.getInstance(this).getPhoneAreaCode() + phone);
        params.put("carno", mDetailsModel.getCarNumber());

        String url = Api.getTipInfo(Constant.unlockcar, params);
        XLog.e("解锁车辆，扫码上车：" + Constant.HOST + Constant.unlockcar);
        // Both listeners ignore the outcome, and finish runs right after the request is queued, so
        // the screen closes whether or not the unlock succeeds.
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }, null);
        finish();
    }

    private MapView mapView;
    private AMap aMap;

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // Reuses an existing map object if one was already obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Hides the location dot while continuous location keeps feeding onMyLocationChange.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // The map opens at zoom level 19.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19f));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    // Only the first fix with a nonzero latitude acts here. The camera moves to
                    // the pickup point from the Intent, not to the device's own fix, and the
                    // person marker is placed there once.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        LatLng mylocation = new LatLng(startLatitude, startLongitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mylocation));
                        aMap.addMarker(new MarkerOptions().position(mylocation).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren)));
                        //初始化检索对象
                        mRouteSearch = new RouteSearch(QRCheckTaxiActivity.this);
                        mRouteSearch.setRouteSearchListener(QRCheckTaxiActivity.this);
                        final LatLonPoint start = new LatLonPoint(startLatitude, startLongitude);
                        final LatLonPoint end = new LatLonPoint(endLatitude, endLongitude);
                        searchRouteResult(start, end);
                    }
                } else {
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
    }


    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;

    /**
     * Starts an asynchronous driving route query. The result arrives in onDriveRouteSearched,
     * which dismisses the progress dialog shown here.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        if (startPoint == null) {
            ToastUtil.show(QRCheckTaxiActivity.this, "定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtil.show(QRCheckTaxiActivity.this, "终点未设置");
        }
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint,
                endPoint
        );
        // 驾车路径规划
        // mode 表示驾车模式
        // 第一个参数表示路径规划的起点和终点，
        // 第二个参数表示驾车模式，
        // 第三个参数表示途经点，
        // 第四个参数表示避让区域，
        // 第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                RouteSearch.DrivingDefault,
                null,
                null,
                ""
        );
        // The result is delivered to the listener set with setRouteSearchListener, which is this
        // activity.
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is reused across searches. It is not shown while the activity is finishing,
        // so no dialog window is attached to a closing activity.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        if (!isFinishing())
            progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * EventBus finds this handler by its method name and calls it on the main thread. Only events
     * with from == 2 and type 1 change the destination. The label shows the address after
     * Tools.s2t and delCity, but endAddress keeps the raw address for the order. Coordinates
     * change only when both are nonzero; a zero keeps the previous point.
     */
    public void onEventMainThread(AddressSelectModel obj) {
        if (2 == obj.getFrom()) {
            mAddressSelectModel = obj;
            ViseLog.d(obj);
            if (obj.getType() == 1) {
                String address = Tools.s2t(obj.getAddress(), this);
                address = delCity(address);
                tvEndAddress.setText(address);
                endAddress = obj.getAddress();
                if (obj.getLatitude() != 0 && obj.getLongitude() != 0) {
                    endLatitude = obj.getLatitude();
                    endLongitude = obj.getLongitude();
                }
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every activity lifecycle call is forwarded to mapView so the map stays in step; onCreate
        // is forwarded in initMap.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerSticky in initViews, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        dissmissProgressDialog();
        mapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 驾车路径规划搜索结果回调
     *
     * @param driveRouteResult 路径规划结果
     * @param rCode            返回结果成功或者失败的响应码。1000为成功，其他为失败
     */
    @Override
    public void onDriveRouteSearched(final DriveRouteResult driveRouteResult, int rCode) {
        dissmissProgressDialog();
        if (isDestroyed()) {
            return;
        }
        // Clearing removes every overlay, including the pickup marker, before the route is drawn.
        aMap.clear();// 清理地图上的所有覆盖物
        // Response codes other than 1000 are ignored without any message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            QRCheckTaxiActivity.this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtilold.showToast(R.string.no_result);
                }
            } else {
                // A null result or a null path list shows the no-result toast, as an empty path
                // list does.
                ToastUtilold.showToast(R.string.no_result);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Cleared after the first usable fix, so the camera move and marker happen only once.
     */
    private boolean isFristLocation = true;
    /**
     * The latest non-null fix reported by the map.
     */
    private Location mLastLocation;
}
