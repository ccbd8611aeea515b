/*
 * Each method forwards the JSON request body and listener to the inherited returnData, marking the
 * call with a fixed index from 0 to 3 and the same false flag.
 */
package com.icbc.pay.function.aggregated.loader;

import com.icbc.pay.common.client.BaseLoader;

import org.json.JSONObject;

public class AggregatedPayLoader extends BaseLoader {
    //e通PAY请求接口
    public void epay(JSONObject requestBody, Listener listener) {
        returnData(0, false, requestBody, listener);
    }

    //首次请求接口
    public void firstRequest(JSONObject requestBody, Listener listener) {
        returnData(1, false, requestBody, listener);
    }

    //paynow申请接口
    public void payNowCodeRequest(JSONObject requestBody, Listener listener) {
        returnData(2, false, requestBody, listener);
    }

    //paynow交易结果接口
    public void payNowCodeStatus(JSONObject requestBody, Listener listener) {
        returnData(3, false, requestBody, listener);
    }
}
