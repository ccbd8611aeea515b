/*
 * Keeps a passenger's login details in the "userinfo" SharedPreferences file. writeUserInfo copies
 * phone, token, user number, area code and the GPS-reminder flag out of a UserInfo, readUserInfo
 * copies them back in, and clearUserInfo blanks them. clearshoucang instead blanks the saved home
 * and work places. Each method silently does nothing when given a null Context.
 */
package cn.pelnovik.passager.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于保存和读取用户登录信息
 */
public class AccessUserInfoKeeper {

    // 用户登录信息
    public static final String PREFERENCES_NAME = "userinfo";
    private static final String KEY_USERNO = "userNo";
    private static final String KEY_TOKEN = "token";
    /**
     * The phone number is saved under the key "phone", which is the slot readUserInfo passes to
     * setPhone.
     */
    private static final String KEY_USERNAME = "phone";

    public static  final String KEY_PhoneAreaCode="PhoneAreaCode";  //手机区域代码
    /**
     * Holds the value of isGpsRemindOff, so true means the reminder is switched off, and an absent
     * key reads as false.
     */
    public static  final String KEY_GSPREMIND="gpsRemind";  //GPS提醒

    /**
     * In this class the six home and work keys are used only by clearshoucang, which sets each one
     * to an empty string.
     */
    public static final String KEY_HOMELOCATION="homeLocation";
    public static final String KEY_HOMELOCATIONLAT="homeLocationLat";
    public static final String KEY_HOMELOCATIONLON="homeLocationLon";

    public static final String KEY_WORKLOCATION="workLocation";
    public static final String KEY_WORKLOCATIONLAT="workLocationLat";
    public static final String KEY_WORKLOCATIONLON="workLocationLon";






    /**
     * commit writes synchronously, so the values are stored when this returns; userInfo must not
     * be null or the first getter call throws.
     */
    public static void writeUserInfo(Context context, UserInfo userInfo) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USERNAME, userInfo.getPhone());
        editor.putString(KEY_TOKEN, userInfo.getToken());
        editor.putString(KEY_USERNO, userInfo.getUserNo());
        editor.putString(KEY_PhoneAreaCode,userInfo.getPhoneAreaCode());
        editor.putBoolean(KEY_GSPREMIND,userInfo.isGpsRemindOff());

        editor.commit();
    }

    /**
     * Fills the caller's object in place; a key that was never written comes back as "" or false
     * rather than null.
     */
    public static void readUserInfo(Context context, UserInfo userInfo) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        userInfo.setPhone(sp.getString(KEY_USERNAME, ""));
        userInfo.setToken(sp.getString(KEY_TOKEN, ""));
        userInfo.setUserNo(sp.getString(KEY_USERNO, ""));
        userInfo.setPhoneAreaCode(sp.getString(KEY_PhoneAreaCode, ""));
        userInfo.setGpsRemindOff(sp.getBoolean(KEY_GSPREMIND,false));



    }

    /**
     * Blanks phone, token, user number and the GPS flag but leaves PhoneAreaCode stored, so a
     * later readUserInfo still returns the last area code.
     */
    public static void clearUserInfo(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_USERNAME, "");
        editor.putString(KEY_TOKEN, "");
        editor.putString(KEY_USERNO, "");
        editor.putBoolean(KEY_GSPREMIND,false);

        editor.commit();
    }

    /**
     * Entries are overwritten with empty strings rather than removed, so a reader gets "" instead
     * of whatever default it passes.
     */
    public static void clearshoucang(Context context) {
        if (context == null) {
            return;
        }
        // home/work are kept by SharedPreferencesUtils in "share_date", not in the user-info file
        SharedPreferences sp = context.getSharedPreferences("share_date",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_HOMELOCATION, "");
        editor.putString(KEY_HOMELOCATIONLAT, "");
        editor.putString(KEY_HOMELOCATIONLON, "");

        editor.putString(KEY_WORKLOCATION, "");
        editor.putString(KEY_WORKLOCATIONLAT, "");
        editor.putString(KEY_WORKLOCATIONLON, "");
        editor.commit();
    }


}
