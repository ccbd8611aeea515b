/**
 * Stand-in for the DCloud uni-app runtime's AbsSDKInstance (not served; plain stand-in): the page
 * instance a module belongs to. It gives the page's context and hands global events to the page's
 * JS listeners; there is no JS page here, so an event goes nowhere unless the host that plays the
 * page overrides fireGlobalEventCallback.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

public class AbsSDKInstance {

    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    /** The page's context: its Activity while the page is shown. */
    public Context getContext() {
        return context;
    }

    /** Sends a global event (plus.globalEvent) to the page. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }
}
