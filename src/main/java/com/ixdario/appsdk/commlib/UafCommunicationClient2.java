/*
 * Sends a caller-built request Intent to a FIDO UAF service named by a "package#class" string and
 * returns a request id straight away. The response handler is stored in a new UafRequestObject,
 * and the id it is registered under is put in the Intent as the "requestId" extra. A listener is
 * then installed on the shared UafServiceBinder singleton, and binding starts. Once the service
 * connects, the Intent and the handler go to IUAFOperation.process. Every failure path reports
 * through the ErrorCallback, so setCallback must be called before sendRequest.
 */
package com.ixdario.appsdk.commlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.ixdario.appsdk.commlib.api.ICommunicationClient;
import com.ixdario.appsdk.commlib.api.ICommunicationClientResponse;

import org.fidoalliance.aidl.IUAFOperation;
import org.fidoalliance.aidl.IUAFResponseListener;

public class UafCommunicationClient2 implements ICommunicationClient{
    private Context context;

    UafCommunicationClient2(Context context) {
        this.context = context;
    }

    /**
     * The failure paths call this without a null check: a false bind result, a null service, a
     * RemoteException, or an exception thrown by bind.
     */
    private ErrorCallback callback;

    /**
     * seInfo has the form "servicePackage#serviceClassName".
     */
    @Override
    public long sendRequest(String seInfo, Object clientRequest, final ICommunicationClientResponse response) {
        // For example, "pkg#pkg.Svc" splits into ["pkg", "pkg.Svc"], and the package is also used
        // for binding. A string without '#' throws ArrayIndexOutOfBoundsException on the next
        // uses.
        String[] serviceInfoArray = seInfo.split("#");
        final Intent intent = (Intent) clientRequest;
        final UafRequestObject object = new UafRequestObject();
        object.setResponse(response);
        final int requestId = UafRequestObject.register(object);
        intent.putExtra("requestId", requestId);
        intent.setComponent(new ComponentName(serviceInfoArray[0], serviceInfoArray[1]));

        UafServiceBinder binder = UafServiceBinder.getInstance();
        // This replaces any listener already set on the singleton binder.
        binder.setBindListener(new UafServiceBinder.BindListener() {
            @Override
            public void onBindResult(boolean result) {
                if (!result) {
                    callback.onFailure();
                }
            }

            @Override
            public void onServiceConnected(IUAFOperation operation) {
                if (operation == null) {
                    callback.onFailure();
                } else {
                    try {
                        // The response must also implement IUAFResponseListener. A
                        // ClassCastException here is not caught, because only RemoteException is.
                        operation.process(intent, (IUAFResponseListener) response);
                    } catch (RemoteException e) {
                        callback.onFailure();
                        e.printStackTrace();
                    }
                }

            }
        });

        try {
            binder.bind(context, serviceInfoArray[0]);
        } catch (Exception e) {
            callback.onFailure();
            e.printStackTrace();
        }

        // The id is returned as soon as binding is started, before any connection or reply.
        return requestId;
    
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public interface ErrorCallback {
        public void onFailure();
    }


}
