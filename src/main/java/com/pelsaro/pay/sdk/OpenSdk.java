/*
 * Runs one order flow. newPayAll posts to the server through MyHttpClient.postOpen, reads
 * data.pay_channel_type and data.pay_info, and on the main thread hands pay_info to the Macau Pay,
 * Alipay or WeChat Pay path. For Macau Pay, mPayNew chooses between a deep-link launch whose
 * result comes back as a broadcast caught by PayResultReceiver, a service bind through
 * BineConnection, or an H5 popup when the app is not installed. Results reach the
 * OpenSdkInterfaces callback through MPayInterfaces, AliPayInterfaces or OpenSDKInterfaces,
 * depending on the channel and on where a failure happened. Static setters write the environment,
 * the WeChat app id and the MPay app id into MyHttpClient and ConstantBase, which every call
 * shares.
 */
package com.pelsaro.pay.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.base.activity.NewH5PopupWindow;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;
import com.pelsaro.pay.sdk.server.BineConnection;
import com.pelsaro.pay.sdk.server.WeChatPayResultReceiver;
import com.pelsaro.pay.sdk.util.Logger;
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

public class OpenSdk {

    // 內測環境
    public static final int Environment_SIT = 1;
    // 集成測試環境
    public static final int Environment_UAT = 2;
    // 生產環境
    public static final int Environment_PRD = 0;

    /**
     * This is the broadcast action that the Macau Pay app result is matched against, both in the
     * shared filter and again inside PayResultReceiver.
     */
    private static final String action_receiver_pay_result = "com.macaupass.rechargeEasy.pay.result";
    private static IntentFilter intentFilter = null;

    static {
        // The filter is built once and reused by every payWork registration.
        intentFilter = new IntentFilter(action_receiver_pay_result);
    }

