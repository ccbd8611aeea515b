/*
 * Scans a QR code with the camera, takes a car number out of its text and sends a boarding
 * request. The request carries that number, the user's token and phone, and the address and
 * coordinates passed to start. The ZXingView reports results through the Delegate callbacks:
 * onScanQRCodeSuccess parses the text and calls getHingeListByHttp. Its response either opens
 * QRCheckTaxiActivity and finishes this screen, or shows a message and posts runnable to resume
 * scanning three seconds later. mCarNO is shared between the parse and the response handler, so it
 * is set before the request goes out.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.EvaluationLableModel;
import cn.pelnovik.passager.myitinerary.model.DriverDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate{

    /**
     * Filled in by ButterKnife.bind in initViews, which runs before the camera calls that follow
     * it there.
     */
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    private String mAddress;
    private String mCarNO;
    private double mLat;
    private double mLng;
    private Handler handler = new Handler();
    /**
     * Posted with a 3000 ms delay after each rejected scan, failed request or error result;
     * startSpot restarts recognition so the user can scan again. onDestroy removes any post still
     * pending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQRCodeView.startSpot();
                }
            });
        }
    };

    /**
     * The extra keys "address", "lat" and "lon" must match the ones read in getData.
     */
    public static void start(Context context, String address, double latitude, double longitude) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.qr_code_title));
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mAddress = getIntent().getStringExtra("address");
        // Missing coordinates default to 0, which then goes into the request as "0.0".
        mLat = getIntent().getDoubleExtra("lat",0);
        mLng = getIntent().getDoubleExtra("lon",0);
    }

    @Override
    protected void onStart() {
        // Restarts the camera and the scan frame each time the screen becomes visible, pairing
        // with stopCamera in onStop.
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending restart first, so runnable never calls startSpot on a view that has
        // been destroyed.
        handler.removeCallbacks(runnable);
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_qr_code;
    }

    // 上車請求
    public void getHingeListByHttp(String carNO) {
        // Both the success and the error listener dismiss this dialog.
        showLoadDialog();

        // A TreeMap iterates its parameters in ascending key order.
        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());
        // The phone is the area code and the number joined with no separator.
        map.put("phone", UserInfo.getInstance(this).getPhoneAreaCode() + UserInfo.getInstance(this).getPhone());
        try {
            // If encoding threw, carno would be left out of the map; UTF-8 is a charset every Java
            // platform must support.
            map.put("carno", URLEncoder.encode(carNO, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("latitude", String.valueOf(mLat));
        map.put("longitude", String.valueOf(mLng));
        map.put("language", Tools.getLanguageByNormal());

        String uRl = Api.getTipInfo(Constant.searchARCode, map);
        XLog.e("扫码上车。uRl：" + Constant.HOST + Constant.searchARCode);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(uRl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("扫码上车。 " + s);
                DriverDetailsModel model = PullParse.getXmlObject(s, DriverDetailsModel.class);
                PullParse.getXmlList(s, EvaluationLableModel.class, "evaluationLable");
                // A null model means the body could not be parsed; result 0 means the car was
                // accepted.
                if (model != null) {
                    if (model.result == 0) {
                        // mCarNO was set by onScanQRCodeSuccess before the request was sent and is
                        // handed on to the next screen.
                        model.setCarNumber(mCarNO);
                        // The longitude is passed before the latitude here.
                        QRCheckTaxiActivity.start(QRCodeActivity.this, model, mAddress, mLng, mLat);
                        QRCodeActivity.this.finish();
                    } else {
                        // Shows the server's message, passed through isEmpty, then schedules
                        // scanning to resume.
                        NormalDialog.show(QRCodeActivity.this, R.mipmap.dialog_warning, "",
                                isEmpty(model.message), getString(R.string.dialog_know), null);
                        handler.postDelayed(runnable, 3000);
                    }
                } else {
                    showToast(getString(R.string.no_result));
                    handler.postDelayed(runnable, 3000);
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
                handler.postDelayed(runnable, 3000);
            }
        }, null);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stays true unless a non-empty car number is found.
        boolean qrIsError = true;
        // Example: for "...app=macauTaxiCall&carNum=M123&k=v", splitting on "carNum=" leaves
        // "M123&k=v" in rs[1], and splitting that on "&" gives "M123". Text ending in "carNum="
        // yields a single piece, because split drops trailing empty strings. "carNum=&k=v" gives
        // an empty crs[0]. Both count as errors.
        if (!TextUtils.isEmpty(result)&&result.contains("app=macauTaxiCall")&&result.contains("carNum=")) {
           String rs[] = result.split("carNum=");
            if (rs!=null&&rs.length>1) {
               String crs[] = rs[1].split("&");
                if (crs!=null&&crs.length>0) {
                    if (!TextUtils.isEmpty(crs[0])) {
                        mCarNO = crs[0];
                        qrIsError = false;
                    }
                }
            }
            if (qrIsError) {
                // 请检查二维码是否完整
                NormalDialog.show(QRCodeActivity.this, R.mipmap.dialog_warning, "",
                        getString(R.string.qr_code_text_error), getString(R.string.dialog_know), null);
                handler.postDelayed(runnable, 3000);
            } else {
                //请求
                getHingeListByHttp(mCarNO);
            }
        } else {
            // Text missing either marker is rejected with the same dialog and retry.
            NormalDialog.show(QRCodeActivity.this, R.mipmap.dialog_warning, "",
                    getString(R.string.qr_code_text_error), getString(R.string.dialog_know), null);
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("TAG", "打开相机出错");
        // Unlike scan and request failures, scanning is not rescheduled here.
        NormalDialog.show(this, R.mipmap.dialog_warning, "", getString(R.string.qr_code_text_open_camera_error),
                getString(R.string.dialog_know), null);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
}
