/*
 * Holds the string fields of a withholding login: the common login fields plus merchant URL,
 * signature, certificate, account, agreement number and open URL, each with a plain getter and
 * setter. getJson, savaData and toString pass this instance and a fixed constant to
 * JniLib1591928092, the same way the payment request bean does. Fields must be set before those
 * calls for the native side to see them.
 */
package com.icbc.pay.function.withhold.bean;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.base.Entity;

import org.json.JSONObject;

public class WithHoldLoginBean extends Entity {
	private String merID;// app商户号*+++++
	private String appID;// 应用编号*+++++
	private String appCustID;// 商户顾客编号*+++++
	private String areaCode;// 所述区码*+++++
	private String dse_locale;// 语言类型
	private String token;// 令牌*+++++
	private String merURL; // 商户后台URL
	private String merSignMsg;// 订单签名数据*+++++
	private String merCert;// 商户证书*+++++
	private String withholdAgrNo; // 签约协议号
    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
    public String getMerID() {
		return merID;
	}
    /**
     * merAcct is declared further down the class. Java resolves fields regardless of where they
     * are declared, so this getter compiles and reads that same field.
     */
    public String getMerAcct() {
		return merAcct;
	}
    public void setMerAcct(String merAcct) {
		this.merAcct = merAcct;
	}
	private String merAcct;//商户账号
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
	
	  public String getWithholdAgrNo() {
		return withholdAgrNo;
	}
    public void setWithholdAgrNo(String withholdAgrNo) {
		this.withholdAgrNo = withholdAgrNo;
	}

    // Bodies of the following methods are implemented in the protected native library
	public JSONObject getJson() {
        // Returns whatever the native call yields, cast to JSONObject. A null result passes
        // through the cast, while any other type raises ClassCastException.
        return (JSONObject) JniLib1591928092.cL(this, 3368);
    }

    /**
     * The name is spelled savaData, unlike saveData in the payment bean, so callers must use this
     * exact spelling.
     */
    public void savaData(){
        JniLib1591928092.cV(this, 3369);
    }

    @Override
    public String toString(){
        // Overriding toString routes string concatenation and logging of this bean through the
        // native call.
        return (String) JniLib1591928092.cL(this, 3370);
    }
}
