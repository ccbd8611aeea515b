/**
 * Stand-in for the BOC aggregated pay SDK's BocAasPayManager (com.ixmeto.sdk, not served; plain
 * billing stand-in). It keeps what the app registers (the aggregator's address, the BOC Pay, TFB
 * and WeChat app ids, the result callback) and talks to no one: no aggregator, no pay app. Every
 * payment entry (pay, the pay view, and the result screens BocPayEntryActivity and
 * TFBPayEntrtyActivity) answers unpaid through the BocAasHandleUrl callback, a little later on the
 * main thread, as the real result would come back: {"payType":"...","status":"UNPAID"}.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class BocAasPayManager {

    private static BocAasPayManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String environment;
    private String bocPayAppId;
    private String tfbPayAppId;
    private boolean tfbDebug;
    private String wechatAppId;
    private BocAasCallBack callBack;

    private BocAasPayManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BocAasPayManager getInstence(Context context) {
        if (instance == null) {
            instance = new BocAasPayManager(context);
        }
        return instance;
    }

    /** The aggregator's address (kept; nothing is sent to it). */
    public void setEnvironment(String url) {
        environment = url;
    }

    public void registerBocPay(Context context, String appId) {
        bocPayAppId = appId;
    }

    public void registerTFBPay(Context context, String appId, boolean debug) {
        tfbPayAppId = appId;
        tfbDebug = debug;
    }

    public void registerWechatPay(String appId) {
        wechatAppId = appId;
    }

    /** Where the outcome of every payment goes. */
    public void BocAasHandleUrl(BocAasCallBack callBack) {
        this.callBack = callBack;
    }

    /** Pays an order with the given method: nothing is paid here. */
    public void pay(Activity activity, String type, String payOrderString) {
        answerUnpaid(type);
    }

    /** The aggregator's method picker for a pay token: it cannot reach the aggregator, so unpaid. */
    public void showPayView(Activity activity, String payToken, String publicKey, String payMethods,
                            String merchantMarketInformation, String language) {
        answerUnpaid("");
    }

    /** Closes the method picker: the payment stays unpaid. */
    public void dismissPayView() {
        answerUnpaid("");
    }

    /** The outcome a result screen (BOC Pay or TFB coming back) hands over: unpaid. */
    void answerUnpaid(final String payType) {
        final BocAasCallBack target = callBack;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject message = new JSONObject();
                try {
                    message.put("payType", payType == null ? "" : payType);
                    message.put("status", "UNPAID");
                } catch (JSONException e) {
                    // both values are plain strings
                }
                target.callback(message.toString());
            }
        });
    }
}
