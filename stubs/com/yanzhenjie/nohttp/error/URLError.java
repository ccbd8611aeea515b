/**
 * Stand-in for the NoHttp library's URLError (not served here): the failure reported when
 * the URL is malformed.
 */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
