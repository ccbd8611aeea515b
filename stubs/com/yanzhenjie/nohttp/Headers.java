/**
 * Stand-in for the NoHttp library's response headers (not served here): the HTTP status code of
 * a response.
 */
package com.yanzhenjie.nohttp;

public interface Headers {

    int getResponseCode();
}
