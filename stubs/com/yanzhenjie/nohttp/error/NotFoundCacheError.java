/**
 * Stand-in for the NoHttp library's NotFoundCacheError (not served here): the failure reported when
 * no cached response was found.
 */
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
