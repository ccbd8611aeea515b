/**
 * Stand-in for the NoHttp library's Request (not served here; small working replacement): a
 * request that its owner can cancel.
 */
package com.yanzhenjie.nohttp.rest;

public abstract class Request<T> {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
