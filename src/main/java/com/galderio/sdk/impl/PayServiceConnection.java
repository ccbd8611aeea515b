/*
 * Receives the results of GaldeRioApiImpl's bind requests: on connect it turns the raw IBinder
 * into the service proxy, stores it in the api's service field and sends the pending request
 * through sendPayMessage. On disconnect it clears that field, so the next request binds again. The
 * null-binding and binding-died cases are only logged.
 */
package com.galderio.sdk.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.galderio.sdk.aidl.IGaldeRioService;

class PayServiceConnection implements ServiceConnection {

    private final GaldeRioApiImpl api;

    PayServiceConnection(GaldeRioApiImpl api) {
        this.api = api;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        api.service = IGaldeRioService.Stub.asInterface(service);
        Log.i(GaldeRioApiImpl.TAG, "onServiceConnected:" + api.service);
        api.sendPayMessage();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        api.service = null;
        Log.i(GaldeRioApiImpl.TAG, "onServiceDisconnected:" + name.getClassName());
    }

    @Override
    public void onNullBinding(ComponentName name) {
        Log.i(GaldeRioApiImpl.TAG, "onNullBinding:" + name.getClassName());
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Log.i(GaldeRioApiImpl.TAG, "onBindingDied:" + name.getClassName());
    }
}
