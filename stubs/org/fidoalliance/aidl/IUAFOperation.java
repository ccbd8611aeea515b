/**
 * Stand-in for the FIDO UAF client's AIDL service interface (no UAF client here; plain stand-in):
 * process hands the client a UAF request Intent, and the client answers through the listener. Its
 * wire protocol is not in the tree, so asInterface gives a service only for a binder in this
 * process; a remote client's binder gives null (no client to talk to).
 */
package org.fidoalliance.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUAFOperation extends IInterface {

    void process(Intent request, IUAFResponseListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IUAFOperation {

        private static final String DESCRIPTOR = "org.fidoalliance.aidl.IUAFOperation";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUAFOperation asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUAFOperation ? (IUAFOperation) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
