/**
 * Stand-in for the GaldeRio wallet's AIDL callback interface (plain stand-in): how the wallet's
 * service tells the SDK a payment's outcome, as GaldeRioCallback tells the app.
 */
package com.galderio.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGaldeRioCallback extends IInterface {

    void payResult(String status, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IGaldeRioCallback {

        private static final String DESCRIPTOR = "com.galderio.sdk.aidl.IGaldeRioCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
