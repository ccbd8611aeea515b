/**
 * Part of the GaldeRio wallet SDK that the tree lacks: how a payment's outcome reaches the app
 * (status "fail" with the reason, or the wallet's own status).
 */
package com.galderio.sdk;

public interface GaldeRioCallback {
    void payResult(String status, String msg);
}
