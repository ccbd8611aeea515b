/**
 * Stand-in for the bank e-pay SDK's PayHelper, the start of a payment with the bank (not in the
 * tree; plain stand-in): no order is ever started, so there is no first response; an aggregated-
 * payment request fails at once (the wait ends and the failure is shown).
 */
package com.icbc.pay.function.pay;

import android.app.Activity;

import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.function.pay.bean.FirstResponseBean;

import org.json.JSONObject;

public class PayHelper {

    public static FirstResponseBean mFirstResponse;
    public static boolean isGetCoupon;

    public static void toAggregatedRequest(JSONObject request, Activity activity) {
        PromptManager.getInstance().dismissProgressDialog(activity);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(BaseLoader.NO_SERVICE_MSG);
        }
    }
}
