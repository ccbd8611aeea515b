/**
 * Part of the FIDO SDK that the tree lacks: one request sent to a UAF client's service, kept under
 * the id register gives it, so that the answer (carrying the id as the extra requestId) finds the
 * response callback set here.
 */
package com.ixdario.appsdk.commlib;

import android.util.SparseArray;

import com.ixdario.appsdk.commlib.api.ICommunicationClientResponse;

public class UafRequestObject {

    private static final SparseArray<UafRequestObject> requests = new SparseArray<>();
    private static int lastId;

    private ICommunicationClientResponse response;

    public void setResponse(ICommunicationClientResponse response) {
        this.response = response;
    }

    public static synchronized int register(UafRequestObject request) {
        int id = ++lastId;
        requests.put(id, request);
        return id;
    }
}
