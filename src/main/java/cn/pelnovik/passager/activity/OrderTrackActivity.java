/*
 * Shows where a finished order's car travelled. getData fills the driver card from intent extras
 * and then requests the track. When the result is "0", showTrack turns the response's "track"
 * entries into map points. It then draws the line with start and end markers, fits the camera, and
 * starts a Handler loop that steps a car marker through trackPoints. The MapView receives the
 * activity's lifecycle calls, and onDestroy drops pending replay steps before destroying the map.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.OrderTrackedDetailModel;
import cn.pelnovik.passager.model.OrderTrackedModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 行程轨迹: fetches the GPS track of a finished order (trackinfo) and draws it on the map as a
 * line from the first to the last point, then replays the trip by moving the car along it. The
 * driver card shows the details handed over by the itinerary or payment screen.
 */
public class OrderTrackActivity extends BaseActivity {

    /** 轨迹回放每个点的间隔(毫秒) */
    private static final long REPLAY_INTERVAL = 200;

    /**
     * aMap is taken from mapView in initViews and used from then on by showTrack.
     */
    private MapView mapView;
    private AMap aMap;
    private TextView tv_name, tv_license_plate, tv_company, tv_start_address, tv_end_address;
    private RatingBar ratingbar;
    private String orderNo;
    /**
     * Valid track coordinates in the order the server sent them. showTrack fills the list and the
     * replay reads it.
     */
    private final List<LatLng> trackPoints = new ArrayList<>();
    private Marker carMarker;
    /**
     * Index of the point the car marker last moved to; 0 is the first point.
     */
    private int replayIndex;
    /**
     * Created when the activity is constructed on the main thread, so replay steps run on that
     * thread.
     */
    private final Handler handler = new Handler();

