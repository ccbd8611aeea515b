/**
 * Stand-in for the NoHttp library's TimeoutError (not served here): the failure reported when
 * the connection or read timed out.
 */
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
