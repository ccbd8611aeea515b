/**
 * Part of the MPay open SDK that the tree lacks: the bill path under MyHttpClient's payment
 * address. The real path is not in the tree: a placeholder, and no run or test calls it.
 */
package com.pelsaro.pay.sdk.define;

public class MPaySDKBaseUrl {

    public static final String BILL_CREATE = "bill/create";
}
