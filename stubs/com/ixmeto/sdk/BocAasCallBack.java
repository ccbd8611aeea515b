/**
 * Stand-in for the BOC aggregated pay SDK's BocAasCallBack (com.ixmeto.sdk, not served; plain
 * stand-in): how the SDK hands the app the outcome of a payment.
 */
package com.ixmeto.sdk;

public interface BocAasCallBack {
    void callback(String message);
}
