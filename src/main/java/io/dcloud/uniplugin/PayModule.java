/*
 * Exposes payment actions to the uni-app page as JS methods. initPay subscribes to RxBus
 * ResultBean events and relays each one to the page as a global "payResult" event. The other
 * methods start an SDK flow and then call back at once with {"code":"success"}. That answer only
 * means the SDK call returned; the real outcome arrives later through payResult. Methods that need
 * an Activity answer {"code":"error"} when the page context is not one.
 */
package io.dcloud.uniplugin;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pelsaro.pay.sdk.util.GsonUtils;
import com.torvozo.macau.tfbpaymentsdk.android.ISendPayCallBack;
import com.torvozo.macau.tfbpaymentsdk.android.TFBPay;
import com.torvozo.macau.tfbpaymentsdk.model.ContractReq;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayModule extends UniModule {

    /**
     * Holds the single live RxBus subscription. initPay replaces it, and onActivityDestroy
     * disposes it.
     */
    private ResourceSubscriber<ResultBean> paySubscriber;

    public void onActivityDestroy() {
        if (paySubscriber != null) {
            // Disposing the subscription stops onNext from firing events into a page that is gone.
            // Nulling the field lets a later initPay start fresh.
            paySubscriber.dispose();
            paySubscriber = null;
        }
    }


    @UniJSMethod(uiThread = true)
    public void initPay(JSONObject options,UniJSCallback callback){
        // Disposing the old subscriber first keeps just one subscriber alive, so calling initPay
        // twice does not deliver each event twice.
        if (paySubscriber != null) paySubscriber.dispose();
        paySubscriber = RxBus.getInstance().register(ResultBean.class)
                .subscribeWith(new ResourceSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean baseEvent) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("type",baseEvent.getType());
                        params.put("result",baseEvent.getResult());
                        // For example, a sendContract result of 0 reaches the page as {type:
                        // "sendContract", result: "0"}.
                        mUniSDKInstance.fireGlobalEventCallback("payResult", params);
                    }
                    // An error ends the subscription without any notice to the page. No further
                    // payResult events arrive until initPay is called again.
                    @Override
                    public void onError(Throwable t) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
        // Here "success" only confirms that the subscription was set up.
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    //圈存	ICBCParams
    @UniJSMethod(uiThread = true)
    public void singWithHold(JSONObject options,UniJSCallback callback) {
        // When the context is not an Activity, notActivity has already sent the error answer, so
        // returning here prevents a second callback.
        if (notActivity(callback)) return;
        // The pinning-check flag is set again before every withhold call, not only during the
        // PayAppProxy setup.
        ICBCPayHelper.epayToOpenPinningCheck(true);
        // fastjson's getString returns null for a missing key, and that null is passed to the SDK
        // as is.
        ICBCPayHelper.singWithHold((Activity) mWXSDKInstance.getContext(),options.getString("ICBCParams"));

        //回调返回参数
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    //绑卡
    @UniJSMethod(uiThread = true)
    public void bindICBC(JSONObject options,UniJSCallback callback) {
        if (notActivity(callback)) return;
        // Binding reads the "tokenParams" key, the same key that payMange uses.
        ICBCPayHelper.Bind((Activity) mWXSDKInstance.getContext(),options.getString("tokenParams"));

        //回调返回参数
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void payMange(JSONObject options,UniJSCallback callback) {
        if (notActivity(callback)) return;
        ICBCPayHelper.payMange((Activity) mWXSDKInstance.getContext(),options.getString("tokenParams"));
        //回调返回参数
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    // The ICBC SDK needs the page's Activity: any other context answers code "error".
    private boolean notActivity(UniJSCallback callback) {
        // A false result tells the caller to go on. A true result means the error answer has
        // already been sent.
        if (mWXSDKInstance.getContext() instanceof Activity) return false;
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "error");
            callback.invoke(data);
        }
        return true;
    }

    @UniJSMethod(uiThread = true)
    public void sendContract(JSONObject options, UniJSCallback callback) {

        // Unlike the ICBC methods, sendContract does not require an Activity context.
        ContractReq req = new ContractReq();
        req.setPreContractId(options.getString("preContractId"));
        req.setSign(options.getString("sign"));

        TFBPay.getInstance().sendContract(req, new ISendPayCallBack() {
            @Override
            public void onResult(int i) {
                ResultBean resultBean = new ResultBean();
                resultBean.setType("sendContract");
                // The int result is turned into text, so 0 becomes "0".
                resultBean.setResult(i+"");
                RxBus.getInstance().post(resultBean);
            }
        });

        //回调返回参数
        if (callback != null) {
            // This callback fires as soon as sendContract returns, which is normally before
            // onResult posts the outcome.
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }


    //发起支付
    @UniJSMethod(uiThread = true)
    public void openPay(JSONObject options, UniJSCallback callback) {
        // This is the same Activity test as in notActivity, written inline with its own error
        // branch.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            PayAppProxy.bocAasPayManager.pay((Activity) mWXSDKInstance.getContext(),options.getString("type"),options.getString("payOrderString"));
            //回调返回参数
            if (callback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "success");
                callback.invoke(data);
            }
        }else{
            //回调返回参数
            if (callback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "error");
                callback.invoke(data);
            }
        }
    }

    //唤醒支付界面
    @UniJSMethod(uiThread = true)
    public void showPayView(JSONObject options, UniJSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // The channel list is fixed, and its order is kept when GsonUtils.obj2Json turns it
            // into a string for the SDK.
            List<String> stringList = new ArrayList<>();
            stringList.add("BOCPAY");
            stringList.add("TAIFUNGPAY");
            PayAppProxy.bocAasPayManager.showPayView((Activity) mWXSDKInstance.getContext(),
                    options.getString("payToken"),
                    options.getString("publicKey"),
                    GsonUtils.obj2Json(stringList),
                    options.getString("merchantMarketInformation"),
                    options.getString("language"));

            //回调返回参数
            if (callback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "success");
                callback.invoke(data);
            }
        }else{
            //回调返回参数
            if (callback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "error");
                callback.invoke(data);
            }
        }

    }


    //关闭支付界面
    @UniJSMethod(uiThread = true)
    public void dismissPayView(JSONObject options, UniJSCallback callback) {
        // There is no context check here, so this method always answers success once
        // dismissPayView returns.
        PayAppProxy.bocAasPayManager.dismissPayView();
        //回调返回参数
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

}
