/**
 * Stand-in for the Zoloz identity-check SDK's IZLZCallback (not served; plain stand-in, nothing
 * calls it here): how the eKYC check reports its outcome.
 */
package com.ap.zoloz.hummer.api;

public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
