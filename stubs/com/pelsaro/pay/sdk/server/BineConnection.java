/**
 * Part of the MPay open SDK that the tree lacks: the connection to the MPay app's cashier service.
 * Once connected it asks the service for the payment's outcome on a BineRunnable thread, which
 * hands the service's JSON answer to the handler set here. isBindState tells the old MacauPaySdk
 * that a payment is under way.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public class BineConnection implements ServiceConnection {

    public static boolean isBindState = false;

    private final Activity activity;
    private final String payInfo;
    private Handler handler;

    public BineConnection(Activity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        new BineRunnable(service, handler).start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
