/**
 * Stand-in for the NoHttp library's Response (not served here): the headers of a finished
 * request and, for a failed one, its exception.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public interface Response<T> {

    Headers getHeaders();

    Exception getException();
}
