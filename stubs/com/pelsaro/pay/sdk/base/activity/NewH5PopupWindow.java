/**
 * Part of the MPay open SDK that the tree lacks (plain stand-in): the web cashier OpenSdk
 * opens when the MPay app is not installed. Its page lives on the MPay servers, to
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
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

public class NewH5PopupWindow extends PopupWindow {

    private final Activity activity;
    private final OpenSdkInterfaces interfaces;

    public NewH5PopupWindow(Activity activity, String payInfo, OpenSdkInterfaces interfaces) {
        super(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.interfaces = interfaces;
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
                interfaces.MPayInterfaces(payResult);
            }
        });
    }
}
