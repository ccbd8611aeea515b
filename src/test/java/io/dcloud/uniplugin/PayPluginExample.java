package io.dcloud.uniplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import cn.pelnovik.passager.AppTest;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import macao.taxi.passager.BocResultActivity;
import macao.taxi.passager.TFBPayResultActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the uni-app pay plug-in (README "The uni-app pay plug-in"), as the DCloud
 * runtime would play it under Robolectric: it runs the plug-in's hook, gives a PayModule a page
 * (first one shown in an Activity, then one with only the application's context), calls each JS
 * method by name with JSON options and prints what comes back through the callback and the
 * payResult events; in between, the pay apps open the app's result screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPluginExample extends AppTest {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PayAppProxy().onCreate(app);

        Activity activity = host.launch(Activity.class);
        PayModule page = module(activity, "page in an Activity");
        call(page, "initPay", "{}");
        call(page, "openPay", "{\"type\":\"BOCPAY\",\"payOrderString\":\"order=A1001&amount=35.00\"}");
        call(page, "showPayView", "{\"payToken\":\"T1001\",\"publicKey\":\"K\",\"merchantMarketInformation\":\"\",\"language\":\"zh_TW\"}");
        call(page, "dismissPayView", "{}");
        call(page, "sendContract", "{\"preContractId\":\"PC1001\",\"sign\":\"S\"}");
        for (String[] icbc : new String[][]{{"singWithHold", "ICBCParams"}, {"bindICBC", "tokenParams"}, {"payMange", "tokenParams"}}) {
            call(page, icbc[0], "{\"" + icbc[1] + "\":\"{}\"}");
            Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("    opens " + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
            // the bank SDK reports from its own (native) code, not here: play its report
            // "no withholding agreement signed" through the listener PayAppProxy installed
            icbcListener().status(0, "96513112", "");
            host.run(200);
        }

        // the BOC Pay and TFB apps hand a payment's outcome back through the app's result screens
        for (Class<? extends Activity> screen : new Class[]{BocResultActivity.class, TFBPayResultActivity.class}) {
            System.out.println("  the pay app opens " + screen.getSimpleName());
            host.launch(screen);
            host.run(200);
        }

        PayModule bare = module(app, "page with the application's context");
        for (String method : new String[]{"openPay", "showPayView", "singWithHold", "bindICBC", "payMange"}) {
            call(bare, method, "{}");
        }
    }

    private static PayModule module(Context context, final String name) {
        PayModule module = new PayModule();
        module.mUniSDKInstance = module.mWXSDKInstance = new AbsSDKInstance(context) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                System.out.println("    event " + eventName + " to the " + name + ": " + new JSONObject(params));
            }
        };
        System.out.println("PayModule for a " + name);
        return module;
    }

    /** What the runtime does for a JS call: the @UniJSMethod by that name, with the options and a callback. */
    private void call(PayModule module, String method, String options) throws Exception {
        System.out.println("  " + method + "(" + options + ")");
        UniJSCallback callback = data -> System.out.println("    callback " + data);
        PayModule.class.getMethod(method, JSONObject.class, UniJSCallback.class)
                .invoke(module, JSONObject.parseObject(options), callback);
        host.run(200);
    }

    private static IcbcPayListener icbcListener() throws Exception {
        Field f = ICBCPayHelper.class.getDeclaredField("sListener");
        f.setAccessible(true);
        return (IcbcPayListener) f.get(null);
    }
}
