/**
 * Stand-in for the vendor keyboard/encryption library's Encrypt (native code, not served; plain
 * stand-in like the JniLib classes): the library is never loaded (initialize gives false), its
 * rules and settings stay empty, there is no hardware id (null) and no character mapping (null).
 */
package com.microsoft;

import android.content.Context;

import java.util.Vector;

public class Encrypt {

    public static boolean initialize(String key) {
        return false;
    }

    public static void initEncrypt(String iniPath) {
    }

    public static void initDefaultRules(String iniPath) {
    }

    public static String getIniName() {
        return "";
    }

    public static void setOverSeasCall(int overSeas) {
    }

    public static byte[] getHardId(Context context) {
        return null;
    }

    public static byte[] getHardIdNew(Context context) {
        return null;
    }

    public static String getMapping(int position, String character) {
        return null;
    }

    public static Vector getKeys() {
        return new Vector();
    }

    public static Vector getRule() {
        return new Vector();
    }
}
