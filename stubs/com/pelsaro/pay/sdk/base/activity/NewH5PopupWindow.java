/**
 * Part of the MPay open SDK that the tree lacks (plain stand-in): the web cashier OpenSdk
 * opens when the MPay app is not installed; it answers as the old SDK's H5PopupWindow does
 * (failed, 6002, through MPayInterfaces).
 */
package com.pelsaro.pay.sdk.base.activity;

import android.app.Activity;

import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

public class NewH5PopupWindow extends H5PopupWindow {

    public NewH5PopupWindow(Activity activity, String payInfo, OpenSdkInterfaces interfaces) {
        super(activity, interfaces::MPayInterfaces);
    }
}
