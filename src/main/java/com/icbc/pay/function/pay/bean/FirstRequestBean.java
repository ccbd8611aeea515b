/*
 * Carries the string fields of a payment request: the six that also appear in the login bean, then
 * order, merchant and display fields, all set and read through plain accessors. The JSON form, the
 * parameter string, saving and toString are not computed in Java. Each of these hands this
 * instance and a fixed constant to JniLib1591928092. Anything the native side reads from the
 * instance therefore comes from fields set beforehand, so callers fill the setters first and call
 * getJson, getParams, saveData or toString afterwards.
 */
package com.icbc.pay.function.pay.bean;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.base.Entity;

import org.json.JSONObject;

public class FirstRequestBean extends Entity {

    private String merID;
    private String appID;
    private String appCustID;
    private String areaCode;
    private String dse_locale;
    private String token;
    private String orderid;//订单号
    private String orderDate; // 订单日期
    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens here. The text
     * passed to the setter is the same text the getter returns.
     */
    private String amount;// 订单金额
    private String curType;// 订单币种
    private String goodsName;// 商品名称
    private String tmerID;
    private String merAcct;
    private String merURL; // 商户后台URL
    private String merSignMsg;
    private String merCert;//商户证书

    /**
     * Like every field in this bean, these start null and accept any string, since the setters
     * check neither format nor length.
     */
    private String openUrl;
    private String scanFlag;

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppCustID() {
        return appCustID;
    }

    public void setAppCustID(String appCustID) {
        this.appCustID = appCustID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDse_locale() {
        return dse_locale;
    }

    public void setDse_locale(String dse_locale) {
        this.dse_locale = dse_locale;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTmerID() {
        return tmerID;
    }

    public void setTmerID(String tmerID) {
        this.tmerID = tmerID;
    }

    public String getMerAcct() {
        return merAcct;
    }

    public void setMerAcct(String merAcct) {
        this.merAcct = merAcct;
    }

    public String getMerURL() {
        return merURL;
    }

    public void setMerURL(String merURL) {
        this.merURL = merURL;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getScanFlag() {
        return scanFlag;
    }

    public void setScanFlag(String scanFlag) {
        this.scanFlag = scanFlag;
    }

    // Bodies of the following methods are implemented in the protected native library
    public JSONObject getJson() {
        // cL returns a plain Object. The cast makes a result that is not a JSONObject fail here
        // with ClassCastException instead of at the caller, while a null result passes through
        // unchanged.
        return (JSONObject) JniLib1591928092.cL(this, 3035);
    }

    public String getParams() {
        // Follows the same pattern with a String cast. It uses its own constant, distinct from the
        // ones passed by the other three native-backed methods.
        return (String) JniLib1591928092.cL(this, 3036);
    }

    public void saveData() {
        // cV is the call used by the method that returns nothing. Any effect of saving is
        // therefore visible only outside this class.
        JniLib1591928092.cV(this, 3037);
    }

    @Override
    public String toString() {
        // Because this overrides Object.toString, string concatenation and logging of this bean
        // also go through the native call.
        return (String) JniLib1591928092.cL(this, 3038);
    }
}