    /**
     * <p>Open API Macau Pay SDK </p>
     *
     * @param mContext Activity context
     * @param payInfo  Open source api return date, payInfo variable
     * @param mpsi     pasy result interface return
     */
    private static synchronized void mPay(final Activity mContext, final String payInfo, final OpenSdkInterfaces mpsi) {
        // Unlike MacauPaySdk.macauPay, no static bind flag guards this path, so each call creates
        // and binds its own connection.
        if (Str2Hex.isAppInstalled(mContext, ConstantBase.getMPayPackageName())) { /* Check if Macau Pay app is installed */
            final BineConnection bc = new BineConnection(mContext, payInfo);
            bc.setHandler(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // It unbinds first and then parses the reply. If Gson throws or returns null,
                    // a PayResult with status 5000 is used instead, so MPayInterfaces never
                    // receives null.
                    mContext.unbindService(bc);
                    Logger.d("jsonData====" + message.obj.toString());
                    PayResult payResult = null;
                    try{
                        payResult = new Gson().fromJson(message.obj.toString(), PayResult.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (payResult == null) {
                        payResult = new PayResult();
                        payResult.setResultStatus("5000");
                    }
                    mpsi.MPayInterfaces(payResult);
                    return false;
                }
            }));
            // The bind result is kept locally, and a refused bind falls back to the web popup.
            boolean isBindState = Str2Hex.bindService(mContext, bc);
            if (!isBindState) {
                mContext.unbindService(bc);
                startWeb(mContext, payInfo, mpsi);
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
     */
    private static void startWeb(final Activity mContext, String payInfo, OpenSdkInterfaces interfaces) {
        NewH5PopupWindow h5popupWindow = new NewH5PopupWindow(mContext, payInfo, interfaces);
        // The popup is centered over the activity's decor view. On dismiss, the window alpha is
        // reset to 1 so the activity is fully opaque again.
        h5popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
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
     * Open WeChat pay sdk
     * </p>
     *
     * @param activity activity object
     * @param payInfo  string to convert to json
     * @param miface   pay result interface
     */
    private static synchronized void weChatPay(final Activity activity, final String payInfo, final OpenSdkInterfaces miface) {
        IWXAPI api;
        PayReq request;
        try {
            // Each order's appid overwrites ConstantBase.WeChatAppId before the API is created, so
            // any value set by initWeChatData is replaced and later readers see this order's
            // appid.
            JSONObject jsonData = new JSONObject(payInfo);
            ConstantBase.WeChatAppId = jsonData.getString("appid");
            api = WXAPIFactory.createWXAPI(activity, ConstantBase.WeChatAppId);
            request = new PayReq();
            request.appId = jsonData.getString("appid");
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
            Logger.d("action===" + ConstantBase.Action_WechatPayResp);
            // The result receiver is registered only after sendReq succeeds. A new one is
            // registered on each call and passes the WeChat result to miface.
            WeChatPayResultReceiver weChatPayResultReceiver = new WeChatPayResultReceiver(activity, miface);
            IntentFilter intentFilter = new IntentFilter(ConstantBase.Action_WechatPayResp);
            activity.registerReceiver(weChatPayResultReceiver, intentFilter);
        } catch (Exception e) {
            // A missing key or bad JSON in pay_info skips sending and registration, and reports
            // status 5000 with the payment-error message through OpenSDKInterfaces.
            e.printStackTrace();
            PayResult payResult = new PayResult();
            payResult.setResultStatus("5000");
            payResult.setResult("支付異常");
            miface.OpenSDKInterfaces(payResult);
        }

    }

    /**
     * <p>
     * Open AliPay sdk
     * </p>
     *
     * @param mContext Activity context
     * @param url      Open source api return date, url variable
     * @param mpsi     pasy result interface return
     */
    private static synchronized void aliPay(final Activity mContext, final String url, final OpenSdkInterfaces mpsi) {
        // One PayResult is shared by the callback branches, and only one of them runs per request.
        final PayResult payResult = new PayResult();
        try {
            // The callbacks may run off the main thread, so each outcome is posted to a
            // main-looper Handler before AliPayInterfaces is called.
            MyHttpClient.post(url, new Callback() {
                Handler mainHandler = new Handler(mContext.getMainLooper());

                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            payResult.setResultStatus("6002");
                            payResult.setResult("網絡異常，請檢查網絡");
                            mpsi.AliPayInterfaces(payResult);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only an HTTP 200 body is parsed. Other statuses close the response and
                        // report 6002 with the network-error message.
                        if (response.code() == 200) {
                            final String resultStr = response.body().string();
                            final JSONObject json = new JSONObject(resultStr);
                            // respCode "0000" keeps only the query of Data.url as the Alipay order
                            // string. A url with query x=1 gives alipayUrl "x=1", and a url with
                            // no query gives null.
                            if (json.optString("respCode").equals("0000")) {
                                URL urlPath = new URL(json.getJSONObject("Data").optString("url"));
                                final String alipayUrl = urlPath.getQuery();
                                Logger.d("alipayUrl==========" + alipayUrl);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        aliPayOrder(mContext,alipayUrl,mpsi);
                                    }
                                });
                            } else {
                                // Any other respCode is reported as status 6004, with the respCode
                                // as the result text.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        payResult.setResultStatus("6004");
                                        payResult.setResult(json.optString("respCode"));
                                        mpsi.AliPayInterfaces(payResult);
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
                                    mpsi.AliPayInterfaces(payResult);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // Read, JSON or URL errors are reported as 6004 with the unknown-result
                        // message.
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                payResult.setResultStatus("6004");
                                payResult.setResult("支付结果未知");
                                mpsi.AliPayInterfaces(payResult);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while starting the request are reported like a network failure.
            new Handler(mContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    payResult.setResultStatus("6002");
                    payResult.setResult("網絡異常，請檢查網絡");
                    mpsi.AliPayInterfaces(payResult);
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
    private static void aliPayOrder(final Activity mContext, final String alipayUrl, final OpenSdkInterfaces mpsi) {
        Logger.d(alipayUrl);
        // The Handler uses the caller's looper. newPayAll calls aliPayOrder from a main-looper
        // runnable, so handleMessage runs on the main thread.
        final Handler mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                Logger.d("alipay====" + message.obj.toString());
                // message.obj is the raw string returned by PayTask.pay. The PayResult(String)
                // constructor parses it, and the memo becomes the result text.
                PayResult payResult = new PayResult((String) message.obj);
                payResult.setResult(payResult.getMemo());
                Handler mainHandler = new Handler(mContext.getMainLooper());
                final PayResult finalPayResult = payResult;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mpsi.AliPayInterfaces(finalPayResult);
                    }
                });
                return false;
            }
        });

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay returns, which is why it runs on a separate
                // thread. The true argument asks for Alipay's loading UI.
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
        // The type is passed straight to MyHttpClient.setProduct. The Environment_* constants
        // above are the values meant for it.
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
        // This sets the process-wide WeChat app id. weChatPay in this class overwrites it with
        // each order's appid.
        ConstantBase.WeChatAppId = appId;
    }

    /**
     * 設置MPay應用的id
     *
     * @param id
     */
    public static void setMPayAppId(int id) {
        // The stored id decides the package name from getMPayPackageName, which every
        // installed-app check, version check and launch decision here uses.
        ConstantBase.setMPayPackageName(id);
    }


    /**
     * 支持新的支付
     *
     * @param mContext 传递context
     * @param payInfo  string to convert to json
     * @param mpsi     pasy result  return
     */

    private static void mPayNew(final Activity mContext, final String payInfo, final OpenSdkInterfaces mpsi) {
        // There are three routes. A missing app opens the web popup. An installed app is routed by
        // version.
        if (Str2Hex.isAppInstalled(mContext, ConstantBase.getMPayPackageName())) {
            // The value returned by Str2Hex.getVersion picks the route. A value of 86 or more, for
            // example 90, uses the deep link in payWork, while 85 falls back to the service bind
            // in mPay.
            if (Str2Hex.getVersion(mContext, ConstantBase.getMPayPackageName()) >= 86) {
                payWork(mContext, payInfo, mpsi);
            } else
            {
                mPay(mContext, payInfo, mpsi);
            }
        } else {
            // Failures while building or showing the popup are reported as status 5000 through
            // OpenSDKInterfaces.
            try {
                startWeb(mContext, payInfo, mpsi);
            } catch (Exception e) {
                e.printStackTrace();
                PayResult payResult = new PayResult();
                payResult.setResultStatus("5000");
                payResult.setResult("支付異常");
                mpsi.OpenSDKInterfaces(payResult);
            }

        }
    }

    /**
     * 支持新的支付
     *
     * @param mContext 传递context
     * @param payInfo  string to convert to json
     * @param mpsi     pasy result  return
     */
    private static void payWork(final Activity mContext, final String payInfo, final OpenSdkInterfaces mpsi) {
        // The view intent opens the Macau Pay app's deep link and passes payInfo and isSDK=true as
        // extras.
        Uri payUri = Uri.parse("mpay://mpayclient/?startPay");
        Intent intent = new Intent(Intent.ACTION_VIEW, payUri);
        intent.putExtra("payInfo", payInfo);
        intent.putExtra("isSDK", true);
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // activity result comes back. The outcome arrives only as a broadcast.
        mContext.startActivityForResult(intent, -1);
        PayResultReceiver payResultReceiver = new PayResultReceiver(mpsi, mContext);
        // A new receiver is registered for each launch, using the shared filter for the Macau Pay
        // result action.
        mContext.registerReceiver(payResultReceiver, intentFilter);
    }


    /**
     * This receiver is one-shot: it handles a single Macau Pay result broadcast and then
     * unregisters itself.
     */
    private static class PayResultReceiver extends BroadcastReceiver {

        private OpenSdkInterfaces openSdkInterfaces;
        private Activity activity;

        public PayResultReceiver(OpenSdkInterfaces openSdkInterfaces, Activity activity) {
            this.openSdkInterfaces = openSdkInterfaces;
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // The callback is posted to the activity's main looper, so OpenSdkInterfaces always
            // runs on the main thread.
            Handler mainHandler = new Handler(activity.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (intent.getAction().equalsIgnoreCase(action_receiver_pay_result)) {
                        PayResult payResult = new PayResult();
                        try {
                            // The code and result extras become the status and the result text. A
                            // missing extra leaves that field null.
                            payResult.setResultStatus(intent.getStringExtra("code"));
                            payResult.setResult(intent.getStringExtra("result"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        openSdkInterfaces.MPayInterfaces(payResult);
                    }
                }
            });
            // Unregistering right after posting limits each receiver to one broadcast. The posted
            // runnable still runs because it holds the intent.
            activity.unregisterReceiver(this);
        }
    }

    /**
     * 下單后按返回的支付方式調用對應的支付
     *
     * @param mContext
     * @param url
     * @param mpsi
     */

    public static void newPayAll(final Activity mContext, final String url, final OpenSdkInterfaces mpsi) {
        // Each call uses its own callback object, so its Handler and PayResult belong to this
        // request only.
        MyHttpClient.postOpen(url, new Callback() {
            Handler mainHandler = new Handler(mContext.getMainLooper());
            final PayResult payResult = new PayResult();

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResult.setResultStatus("6002");
                        payResult.setResult("網絡異常，請檢查網絡");
                        mpsi.OpenSDKInterfaces(payResult);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        final String resultStr = response.body().string();
                        final JSONObject json = new JSONObject(resultStr);
                        // The response must hold data.result_code, data.result_msg and a top-level
                        // is_success. A missing one throws, and the catch below reports it as
                        // 5000.
                        String result_code = json.getJSONObject("data").getString("result_code");
                        final String result_msg = json.getJSONObject("data").getString("result_msg");
                        String isSuccess = json.getString("is_success");
                        // Both conditions must hold. For example, result_code "0000" with
                        // is_success "F" goes to the else branch, which reports status "0000" with
                        // result_msg.
                        if (result_code.equals("0000") && isSuccess.equals("T")) {
                            //判斷是什麼支付，然后調用對應的支付
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The channel names are compared exactly and are
                                        // case-sensitive. "alipay" passes pay_info straight to
                                        // aliPayOrder as the order string, without aliPay's extra
                                        // HTTP step.
                                        String pay_channel_type = json.getJSONObject("data").getString("pay_channel_type");
                                        String pay_info = json.getJSONObject("data").getString("pay_info");
                                        if (pay_channel_type.equals("mpay")) {
                                            mPayNew(mContext, pay_info, mpsi);
                                        } else if (pay_channel_type.equals("alipay")) {
                                            aliPayOrder(mContext, pay_info, mpsi);
                                        } else if (pay_channel_type.equals("wechat")) {
                                            weChatPay(mContext, pay_info, mpsi);
                                        } else {
                                            // An unknown channel is reported as status 5001 with
                                            // the wrong-payment-method message.
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    payResult.setResultStatus("5001");
                                                    payResult.setResult("付款方式錯誤");
                                                    mpsi.OpenSDKInterfaces(payResult);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // A missing pay_channel_type or pay_info, or any exception
                                        // thrown while starting a channel, is reported as 5000.
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                payResult.setResultStatus("5000");
                                                payResult.setResult("支付異常");
                                                mpsi.OpenSDKInterfaces(payResult);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    payResult.setResultStatus(result_code);
                                    payResult.setResult(result_msg);
                                    mpsi.OpenSDKInterfaces(payResult);
                                }
                            });
                        }
                    } else {
                        // A non-200 response is closed and reported as 6002 with the network-error
                        // message.
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                payResult.setResultStatus("6002");
                                payResult.setResult("網絡異常，請檢查網絡");
                                mpsi.OpenSDKInterfaces(payResult);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors here are reported as 5000 through OpenSDKInterfaces, where
                    // aliPay reports its parse errors as 6004.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            payResult.setResultStatus("5000");
                            payResult.setResult("支付異常");
                            mpsi.OpenSDKInterfaces(payResult);
                        }
                    });

                }

            }
        });
    }


}
