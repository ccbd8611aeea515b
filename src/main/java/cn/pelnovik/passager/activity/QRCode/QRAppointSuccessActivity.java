/*
 * Shows the details of a driver picked through a QR-code booking, with a map of the trip's start
 * and end points. The static start method packs the driver model and both addresses and
 * coordinates into the Intent. getData reads them back into fields that the header views, the call
 * dialog, the map listener and the order request all share. Once the map reports a first non-zero
 * own location, it centres on the start point and drops start and end markers; a driving route
 * result, when it arrives, is drawn by onDriveRouteSearched. orderTaxi sends an order request and,
 * on success, posts the trip points on EventBus and closes the screen.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.DrivingRouteOverlay;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallTaxiModel;
import cn.pelnovik.passager.model.event.AddressPointModel;
import cn.pelnovik.passager.myitinerary.model.DriverDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements RouteSearch.OnRouteSearchListener so the RouteSearch created in the location listener
 * reports driving results back to this activity; the bus, ride and walk callbacks do nothing.
 */
public class QRAppointSuccessActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{

    /**
     * These fields are filled by ButterKnife.bind in initViews through the generated view binding,
     * so they are null before that call.
     */
    @BindView(R.id.riv)
    ImageView riv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_ring)
    ImageView ivRing;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Read from the "driver" extra in getData. The header stays unfilled when it is null, but
     * onClick dereferences it, so it must be set before the call button is tapped.
     */
    private DriverDetailsModel mDetailsModel;
    private Dialog telDialog;

    /**
     * Trip endpoints copied from the Intent; each coordinate defaults to 0 when its extra is
     * missing.
     */
    private String startAddress,endAddress;
    private double startLatitude,startLongitude,endLatitude,endLongitude;


    /**
     * The extra keys written here must match those read in getData; note that each point takes
     * longitude before latitude, the reverse of LatLng's order.
     */
    public static void start(Context context, DriverDetailsModel model, String startAddress,
                             double startLongitude, double startLatitude, String endAddress,
                             double endLongitude, double endLatitude){
        Intent intent = new Intent(context, QRAppointSuccessActivity.class);
        intent.putExtra("driver", model);
        intent.putExtra("startAddress",startAddress);
        intent.putExtra("startLongitude",startLongitude);
        intent.putExtra("startLatitude",startLatitude);
        intent.putExtra("endAddress",endAddress);
        intent.putExtra("endLongitude",endLongitude);
        intent.putExtra("endLatitude",endLatitude);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_qr_appoint_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Views must be bound before getData writes to them, so this call has to come right after
        // super.initViews.
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.check_taxi_info_title));
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().registerSticky(this);
        // Passes savedInstanceState on so MapView.onCreate can restore the map state saved in
        // onSaveInstanceState.
        initMap(savedInstanceState);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mDetailsModel = getIntent().getParcelableExtra("driver");
        startAddress = getIntent().getStringExtra("startAddress");
        startLatitude = getIntent().getDoubleExtra("startLatitude",0);
        startLongitude = getIntent().getDoubleExtra("startLongitude",0);
        endAddress = getIntent().getStringExtra("endAddress");
        endLatitude = getIntent().getDoubleExtra("endLatitude",0);
        endLongitude = getIntent().getDoubleExtra("endLongitude",0);
        if(mDetailsModel != null){
            // Shows only the first character of the driver's name followed by the R.string.shifu
            // text; for a name "Wang Li" the view gets "W" plus that text.
            String driverName = isEmpty(mDetailsModel.getDriverName());
            tvName.setText((driverName.isEmpty() ? "" : driverName.substring(0, 1)) + getString(R.string.shifu));
            tvLicensePlate.setText(isEmpty(mDetailsModel.getCarNumber()));
            tvCompany.setText(isEmpty(mDetailsModel.getCompany()));
            // Sets how many stars the bar has, not the rating. The member level is cast to int, so
            // a level of 4.7 gives 4 stars.
            ratingbar.setNumStars((int)mDetailsModel.getMemberLev());
        }
    }

    @OnClick(R.id.tv_ring)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ring:// 打电话
                // The dial dialog opens only when the driver has a phone number; otherwise a
                // no-phone toast is shown.
                if (!Tools.isEmpty(mDetailsModel.getPhone())) {
                    telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
                    telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View tel_view = inflater.inflate(R.layout.dialog_calldriver, null);
                    int widthPixels = DisplayUtil.getDisplayMetrics().x;
                    // The dialog is 9/11 of the screen width using integer math: a 1080 px screen
                    // gives 1080*9 = 9720, and 9720/11 = 883 px.
                    ViewGroup.LayoutParams tel_params = new ViewGroup.LayoutParams(widthPixels * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
                    telDialog.setContentView(tel_view, tel_params);
                    telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            telDialog.dismiss();
                        }
                    });
                    telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL opens the dialler with the number filled in and does not
                            // place the call itself, so no call permission is required.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetailsModel.getPhone()));
                            startActivity(intent);
                            telDialog.dismiss();
                        }
                    });
                    // Touching outside will not close the dialog; only the two buttons or the back
                    // key do.
                    telDialog.setCanceledOnTouchOutside(false);
                    telDialog.show();
                } else {
                    showToast(getResources().getString(R.string.notel));
                }
                break;
        }
    }

    /**
     * Collects the parameters in a TreeMap, so keys are kept in sorted order. Api.getTipInfo turns
     * them into a GET URL that is sent through Volley. The loading dialog shown first is dismissed
     * in both the success and the error listener.
     */
    private void orderTaxi() {
        showLoadDialog();
        Map<String, String> params = new TreeMap<String, String>();
        // User values are read from UserInfo on every call, so they reflect the current login.
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("userNo", UserInfo.getInstance(this).getUserNo());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("lat", String.valueOf(startLatitude));
        params.put("lon", String.valueOf(startLongitude));
        params.put("name", UserInfo.getInstance(this).getName());
        try {
            // URLEncoder.encode throws on null, so both addresses must be set. UTF-8 is always
            // supported in Java, so the catch is not expected to run.
            params.put("address", URLEncoder.encode(startAddress, "UTF-8"));
            params.put("to_address", URLEncoder.encode(endAddress, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("to_lat", String.valueOf(endLatitude));
        params.put("to_lon", String.valueOf(endLongitude));
        // Fixed values sent with every order request.
        params.put("target_type","2");
        params.put("taxitype","1");
        params.put("car_kind_id","11");
        params.put("ordertype","1");
        // The app-wide autoUseCoupon setting is sent as its string form.
        params.put("useCoupon", String.valueOf(MyApp.getUserInfoModel().autoUseCoupon));
        final String url = Api.getTipInfo(Constant.new_order, params);
        // the full url carries the token, so only the endpoint is logged
        XLog.e("召车url，首页：" + Constant.HOST + Constant.new_order);
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("召车返回：" + response);
                // The response is XML parsed by PullParse into CallTaxiModel; null is treated as a
                // failed call.
                CallTaxiModel result = PullParse
                        .getXmlObject(response, CallTaxiModel.class);
                if (result != null) {
                    // Code 0 posts the trip as an AddressPointModel for EventBus subscribers and
                    // finishes. Code -1 opens login verification, and code 1 shows the server's
                    // message. Any other code shows nothing.
                    if (result.result == 0) {
                        AddressPointModel model = new AddressPointModel();
                        model.setStartAddress(startAddress);
                        model.setStartLatitude(startLatitude);
                        model.setStartLongitude(startLongitude);
                        model.setEndAddress(endAddress);
                        model.setEndLatitude(endLatitude);
                        model.setEndLongitude(endLongitude);
                        EventBus.getDefault().post(model);
                        finish();
                    } else if (result.result == -1) {
                        VerifyLoginActiity.intentActivity(QRAppointSuccessActivity.this, 1);
                    } else if (result.result == 1) {
                        showErrorToast(result.message);
                    }
                } else {
                    showErrorToast(R.string.check_taxi_call_fail);
                }
                // Runs after every branch, including after finish() on success, so the loading
                // dialog never stays open.
                dismissLoadDialog();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        };
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, listener, errorListener, null);
    }

    // 地图相关
    private AMap aMap;
    /**
     * Receives the activity lifecycle calls below; aMap is taken from it in initMap.
     */
    private MapView mapView;
    /**
     * Makes the marker setup run only once; later location updates only refresh mLastLocation.
     */
    private boolean isFristLocation = true;
    private Location mLastLocation;


    /**
     * Must run after the layout is set, because it looks up the map view by id.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is fetched only when it is not set yet, so a repeated call keeps the same map
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Location updates arrive every 2000 ms in continuous mode.
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The location dot is hidden, but locating stays on so that onMyLocationChange fires and
        // can trigger the marker setup.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Close initial zoom; a later route result's zoomToSpan replaces it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));


        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    // A latitude of 0 is treated as no fix yet. The markers use the trip's stored
                    // coordinates, not the device location.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        LatLng initPoi = new LatLng(startLatitude, startLongitude);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(initPoi));
                        aMap.addMarker(new MarkerOptions().position(initPoi)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren)));
                        aMap.addMarker(new MarkerOptions().position(new LatLng(endLatitude,endLongitude))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_end)));

                        // mRouteSearch stays null until this first valid fix arrives, and
                        // searchRouteResult needs it set.
                        mRouteSearch = new RouteSearch(QRAppointSuccessActivity.this);
                        mRouteSearch.setRouteSearchListener(QRAppointSuccessActivity.this);
                        LatLonPoint mStartPoint = new LatLonPoint(startLatitude, startLongitude);
                        LatLonPoint mEndPoint = new LatLonPoint(endLatitude, endLongitude);
                        searchRouteResult(mStartPoint, mEndPoint);

                    }

                } else {
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }
    /**
     * Created once in showProgressDialog and reused across searches.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Hides the spinner from searchRouteResult before looking at the result.
        dissmissProgressDialog();// 隐藏对话框
        if (isDestroyed()) {
            return;
        }
        // This also removes the start and end markers placed in the location listener before the
        // route overlay draws its own.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only a success code shows the route or a no-result toast; any other code leaves the map
        // cleared with no message.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {

                // Only the first returned path is drawn.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;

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
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths().size() == 0) {
                    ToastUtilold.showToast(R.string.no_result);
                }

            } else {
                ToastUtilold.showToast(R.string.no_result);
            }
        }
    }
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;

    /**
     * Builds a driving query with the default single-route mode and no waypoints, avoid areas or
     * avoid road, then runs it asynchronously. The result comes back to onDriveRouteSearched.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        // A null start shows a "still locating" toast and stops the search.
        if (startPoint == null) {
            ToastUtil.show(this, "定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            ToastUtil.show(this, "终点未设置");
        }

        // This spinner is dismissed at the start of onDriveRouteSearched.
        showProgressDialog();

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery powerQuery = null;
        powerQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示
        // 驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

        mRouteSearch.calculateDriveRouteAsyn(powerQuery);
    }

    /**
     * Builds the dialog on first use and reuses it later.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        // Shows the dialog only while the activity is not finishing, since showing a dialog on a
        // closing window can fail.
        if (!QRAppointSuccessActivity.this.isFinishing())
            progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls so that the map resumes and pauses along
        // with the screen.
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
        // Saves the map state into the same bundle that initMap later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews so that EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        dissmissProgressDialog();
        // Releases the map's resources; the map must not be used after this call.
        mapView.onDestroy();

    }
}
