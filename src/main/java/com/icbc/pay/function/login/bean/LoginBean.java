/*
 * Plain mutable holder for six string fields with no behaviour of its own. Each getter and setter
 * stores and returns the reference exactly as given, with no checks or defaults.
 */
package com.icbc.pay.function.login.bean;

import com.icbc.pay.common.base.Entity;

public class LoginBean extends Entity{

    /**
     * Every field starts null, and an unset field still reads back as null, because nothing here
     * fills in a default.
     */
    private String merID;
    private String appID;
    private String appCustID;
    private String areaCode;
    private String dse_locale;
    private String token;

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


}
