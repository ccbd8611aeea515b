/**
 * Part of the FIDO SDK that the tree lacks: binds to a UAF client's service in the given package
 * (the FIDO UAF AIDL service action) and tells the listener whether the bind was accepted and,
 * once connected, the service's IUAFOperation.
 */
package com.ixdario.appsdk.commlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.fidoalliance.aidl.IUAFOperation;

public class UafServiceBinder {

    private static final String ACTION = "org.fidoalliance.aidl.IUAFOperation";
    private static UafServiceBinder instance;

    private BindListener listener;

    public static synchronized UafServiceBinder getInstance() {
        if (instance == null) {
            instance = new UafServiceBinder();
        }
        return instance;
    }

    public void setBindListener(BindListener listener) {
        this.listener = listener;
    }

    public void bind(Context context, String packageName) {
        final BindListener target = listener;
        Intent intent = new Intent(ACTION).setPackage(packageName);
        boolean bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (target != null) {
                    target.onServiceConnected(IUAFOperation.Stub.asInterface(service));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        if (target != null) {
            target.onBindResult(bound);
        }
    }

    public interface BindListener {
        void onBindResult(boolean result);

        void onServiceConnected(IUAFOperation operation);
    }
}
