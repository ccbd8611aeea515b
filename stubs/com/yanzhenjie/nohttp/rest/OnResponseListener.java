/**
 * Stand-in for the NoHttp library's OnResponseListener (not served here): callbacks of one
 * request, identified by the caller's "what" code.
 */
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
