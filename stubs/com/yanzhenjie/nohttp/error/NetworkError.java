/**
 * Stand-in for the NoHttp library's NetworkError (not served here): the failure reported when
 * the network is not available.
 */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
