/**
 * Stand-in for the bank e-pay SDK's ContextProvider (not in the tree; small working replacement):
 * the application context, handed over by ICBCPayHelper when the app sets the SDK up.
 */
package com.icbc.pay.common.utils;

import android.content.Context;

public class ContextProvider {

    private static Context sContext;

    static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