    /**
     * Packs the order number and the driver and trip details into extras named after the
     * parameters; getData reads them back by the same keys.
     */
    public static void startIntentActivity(Context context, String orderNo, int orderType, String driverId,
                                           String driver_name, String carnum, String company, String driverphone,
                                           int memberLev, int serviceTimes, String startaddress, String endaddress,
                                           String groupId, String carKindId) {
        Intent intent = new Intent(context, OrderTrackActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("driverId", driverId);
        intent.putExtra("driver_name", driver_name);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company", company);
        intent.putExtra("driverphone", driverphone);
        intent.putExtra("memberLev", memberLev);
        intent.putExtra("serviceTimes", serviceTimes);
        intent.putExtra("startaddress", startaddress);
        intent.putExtra("endaddress", endaddress);
        intent.putExtra("groupId", groupId);
        intent.putExtra("carKindId", carKindId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_track;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tb_tv.setText(getString(R.string.order_track_title));
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is called, like the
        // other lifecycle calls below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_license_plate = (TextView) findViewById(R.id.tv_license_plate);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_start_address = (TextView) findViewById(R.id.tv_start_address);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        String driverName = intent.getStringExtra("driver_name");
        // Like the itinerary page: the driver's surname followed by the title suffix.
        if (TextUtils.isEmpty(driverName)) {
            tv_name.setText(getString(R.string.shifu));
        } else {
            // substring(0, 1) keeps only the first character of the name. That character goes
            // through Tools.s2t before the title suffix is appended.
            tv_name.setText(Tools.s2t(driverName.substring(0, 1), this) + getString(R.string.shifu));
        }
        tv_license_plate.setText(intent.getStringExtra("carnum"));
        tv_company.setText(Tools.getCarTypeById(intent.getStringExtra("carKindId"), intent.getStringExtra("groupId")));
        // A missing memberLev extra shows 0 stars.
        ratingbar.setRating(intent.getIntExtra("memberLev", 0));
        tv_start_address.setText(Tools.s2t(intent.getStringExtra("startaddress"), this));
        tv_end_address.setText(Tools.s2t(intent.getStringExtra("endaddress"), this));
        // The track request starts only after the card is filled, so the driver details stay
        // visible even if the request fails.
        getTrack();
    }

    /**
     * 查询订单轨迹
     */
    private void getTrack() {
        // The dialog is dismissed in both the response listener and the error listener.
        showLoadDialog();
        // A TreeMap hands the parameters to Api.getTipInfo sorted by key.
        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());
        // Concatenating with "" turns a missing order number into the text "null" rather than a
        // null value.
        map.put("orderNo", "" + orderNo);
        String url = Api.getTipInfo(Constant.trackinfo, map);
        XLog.e("行程轨迹url：" + Constant.HOST + Constant.trackinfo);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("行程轨迹返回：" + response);
                dismissLoadDialog();
                OrderTrackedModel model = PullParse.getXmlObject(response, OrderTrackedModel.class);
                // Only a result of "0" counts as success. A response that does not parse shows
                // no_result, and any other result shows the server's message.
                if (model == null || !"0".equals(model.result)) {
                    showErrorToast(model == null ? getString(R.string.no_result) : model.message);
                    return;
                }
                // The points are read again from the same response text, as a list of "track"
                // elements.
                List<OrderTrackedDetailModel> details = PullParse.getXmlList(response, OrderTrackedDetailModel.class, "track");
                showTrack(details);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                showErrorToast(R.string.badnetwork);
            }
        }, null);
    }

    /**
     * Draws the points that have coordinates, in the order the server sent them, and starts the
     * replay.
     */
    private void showTrack(List<OrderTrackedDetailModel> details) {
        trackPoints.clear();
        if (details != null) {
            for (OrderTrackedDetailModel detail : details) {
                // A point whose latitude or longitude is missing or not a number is logged and
                // left out, so one bad point does not stop the rest.
                try {
                    trackPoints.add(new LatLng(Double.parseDouble(detail.latitude), Double.parseDouble(detail.longitude)));
                } catch (NumberFormatException | NullPointerException e) {
                    Logger.e("轨迹点坐标无效：" + detail);
                }
            }
        }
        // With no usable point, nothing is drawn and no replay starts.
        if (trackPoints.isEmpty()) {
            showErrorToast(R.string.no_result);
            return;
        }
        // Uses the same colour and start and end icons as DrivingRouteOverlay, with a thinner
        // line.
        aMap.addPolyline(new PolylineOptions().addAll(trackPoints).width(12).color(Color.parseColor("#537edc")));
        aMap.addMarker(new MarkerOptions().position(trackPoints.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren)));
        aMap.addMarker(new MarkerOptions().position(trackPoints.get(trackPoints.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_end)));
        // A single point has no span to fit, so the camera centres on it at zoom 16. Otherwise,
        // the bounds of all points are fitted with 50 pixels of padding.
        if (trackPoints.size() > 1) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng point : trackPoints) {
                builder.include(point);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trackPoints.get(0), 16));
        }
        // The car starts on the first point, on top of the start marker.
        carMarker = aMap.addMarker(new MarkerOptions().position(trackPoints.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dw_car2)));
        replayIndex = 0;
        // Any queued step is removed first, so loading the track again restarts the replay instead
        // of running two loops.
        handler.removeCallbacks(replayRunnable);
        handler.postDelayed(replayRunnable, REPLAY_INTERVAL);
    }

    /**
     * 轨迹回放: moves the car one point further each tick and stops at the last point.
     */
    private final Runnable replayRunnable = new Runnable() {
        @Override
        public void run() {
            // The index advances before the check, so with N points the car visits points 1 to
            // N-1, one every REPLAY_INTERVAL. For example, 6 points take 5 moves, about one
            // second, and the loop then stops without posting again.
            replayIndex++;
            if (carMarker == null || replayIndex >= trackPoints.size()) {
                return;
            }
            carMarker.setPosition(trackPoints.get(replayIndex));
            handler.postDelayed(this, REPLAY_INTERVAL);
        }
    };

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
        // Pending replay steps are dropped first, so none of them touches the marker after the map
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroy();
    }
}
