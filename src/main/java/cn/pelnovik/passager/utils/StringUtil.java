package cn.pelnovik.passager.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号中间打码: 11 digits keep the first 3 and last 4 (138****5678), 8 digits the first 2
     * and last 2 (61****78); shorter numbers are shown as they are.
     */
    public static String getVagueMobile(String mobile) {
        if (isEmpty(mobile)) {
            return "";
        }
        int length = mobile.length();
        if (length >= 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(length - 4);
        } else if (length >= 8) {
            return mobile.substring(0, 2) + "****" + mobile.substring(length - 2);
        }
        return mobile;
    }
}
