/*
 * Keeps the signed-in user's phone, token, user number, area code, name and GPS-reminder flag in
 * one instance for the whole process. getInstance creates it lazily and fills it through
 * AccessUserInfoKeeper.readUserInfo before handing it out. getInstance and clearUserInfo both lock
 * on the class, so no caller of getInstance can get the instance before it has been filled. The
 * setters change only this in-memory object.
 */
package cn.pelnovik.passager.api;

import android.content.Context;

/**
 * 当前登录用户信息（单例）
 * Created on first use and filled from the "userinfo" preferences through AccessUserInfoKeeper;
 * writes go back there through AccessUserInfoKeeper.writeUserInfo.
 */
public class UserInfo {

    /**
     * Null until the first getInstance, and again after clearUserInfo.
     */
    private static UserInfo instance;

    private String phone;
    private String token;
    private String userNo;
    private String phoneAreaCode;
    private String name;
    /**
     * False on a fresh instance until readUserInfo or the setter changes it.
     */
    private boolean gpsRemindOff;

    private UserInfo() {
    }

    /**
     * A reference taken before clearUserInfo still points at the old object and is not refreshed
     * by later calls.
     */
    public static synchronized UserInfo getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfo();
            AccessUserInfoKeeper.readUserInfo(context, instance);
        }
        return instance;
    }

    /**
     * Drops the cached instance, so the next getInstance reads the preferences again.
     */
    public static synchronized void clearUserInfo() {
        instance = null;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGpsRemindOff() {
        return gpsRemindOff;
    }

    public void setGpsRemindOff(boolean gpsRemindOff) {
        this.gpsRemindOff = gpsRemindOff;
    }
}
