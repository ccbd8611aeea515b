/*
 * Exercises PayModule as a page would, through an AbsSDKInstance that records each event's name,
 * type and result into events, while every callback reply goes into answers. page() always calls
 * initPay first, so answers.get(0) is its reply and each test reads its own method's reply at
 * index 1. With only the Application as context, openPay and singWithHold answer error and fire
 * nothing. With an Activity, the BOC, ICBC and TFB paths answer success and report later through
 * payResult. Both result screens relay an unpaid outcome.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.pelnovik.passager.AppTest;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import macao.taxi.passager.BocResultActivity;
import macao.taxi.passager.TFBPayResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The uni-app pay plug-in as a JS page uses it: the hook sets the SDKs up, initPay subscribes the
 * page to payResult, and each method answers through its callback, the outcome coming later as a
 * payResult event.
 */
@RunWith(RobolectricTestRunner.class)
public class PayModuleTest extends AppTest {

    /**
     * Both start empty in each test, since JUnit makes a new test instance per test method.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void hook() {
        // The ICBC test later reads the listener this hook installed, so it must run before every
        // test.
        new PayAppProxy().onCreate(RuntimeEnvironment.getApplication());
    }

    private PayModule page(Context context) {
        PayModule module = new PayModule();
        // Both SDK-instance fields point at the same object, so events land in the list whichever
        // one PayModule uses.
        module.mUniSDKInstance = module.mWXSDKInstance = new AbsSDKInstance(context) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                // Only type and result are kept, which is what the assertions compare; a missing
                // param prints as null.
                events.add(eventName + " " + params.get("type") + " " + params.get("result"));
            }
        };
        module.initPay(new JSONObject(), data -> answers.add("initPay " + data));
        return module;
    }

    @Test
    public void withoutAnActivityThePaymentsAnswerError() {
        PayModule module = page(RuntimeEnvironment.getApplication());
        module.openPay(JSONObject.parseObject("{\"type\":\"BOCPAY\",\"payOrderString\":\"o\"}"), data -> answers.add("" + data));
        module.singWithHold(JSONObject.parseObject("{\"ICBCParams\":\"{}\"}"), data -> answers.add("" + data));
        host.run(300);
        // initPay's success, then one error for each payment method, because the context is the
        // Application, not an Activity.
        assertEquals("[initPay {\"code\":\"success\"}, {\"code\":\"error\"}, {\"code\":\"error\"}]", answers.toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aBocPaymentStartsAndComesBackUnpaid() {
        PayModule module = page(host.launch(Activity.class));
        module.openPay(JSONObject.parseObject("{\"type\":\"BOCPAY\",\"payOrderString\":\"o\"}"), data -> answers.add("" + data));
        // The success reply arrives synchronously, before any queued work runs.
        assertEquals("{\"code\":\"success\"}", answers.get(1));
        module.initPay(new JSONObject(), data -> { }); // the page subscribes again: still one event
        host.run(300);
        // The BOC outcome arrives only after running queued work, as a single UNPAID event despite
        // the second subscription.
        assertEquals("[payResult BocAasHandleUrl {\"payType\":\"BOCPAY\",\"status\":\"UNPAID\"}]", events.toString());
    }

    @Test
    public void theBankSdksStatusReachesThePage() throws Exception {
        PayModule module = page(host.launch(Activity.class));
        module.bindICBC(JSONObject.parseObject("{\"tokenParams\":\"{}\"}"), data -> answers.add("" + data));
        assertEquals("{\"code\":\"success\"}", answers.get(1));
        // the bank SDK reports from its native code: play its report through the app's listener
        Field f = ICBCPayHelper.class.getDeclaredField("sListener");
        f.setAccessible(true);
        ((IcbcPayListener) f.get(null)).status(0, "96513111", "no card");
        assertEquals("[payResult ICBCResponse {\"code\":0,\"value\":\"96513111\",\"msg\":\"no card\"}]", events.toString());
    }

    @Test
    public void aTfbContractReportsTheLaunchCode() {
        PayModule module = page(host.launch(Activity.class));
        module.sendContract(JSONObject.parseObject("{\"preContractId\":\"PC1\",\"sign\":\"S\"}"), data -> answers.add("" + data));
        assertEquals("{\"code\":\"success\"}", answers.get(1));
        // the TFB app is not installed: RejectCode.ERROR_NO_INSTALLATION
        assertEquals("[payResult sendContract -3]", events.toString());
    }

    @Test
    public void thePayAppsResultScreensOpenAndAnswerUnpaid() throws Exception {
        page(host.launch(Activity.class));
        Context app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException when the screen is not declared in the
        // manifest, which fails the test.
        app.getPackageManager().getActivityInfo(new ComponentName(app, BocResultActivity.class), 0);
        // The BOC result screen finishes itself as soon as it is launched.
        assertTrue(host.launch(BocResultActivity.class).isFinishing());
        host.launch(TFBPayResultActivity.class);
        host.run(300);
        // One UNPAID result per screen, in launch order: BOC first, then TAIFUNGPAY.
        assertEquals("[payResult BocAasHandleUrl {\"payType\":\"BOCPAY\",\"status\":\"UNPAID\"}, "
                + "payResult BocAasHandleUrl {\"payType\":\"TAIFUNGPAY\",\"status\":\"UNPAID\"}]", events.toString());
    }
}
