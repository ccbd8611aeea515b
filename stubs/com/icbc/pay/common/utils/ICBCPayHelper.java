/**
 * Stand-in for the bank e-pay SDK's ICBCPayHelper (the SDK's screens are not joined to the build
 * yet; plain stand-in): it keeps the environment, the response listener and the arguments of the
 * last call, opens no screen, contacts no bank and reports nothing, so nothing is ever paid or
 * signed through it.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.content.Context;

import com.icbc.pay.common.listener.IcbcPayListener;

public class ICBCPayHelper {

    public static Activity mActivity;
    private static int sEnvironment;
    private static Context sContext;
    private static boolean sDebug;
    private static IcbcPayListener sListener;
    private static String sParams;

    public static void setEnvironmentInit(int environment, Context context, boolean debug) {
        sEnvironment = environment;
        sContext = context;
        sDebug = debug;
    }

    public static void setResponseListener(IcbcPayListener listener) {
        sListener = listener;
    }

    /** Withholding-agreement signing; params is the JSON the app built. */
    public static void singWithHold(Activity activity, String params) {
        mActivity = activity;
        sParams = params;
    }

    /** Card binding. */
    public static void Bind(Activity activity, String params) {
        mActivity = activity;
        sParams = params;
    }

    /** Agreement management. */
    public static void payMange(Activity activity, String params) {
        mActivity = activity;
        sParams = params;
    }
}
