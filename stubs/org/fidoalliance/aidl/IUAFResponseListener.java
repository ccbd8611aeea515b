/**
 * Stand-in for the FIDO UAF client's AIDL response listener (plain stand-in): how the client hands
 * back its answer Intent.
 */
package org.fidoalliance.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUAFResponseListener extends IInterface {

    void onResult(Intent response) throws RemoteException;

    abstract class Stub extends Binder implements IUAFResponseListener {

        private static final String DESCRIPTOR = "org.fidoalliance.aidl.IUAFResponseListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
