/**
 * Stand-in for the NoHttp library's UnKnownHostError (not served here): the failure reported when
 * the host name could not be resolved.
 */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
