/*
 * Receives the outcome of a Zoloz session through IZLZCallback and keeps a StartEkycPresenter and
 * a transaction id. Both onCompleted and onInterrupted receive a ZLZResponse.
 */
package com.icbc.pay.function.ekyc.presenter;

import com.ap.zoloz.hummer.api.IZLZCallback;
import com.ap.zoloz.hummer.api.ZLZResponse;
import com.fort.andJni.JniLib1693289771;

class ZolozResultCallback implements IZLZCallback {

    String transactionId;
    StartEkycPresenter presenter;

    ZolozResultCallback(StartEkycPresenter presenter, String transactionId) {
        JniLib1693289771.cV(this, presenter, transactionId, 1529);
    }

    public void onCompleted(ZLZResponse response) {JniLib1693289771.cV(this, response, 1527);}

    public void onInterrupted(ZLZResponse response) {JniLib1693289771.cV(this, response, 1528);}
}
