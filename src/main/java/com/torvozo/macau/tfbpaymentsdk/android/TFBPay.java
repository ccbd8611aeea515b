/*
 * Singleton that hands payment and contract-signing requests to a separate app through an activity
 * intent, and reads the results that app returns in an Activity's intent. init must run first,
 * because both send methods answer ERROR_NO_INIT while the context or app ID is unset. Each send
 * checks initialization, request fields and installation in that order, then puts the request as a
 * JSON string extra on an intent with the current action, limited to the target package. SUCCESS
 * means the activity was started; the outcome is read later with getPayResult or
 * getContractResult.
 */
package com.torvozo.macau.tfbpaymentsdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvozo.macau.tfbpaymentsdk.constant.RejectCode;
import com.torvozo.macau.tfbpaymentsdk.constant.TFBConstant;
import com.torvozo.macau.tfbpaymentsdk.model.ContractReq;
import com.torvozo.macau.tfbpaymentsdk.model.ContractResp;
import com.torvozo.macau.tfbpaymentsdk.model.PayReq;
import com.torvozo.macau.tfbpaymentsdk.model.PayResp;
import com.torvozo.macau.tfbpaymentsdk.util.AppUtil;
import com.torvozo.macau.tfbpaymentsdk.util.LogUtil;

import org.json.JSONObject;

public class TFBPay {


    public Context appContext;
    public String appId;
    public String action = TFBConstant.RELEASE_TFB_PAY_ACTION;
    public static TFBPay instance;


    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static TFBPay getInstance() {
        if (instance == null) {
            synchronized (TFBPay.class) {
                if (instance == null) {
                    instance = new TFBPay();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化TFBPay
     * @param context Context对象
     * @param appId 应用ID
     */
    public void init(Context context, String appId) {
        this.appContext = context.getApplicationContext();
        // Surrounding whitespace is dropped, so " abc " becomes "abc" and a blank ID becomes
        // empty, which the send methods reject as ERROR_NO_INIT; null stays null.
        this.appId = appId == null ? null : appId.trim();
    }


    public void sendContract(ContractReq req, ISendPayCallBack callBack) {
        // Checks run in this order, so an uninitialized SDK reports ERROR_NO_INIT even when the
        // request is also invalid.
        if (appContext == null || TextUtils.isEmpty(appId)) {
            callBack.onResult(RejectCode.ERROR_NO_INIT);
            return;
        }
        if (req == null || !req.checkArgs()) {
            callBack.onResult(RejectCode.ERROR_ORDER_PARAMETER);
            return;
        }
        if (AppUtil.getAppPkgInfo(appContext, TFBConstant.TFB_PKG_NAME) == null) {
            callBack.onResult(RejectCode.ERROR_NO_INSTALLATION);
            return;
        }
        try {
            // Uses the same action field as sendPay, with payType APPCONTRACT and the pre-contract
            // ID in place of the prepay ID.
            Intent intent = new Intent();//创建Intent对象
            intent.setAction(action);
            // setPackage limits intent resolution to the target app's package.
            intent.setPackage(TFBConstant.TFB_PKG_NAME);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payType", "APPCONTRACT");//支付类型：App签约
            jsonObject.put("appType", "A");//A：android
            jsonObject.put("appId", appId);//应用ID
            jsonObject.put("packageName", appContext.getPackageName());//应用包名

            jsonObject.put("appSha256", AppUtil.getSHA256Sign(appContext));//应用签名的SHA256
            jsonObject.put("preContractId", req.getPreContractId());//预签约ID
            jsonObject.put("sign", req.getSign());//签名字符串
            intent.putExtra("IN_APP_PAY_DATA", jsonObject.toString());
            // NEW_TASK is needed because the start comes from the application context; CLEAR_TOP
            // closes activities above an existing instance of the target activity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appContext.startActivity(intent);
            callBack.onResult(RejectCode.SUCCESS);
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when no activity in the package
            // answers the action, or a JSONException, is reported as ERROR_VERSION_LOW.
            callBack.onResult(RejectCode.ERROR_VERSION_LOW);
        }
    }

    /**
     * 支付请求
     */
    public void sendPay(PayReq req, ISendPayCallBack callBack) {
        if (appContext == null || TextUtils.isEmpty(appId)) {
            callBack.onResult(RejectCode.ERROR_NO_INIT);
            return;
        }
        if (req == null || !req.checkArgs()) {
            callBack.onResult(RejectCode.ERROR_ORDER_PARAMETER);
            return;
        }
        if (AppUtil.getAppPkgInfo(appContext, TFBConstant.TFB_PKG_NAME) == null) {
            callBack.onResult(RejectCode.ERROR_NO_INSTALLATION);
            return;
        }
        try {
            Intent intent = new Intent();//创建Intent对象
            intent.setAction(action);
            intent.setPackage(TFBConstant.TFB_PKG_NAME);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payType", "APP");//支付类型：App支付
            jsonObject.put("appType", "A");//A：android
            jsonObject.put("appId", appId);//应用ID
            jsonObject.put("packageName", appContext.getPackageName());//应用包名

            jsonObject.put("appSha256", AppUtil.getSHA256Sign(appContext));//应用签名的SHA256
            jsonObject.put("prepayId", req.getPrepayId());//预支付ID
            jsonObject.put("sign", req.getSign());//签名字符串
            intent.putExtra("IN_APP_PAY_DATA", jsonObject.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            appContext.startActivity(intent);
            callBack.onResult(RejectCode.SUCCESS);
        } catch (Exception e) {

            callBack.onResult(RejectCode.ERROR_VERSION_LOW);
        }
    }

    /**
     * 获取签约结果
     * @param activity 当前Activity
     */
    public ContractResp getContractResult(Activity activity) {
        String preContractId = activity.getIntent().getStringExtra("preContractId");
        // -999 marks a missing errorCode extra; the result is null unless the ID is non-empty and
        // the code present, so an intent carrying only preContractId gives null, and a real code
        // of -999 would also read as missing.
        int errorCode = activity.getIntent().getIntExtra("errorCode", -999);
        if (!TextUtils.isEmpty(preContractId) && errorCode != -999) {
            // errorStr is not read from the intent and stays null.
            ContractResp contractResp = new ContractResp();
            contractResp.setPreContractId(preContractId);
            contractResp.setErrorCode(errorCode);
            return contractResp;
        }
        return null;
    }

    /**
     * 获取支付结果
     *
     * @param activity 当前Activity
     */
    public PayResp getPayResult(Activity activity) {
        String prepayId = activity.getIntent().getStringExtra("prepayId");
        // Same rule as getContractResult, keyed on prepayId.
        int errorCode = activity.getIntent().getIntExtra("errorCode", -999);
        if (!TextUtils.isEmpty(prepayId) && errorCode != -999) {
            PayResp payResp = new PayResp();
            payResp.setPrepayId(prepayId);
            payResp.setErrorCode(errorCode);
            return payResp;
        }
        return null;
    }

    /**
     * 是否开启调试
     */
    public void setDebug(boolean debug) {
        // Sends made after this call use the other action string; LogUtil receives the same flag.
        action = debug ? TFBConstant.DEBUG_TFB_PAY_ACTION : TFBConstant.RELEASE_TFB_PAY_ACTION;
        LogUtil.setDebug(debug);
    }
}
