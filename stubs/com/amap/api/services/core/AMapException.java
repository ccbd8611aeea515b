/** Stand-in for the AMap search SDK's AMapException (not served here): the result codes the search listeners receive. */
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacked what the search needs (no point, no keyword and no area). */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
