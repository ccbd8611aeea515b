/**
 * Stand-in for the bank e-pay SDK's AggregatedInfo (not in the tree): the checkout the bank's
 * aggregated payment returns: the order, its payment methods and, for PayNow, the QR code and its
 * status query.
 */
package com.icbc.pay.function.aggregated.bean;

import com.icbc.pay.common.base.Entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AggregatedInfo extends Entity {

    private ArrayList<OrderInfo> orderInfos;
    private ArrayList<Payment> payments;
    private String orderCurr;
    private String orderAmt;
    private String tips;
    private String sessionId;
    private String qrCode;
    private String expireTime;
    private String lid;
    private String merOrderNo;
    private String orderNo;
    private String currPrecision;
    private transient JSONObject reqStatus;

    public ArrayList<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public String getOrderCurr() {
        return orderCurr;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getTips() {
        return tips;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getLid() {
        return lid;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCurrPrecision() {
        return currPrecision;
    }

    public JSONObject getReqStatus() {
        return reqStatus;
    }

    /** One line of the order's details. */
    public static class OrderInfo implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /** One payment method offered ("0" e-pay, "1" PayNow, "2" credit card). */
    public static class Payment implements Serializable {
        private String payMethod;
        private String title;
        private String url;
        private boolean seleted;

        public String getPayMethod() {
            return payMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
