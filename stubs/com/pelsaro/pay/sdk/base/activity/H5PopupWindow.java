/**
 * Part of the MPay open SDK that the tree lacks (plain stand-in): the web cashier the old
 * MacauPaySdk opens when the MPay app is not installed. Its page lives on the MPay servers, to
 * which nothing is sent here: once shown (the window behind dimmed; the caller brightens it again
 * on dismiss), it answers failed with a network error (6002) through MPayInterfaces and closes.
 */
package com.pelsaro.pay.sdk.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;

public class H5PopupWindow extends PopupWindow {

    /** Where the cashier's answer goes (the SDK's callback interface). */
    interface Answer {
        void to(PayResult payResult);
    }

    private final Activity activity;
    private final Answer answer;

    public H5PopupWindow(Activity activity, String payInfo, MacauPaySdkInterfaces interfaces) {
        this(activity, interfaces::MPayInterfaces);
    }

    H5PopupWindow(Activity activity, Answer answer) {
        super(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        parent.post(new Runnable() {
            @Override
            public void run() {
                PayResult payResult = new PayResult();
                payResult.setResultStatus("6002");
                payResult.setResult("網絡異常，請檢查網絡");
                dismiss();
                answer.to(payResult);
            }
        });
    }
}
