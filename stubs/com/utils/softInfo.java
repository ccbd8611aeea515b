/**
 * Part of the bank SDK's device-binding helpers (com.utils) that the tree lacks: one bound client
 * on this device as BindDevice stores it (fastjson bean): customer number, e-pay phone, device id
 * and name, and whether it is the default ("1").
 */
package com.utils;

public class softInfo {

    private String cisnum;
    private String epaymobile;
    private String devicehardid;
    private String devicename;
    private String defaultflag;

    public String getCisnum() {
        return cisnum;
    }

    public void setCisnum(String cisnum) {
        this.cisnum = cisnum;
    }

    public String getEpaymobile() {
        return epaymobile;
    }

    public void setEpaymobile(String epaymobile) {
        this.epaymobile = epaymobile;
    }

    public String getDevicehardid() {
        return devicehardid;
    }

    public void setDevicehardid(String devicehardid) {
        this.devicehardid = devicehardid;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getDefaultflag() {
        return defaultflag;
    }

    public void setDefaultflag(String defaultflag) {
        this.defaultflag = defaultflag;
    }
}
