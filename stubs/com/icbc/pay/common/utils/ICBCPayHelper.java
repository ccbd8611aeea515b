/**
 * Stand-in for the bank e-pay SDK's entry point ICBCPayHelper (not in the tree; plain stand-in).
 * It keeps what the app sets up (the environment, debug and certificate-pinning flags, the
 * response listener) and hands the application context to the SDK's own helpers. Each entry the
 * app calls opens the SDK's own first screen for it: Bind the identity check (AutoActivity) while
 * the user's real-name flag is 0, else the card number screen (BindActivity); payMange the
 * payment management hub (RePassMain); singWithHold the withholding agreement screen
 * (SingWithHoldActivity). The parameters the app hands over (JSON) are kept as they are: none of
 * these screens reads them from its Intent, and the bank sign-in that would use them is the SDK's
 * native code. Nothing here contacts the bank, so nothing is ever bound, paid or signed, and the
 * listener is never told of a success.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.function.auto.activity.AutoActivity;
import com.icbc.pay.function.auto.activity.bind.BindActivity;
import com.icbc.pay.function.repassword.RePassMain;
import com.icbc.pay.function.withhold.ui.SingWithHoldActivity;

public class ICBCPayHelper {

    /** The app screen that called the SDK last. */
    public static Activity mActivity;

    private static int sEnvironment;
    private static boolean sDebug;
    private static boolean sPinningCheck;
    private static IcbcPayListener sListener;
    private static String sParams;

    public static void init(Application application, boolean debug) {
        ContextProvider.setContext(application);
        sDebug = debug;
    }

    public static void setEnvironmentInit(int environment, Context context, boolean debug) {
        ContextProvider.setContext(context);
        sEnvironment = environment;
        sDebug = debug;
    }

    public static void epayToOpenPinningCheck(boolean check) {
        sPinningCheck = check;
    }

    public static void setResponseListener(IcbcPayListener listener) {
        sListener = listener;
    }

    /** The environment the app chose (what the SDK's message centre signs in to). */
    public static int getStatus() {
        return sEnvironment;
    }

    /** Card binding; params is the JSON the app built. */
    public static void Bind(Activity activity, String params) {
        open(activity, params, UserStatusManager.realNameFlg == 0 ? AutoActivity.class : BindActivity.class);
    }

    /** Payment management (password, agreements, biometric payment). */
    public static void payMange(Activity activity, String params) {
        open(activity, params, RePassMain.class);
    }

    /** Withholding-agreement signing. */
    public static void singWithHold(Activity activity, String params) {
        open(activity, params, SingWithHoldActivity.class);
    }

    private static void open(Activity activity, String params, Class<? extends Activity> screen) {
        mActivity = activity;
        sParams = params;
        ContextProvider.setContext(activity);
        activity.startActivity(new Intent(activity, screen));
    }
}
