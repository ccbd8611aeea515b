/*
 * Sets up two payment SDKs when the uni-app application or one of its subprocesses is created. The
 * SDKs' asynchronous answers are turned into ResultBean events on RxBus. Each event carries a type
 * tag, "ICBCResponse" or "BocAasHandleUrl", so a subscriber such as PayModule.initPay can tell the
 * sources apart. The static bocAasPayManager is shared with PayModule, which calls pay,
 * showPayView and dismissPayView on it directly.
 */
package io.dcloud.uniplugin;

import android.app.Application;
import android.util.Log;

import com.ixmeto.sdk.BocAasCallBack;
import com.ixmeto.sdk.BocAasPayManager;
import com.google.gson.JsonObject;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class PayAppProxy implements UniAppHookProxy {
    /**
     * This field is assigned only in initBoc and stays null until a create hook has run.
     * PayModule's openPay, showPayView and dismissPayView dereference it without a check.
     */
    public static BocAasPayManager bocAasPayManager ;
    @Override
    public void onSubProcessCreate(Application application) {
        // Both hooks run the full setup, so each process reported to the hook registers its own
        // listeners and SDK state.
        initBoc(application);
    }
    @Override
    public void onCreate(Application application) {
        initBoc(application);
    }


    private void initBoc(Application application) {
        //工行//
        ICBCPayHelper.init(application, true);
        ICBCPayHelper.setEnvironmentInit(2, application, true);
        ICBCPayHelper.epayToOpenPinningCheck(true);

        // The listener puts code, value and msg into one JSON string because ResultBean has a
        // single result field. For example, status(1, "a", "b") posts the result
        // {"code":1,"value":"a","msg":"b"}.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int code, String value, String msg) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("code",code);
                jsonObject.addProperty("value",value);
                jsonObject.addProperty("msg",msg);

                ResultBean resultBean = new ResultBean();
                resultBean.setResult(jsonObject.toString());
                resultBean.setType("ICBCResponse");
                RxBus.getInstance().post(resultBean);
            }
        });

        // The configuration calls below all act on the instance returned here, and that same
        // instance is stored for PayModule.
        bocAasPayManager = BocAasPayManager.getInstence(application);
        bocAasPayManager.setEnvironment("https://aas.bocmacau.com/w/");
        //APPID---PDS
         bocAasPayManager.registerBocPay(application.getApplicationContext(),"YOUR_BOC_PAY_APP_ID");
        //APPID---TFB
        bocAasPayManager.registerTFBPay(application.getApplicationContext(),"YOUR_TFB_APP_ID", false);
        // WxAppid
        bocAasPayManager.registerWechatPay("YOUR_WECHAT_APP_ID");

        // Each message from this callback is posted unchanged as the result of a "BocAasHandleUrl"
        // event and is also written to the warning log.
        bocAasPayManager.BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String message) {
                ResultBean resultBean = new ResultBean();
                resultBean.setType("BocAasHandleUrl");
                resultBean.setResult(message);
                RxBus.getInstance().post(resultBean);
                Log.w("ceshi","PayAppProxy返回接口："+message);
            }
        });
    }
}
