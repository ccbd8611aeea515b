/**
 * Stand-in for the bank e-pay SDK's GetPayNowStatusReq, the PayNow payment status query to the
 * bank (not in the tree; plain stand-in): the bank cannot be reached here, so the query is
 * answered with a failure, which ends the polling.
 */
package com.icbc.pay.function.aggregated.ui;

import com.icbc.pay.common.client.BaseLoader;

import org.json.JSONObject;

public class GetPayNowStatusReq extends BaseLoader {

    public PayParam payParam;
    public String lid;
    public String merOrderNo;
    public String orderNo;
    public String curType;
    public String curPrecision;
    public String orderAmount;

    public void request(GetPayNowStatusReq req, JSONObject body, Listener listener) {
        returnData(0, true, body, listener);
    }
}
