/*
 * Emergency report screen that is opened with an order number, a position, a car number and a
 * driver name. getData reads these extras, shows the car and driver, and starts an asynchronous
 * reverse-geocode whose first AOI name fills mAddress and the address label. Tapping the image
 * opens a confirmation dialog, and confirming sends one GET request carrying the token, order,
 * coordinates and mAddress. A zero result opens a success dialog, which a self-reposting handler
 * runnable closes after about three seconds. mHandler, mReportSuccessDialog and mReportSuccessTime
 * are shared by that countdown and by onDestroy, which cancels it.
 */
package cn.pelnovik.passager.activity.callThePolice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallThePoliceModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CallThePoliceActivity extends BaseActivity {
    private Handler mHandler = new Handler();
    private NormalDialog mReportSuccessDialog;
    private String mOrderNO;
    /**
     * Filled once in getData, which stores 0 when the extra is absent, so later code reads these
     * after that call.
     */
    private Double mLat;
    private Double mLon;
    private String mCarNo;
    private String mDriverName;

    public static void start(Context context, String orderNo, Double lat, Double lon, String carNo,
                             String driverName) {
        Intent intent = new Intent(context, CallThePoliceActivity.class);
        intent.putExtra("order_id", orderNo);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("car_no", carNo);
        intent.putExtra("driver_name", driverName);
        context.startActivity(intent);
    }

    @BindView(R.id.cv_img)
    CardView cvImg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;

    @BindView(R.id.tv_address)
    TextView tv_address;

    private GeocodeSearch geocoderSearch;

    //当前位置的AOI名称
    private String mAddress;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.call_the_police_title));

        // Pressing dims the image to 60% opacity and lifting restores it, giving touch feedback.
        ivImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ivImg.setAlpha(0.6f);
                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    ivImg.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the bound click handler still
                // receives the tap.
                return false;
            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);

        mOrderNO = getIntent().getStringExtra("order_id");
        // A missing coordinate defaults to 0, and that value is then geocoded and reported as is.
        mLat = getIntent().getDoubleExtra("lat", 0);
        mLon = getIntent().getDoubleExtra("lon", 0);
        mCarNo = getIntent().getStringExtra("car_no");
        mDriverName = getIntent().getStringExtra("driver_name");

        tvCarNo.setText(isEmpty(mCarNo));
        tvDriverName.setText(isEmpty(mDriverName) +getString(R.string.shifu));

        // Starts the lookup early so mAddress is likely set before the user confirms; the report
        // reads mAddress, which is still null if no AOI has arrived.
        getAddressByLaLng(mLat,mLon);
    }

    @OnClick({R.id.iv_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                showReportBefore();
                break;
        }
    }


    /***
     * 根据经纬度得到地址
     *
     * @param lat
     * @param lon
     */
    public void getAddressByLaLng(double lat, double lon) {
        // Each call builds a fresh GeocodeSearch and listener.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                List<AoiItem> list = regeocodeResult.getRegeocodeAddress().getAois();
                // When no AOI comes back, mAddress stays unset.
                if (list != null && list.size() > 0){
                    // Only the first AOI in the list is used for both the label and the report.
                    String address = list.get(0).getAoiName();
                    mAddress = address;
                    tv_address.setText(address);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        LatLonPoint point = new LatLonPoint(lat, lon);
        // The query covers a 500 radius around the point in AMap coordinates; the answer is
        // delivered to onRegeocodeSearched, not returned here.
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

    }

    private void oneButtonAlarmByHTTP(){
        // A TreeMap hands the parameters to Api.getTipInfo in sorted key order rather than
        // insertion order.
        Map<String, String> mObjectMap = new TreeMap<>();
        mObjectMap.put("token", UserInfo.getInstance(this).getToken());

        mObjectMap.put("orderno",mOrderNO);
        mObjectMap.put("latitude",String.valueOf(mLat));
        mObjectMap.put("longitude",String.valueOf(mLon));
        // mAddress is whatever the geocoder has delivered so far, possibly null.
        mObjectMap.put("currentaddress",mAddress);

        String url = Api.getTipInfo(Constant.onebuttonalarm, mObjectMap);
        XLog.e("一键报警页面。uRl："+ Constant.HOST + Constant.onebuttonalarm);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("一键报警页面。 "+response);
                // The reply is parsed as XML; a null model means it could not be read, which gets
                // a generic error toast instead of the server message.
                CallThePoliceModel model = PullParse.getXmlObject(response,CallThePoliceModel.class);

                if(model!=null){
                    // A result of 0 counts as accepted; any other value shows the server-supplied
                    // message.
                    if(model.result == 0){
                        showReportSuccess();
                    }else{
                        showErrorToast(model.message);
                    }
                }else{
                    showToast(getString(R.string.call_the_police_text_error));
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


    /***
     * 一键报警确认提示框
     */
    private void showReportBefore() {
        // Only the confirm button is wired, to send the report; the back button passes a null
        // listener.
        NormalDialog.show(this,
                R.mipmap.dialog_warning,
                "",
                getString(R.string.call_the_police_text_dialog_msg),
                getString(R.string.dialog_sure),
                new NormalDialog.onDialogListenr() {
                    @Override
                    public void onClickListener() {
                        oneButtonAlarmByHTTP();
                    }
                }, getString(R.string.dialog_back), null, 3);

    }


    /**
     * Countdown ticks left before the success dialog closes; it is put back to 3 after each close,
     * so every success starts a full countdown.
     */
    private int mReportSuccessTime = 3;
    /***
     * 一键报警成功提示框
     */
    private void showReportSuccess() {
        mReportSuccessDialog = NormalDialog.show(this,
                R.mipmap.icon_dialog_success,
                "",
                getString(R.string.call_the_police_text_dialog_msg2));

        // A zero delay runs the first tick on the next pass of the main loop, which starts the
        // countdown.
        mHandler.postDelayed(mReportSuccessRunnable, 0);

    }

    /**
     * Trace from 3: the first run lowers it to 2, and runs one, two and three seconds later lower
     * it to 1 and 0 and then, seeing 0, close the dialog and reset. The dialog therefore closes
     * about three seconds after it opens.
     */
    private Runnable mReportSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending copy so two successes in a row cannot run two countdowns at
            // once.
            mHandler.removeCallbacks(mReportSuccessRunnable);
            if (mReportSuccessTime <= 0) {
                if (mReportSuccessDialog != null) {
                    mReportSuccessDialog.dismiss();
                }
                mReportSuccessTime = 3;
            } else {
                mReportSuccessTime--;
                mHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_call_the_police;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick keeps the countdown from touching the dialog after the
        // activity is gone.
        mHandler.removeCallbacks(mReportSuccessRunnable);

        if (mReportSuccessDialog != null) {
            mReportSuccessDialog.dismiss();
        }
    }
}
