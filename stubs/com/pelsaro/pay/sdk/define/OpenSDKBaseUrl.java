/**
 * Part of the MPay open SDK that the tree lacks: where OpenSdk.newPayAll places an order, one
 * address per environment. The real addresses are not in the tree: these are placeholders on the
 * hosts MyHttpClient names, and no run or test calls them.
 */
package com.pelsaro.pay.sdk.define;

public class OpenSDKBaseUrl {

    public static final String OPEN_URL_PRD = "https://payhost.example/openapi/";

    public static final String OPEN_URL_SIT = "http://203.0.113.10:40001/openapi/";

    public static final String OPEN_URL_UAT = "https://uat.payhost.example/openapi/";
}
