/**
 * Part of the GaldeRio wallet SDK that the tree lacks: the callback GaldeRioApiImpl registers with
 * the wallet's service; it hands the wallet's answer to the app's GaldeRioCallback on the main
 * thread.
 */
package com.galderio.sdk.impl;

import com.galderio.sdk.aidl.IGaldeRioCallback;

class GaldeRioCallbackImpl extends IGaldeRioCallback.Stub {

    private final GaldeRioApiImpl api;

    GaldeRioCallbackImpl(GaldeRioApiImpl api) {
        this.api = api;
    }

    @Override
    public void payResult(final String status, final String msg) {
        api.handler.post(new Runnable() {
            @Override
            public void run() {
                if (api.payCallback != null) {
                    api.payCallback.payResult(status, msg);
                }
            }
        });
    }
}
