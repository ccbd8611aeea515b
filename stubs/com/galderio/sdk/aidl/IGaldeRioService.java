/**
 * Stand-in for the GaldeRio wallet's AIDL service interface (the wallet app is not here; plain
 * stand-in): sendPayReq hands the wallet the calling package, and the wallet answers through the
 * callbacks registered here. Its wire protocol is not in the tree, so asInterface gives a service
 * only for a binder in this process; a remote wallet's binder gives null (no wallet to talk to).
 */
package com.galderio.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGaldeRioService extends IInterface {

    String sendPayReq(String packageName) throws RemoteException;

    void registerCallback(IGaldeRioCallback callback) throws RemoteException;

    void unregisterCallback(IGaldeRioCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IGaldeRioService {

        private static final String DESCRIPTOR = "com.galderio.sdk.aidl.IGaldeRioService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGaldeRioService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGaldeRioService ? (IGaldeRioService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
