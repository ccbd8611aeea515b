/*
 * Starts a payment through Macau Pay, WeChat Pay or Alipay and reports the outcome to a
 * MacauPaySdkInterfaces callback supplied by the caller. Macau Pay tries to bind a service in the
 * installed Macau Pay app through BineConnection, and opens an H5 popup page when the app is
 * missing or the bind is refused. WeChat Pay builds a PayReq from a JSON string and waits for a
 * result broadcast. Alipay first posts to a server URL, keeps the query of the returned URL as the
 * order string, and then runs PayTask on a worker thread. The WeChat app id and the server
 * environment are process-wide settings, changed through initWeChatData and setEnvironmentType.
 */
package com.pelsaro.pay.sdk;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.H5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.server.BineConnection;
import com.pelsaro.pay.sdk.server.WeChatPayResultReceiver;
import com.pelsaro.pay.sdk.util.MyHttpClient;
import com.pelsaro.pay.sdk.util.Str2Hex;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

@Deprecated
public class MacauPaySdk {

    /**
     * <p>
     * Macau Pay interface
     * </p>
     *
     * @param mContext    context
     * @param payInfo     data variable
     * @param mpsi        interface rewrite method call
     */
    public static synchronized void macauPay(final Activity mContext, final String payInfo, final MacauPaySdkInterfaces mpsi) throws Exception {
        if (Str2Hex.isAppInstalled(mContext, ConstantBase.getMPayPackageName())) { /* Check if Macau Pay app is installed */
            // BineConnection.isBindState is static and shared by every call, so while one bind is
            // outstanding a second macauPay call does nothing and delivers no callback.
            if (!BineConnection.isBindState) {
                final BineConnection bc = new BineConnection(mContext, payInfo);
                // Handler(Callback) attaches to the looper of the calling thread, so macauPay must
                // be called from a thread that has a looper, normally the main thread.
                bc.setHandler(new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // This runs when BineConnection sends its result message. It unbinds, then
                        // clears the shared flag so a later macauPay call can bind again, then
                        // parses message.obj as JSON into a PayResult with Gson.
                        mContext.unbindService(bc);
                        BineConnection.isBindState = false;
                        mpsi.MPayInterfaces(new Gson().fromJson(message.obj.toString(), PayResult.class));
                        return false;
                    }
                }));
                // The flag is set from the bind result, so it stays true only while an accepted
                // bind is waiting for its reply.
                BineConnection.isBindState = Str2Hex.bindService(mContext, bc);
                // When the bind is refused, the flag is already false again and the flow falls
                // back to the web page.
                if (!BineConnection.isBindState) {
                    mContext.unbindService(bc);
                    startWeb(mContext, payInfo, mpsi);
                }
            }
        } else { /* Not installed Macau Pay */
            startWeb(mContext, payInfo, mpsi);
        }
    }

    /**
     * <p>Open the web page</p>
     *
     * @param mContext
     * @param payInfo
     * @param interfaces
     * @throws Exception
     */

    private static void startWeb(final Activity mContext, String payInfo, MacauPaySdkInterfaces interfaces) throws Exception {
        H5PopupWindow h5popupWindow = new H5PopupWindow(mContext, payInfo, interfaces);
        // The popup is centered over the activity's decor view, so it covers the whole window.
        h5popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // When the popup closes, the window alpha is put back to 1 (fully opaque), which undoes
        // any dimming set while the popup was showing.
        h5popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * <p>
     * WeChat pay sdk
     * </p>
     *
     * @param activity activity object
     * @param payInfo  string to convert to json
     * @param miface   pay result interface
     */
    public static synchronized void weChatPay(final Activity activity, final String payInfo, final MacauPaySdkInterfaces miface) {
        IWXAPI api;
        PayReq request;
        // The app id comes from ConstantBase.WeChatAppId, so initWeChatData should run before this
        // method.
        api = WXAPIFactory.createWXAPI(activity, ConstantBase.WeChatAppId);
        try {
            // payInfo must be a JSON object with partnerid, prepayid, noncestr, timestamp and
            // sign. getString throws for a missing key, the catch below only prints it, and then
            // nothing is sent and no callback fires.
            JSONObject jsonData = new JSONObject(payInfo);
            request = new PayReq();
            request.appId = ConstantBase.WeChatAppId;
            request.partnerId = jsonData.getString("partnerid");
            request.prepayId = jsonData.getString("prepayid");
            request.nonceStr = jsonData.getString("noncestr");
            request.timeStamp = jsonData.getString("timestamp");
            // The package value is the fixed literal that the WeChat open SDK expects for app
            // payments.
            request.packageValue = "Sign=WXPay";
            request.sign = jsonData.getString("sign");
            request.extData = ConstantBase.WeChatPayAuthenticationKey;
            api.sendReq(request);
            // The receiver is registered after sendReq and listens for
            // ConstantBase.Action_WechatPayResp. It is what eventually passes the WeChat result to
            // miface, and each call registers a new one.
            WeChatPayResultReceiver weChatPayResultReceiver = new WeChatPayResultReceiver(activity, miface);
            IntentFilter intentFilter = new IntentFilter(ConstantBase.Action_WechatPayResp);
            activity.registerReceiver(weChatPayResultReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * AliPay sdk
     * </p>
     *
     * @param mContext Activity context
     * @param url      Open source api return date, url variable
     * @param mpsi     pasy result interface return
     */
    public static synchronized void aliPay(final Activity mContext, final String url, final MacauPaySdkInterfaces mpsi) {
        // One PayResult is shared by all the callback branches below. Only one branch runs per
        // request, so they never overwrite each other.
        final PayResult payResult = new PayResult();
        try {
            // The OkHttp callbacks may run off the main thread, so every outcome is posted to a
            // main-looper Handler before mpsi is called.
            MyHttpClient.post(url, new Callback() {
                Handler mainHandler = new Handler(mContext.getMainLooper());

                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            payResult.setResultStatus("6002");
                            payResult.setResult("網絡異常，請檢查網絡");
                            mpsi.APayInterfaces(payResult);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only an HTTP 200 body is parsed. Any other status closes the response
                        // and is reported as 6002 with the network-error message, the same as a
                        // connection failure.
                        if (response.code() == 200) {
                            final String resultStr = response.body().string();
                            final JSONObject json = new JSONObject(resultStr);
                            // respCode "0000" takes the success path. Data.url is parsed and only
                            // its query part is kept as the Alipay order string: a url whose query
                            // is a=1&b=2 gives alipayUrl "a=1&b=2".
                            if (json.optString("respCode").equals("0000")) {
                                URL urlPath = new URL(json.getJSONObject("Data").optString("url"));
                                final String alipayUrl = urlPath.getQuery();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                      aliPayOrder(mContext,alipayUrl,mpsi);
                                    }
                                });
                            } else {
                                // Any other respCode is reported as status 6004, with the respCode
                                // itself as the result text.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult.setResultStatus("6004");
                                        payResult.setResult(json.optString("respCode"));
                                        mpsi.APayInterfaces(payResult);
                                    }
                                });
                            }
                        } else {
                            response.close();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    payResult.setResultStatus("6002");
                                    payResult.setResult("網絡異常，請檢查網絡");
                                    mpsi.APayInterfaces(payResult);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // Body read errors, bad JSON, a missing Data object or a malformed url
                        // land here and are reported as 6004 with the unknown-result message.
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                payResult.setResultStatus("6004");
                                payResult.setResult("支付结果未知");
                                mpsi.APayInterfaces(payResult);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while starting the request are reported the same way as a network
            // failure.
            new Handler(mContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    payResult.setResultStatus("6002");
                    payResult.setResult("網絡異常，請檢查網絡");
                    mpsi.APayInterfaces(payResult);
                }
            });
        }
    }

    /**
     * <p>
     * aliPaySdk
     * </p>
     *
     * @param mContext
     * @param alipayUrl
     * @param mpsi
     */
    public static void aliPayOrder(final Activity mContext, final String alipayUrl, final MacauPaySdkInterfaces mpsi) {
        // This Handler uses the caller's looper. When aliPayOrder is called from aliPay's
        // main-thread runnable, handleMessage runs on the main thread.
        final Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The raw PayTask result string is parsed by the PayResult(String) constructor,
                // and its memo is copied into the result text before delivery.
                PayResult payResult = new PayResult((String) message.obj);
                payResult.setResult(payResult.getMemo());
                Handler mainHandler = new Handler(mContext.getMainLooper());
                final PayResult finalPayResult = payResult;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mpsi.APayInterfaces(finalPayResult);
                    }
                });
                return false;
            }
        });


        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay finishes, so it runs on its own thread. The true
                // argument asks Alipay to show its loading UI.
                PayTask alipay = new PayTask(mContext);
                String result = alipay.pay(alipayUrl, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 設置三方修改地址
     */
    public static void setEnvironmentType(int type) {
        // The type is passed straight to MyHttpClient.setProduct. OpenSdk defines 0, 1 and 2 as
        // the accepted environment constants.
        MyHttpClient.setProduct(type);
    }

    /**
     * <p>
     * Initialize WeChat pay app id data
     * </p>
     *
     * @param appId appId
     */
    public static void initWeChatData(String appId) {
        // This overwrites the process-wide app id that weChatPay reads when it creates the WeChat
        // API and fills PayReq.appId.
        ConstantBase.WeChatAppId = appId;
    }
}
