/*
 * Checks mobile numbers for mainland China, Hong Kong and Macau against anchored patterns, and
 * supplies a device identifier. Each check returns false for null instead of throwing. The lazily
 * created singleton only fronts these stateless methods.
 */
package cn.pelnovik.passager.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验及设备号
 */
public class StrUtil {

    private static StrUtil instance;

    /** 内地手机号: 11位, 1开头 */
    private static final Pattern MOBILE_CN = Pattern.compile("^1[3-9]\\d{9}$");
    /** 香港手机号: 8位, 4-9开头 */
    private static final Pattern MOBILE_HK = Pattern.compile("^[4-9]\\d{7}$");
    /** 澳门手机号: 8位, 6开头 */
    private static final Pattern MOBILE_MC = Pattern.compile("^6\\d{7}$");

    private StrUtil() {
    }

    public static StrUtil getInstance() {
        if (instance == null) {
            instance = new StrUtil();
        }
        return instance;
    }

    public boolean isMobileNo(String mobile) {
        // The whole string must match: 13812345678 passes, 12812345678 fails on its second digit,
        // and a leading +86 or spaces fail too.
        return mobile != null && MOBILE_CN.matcher(mobile).matches();
    }

    public boolean isHKMobileNo(String mobile) {
        // 61234567 passes here and in isMCMobileNo, so the two checks overlap for numbers starting
        // with 6.
        return mobile != null && MOBILE_HK.matcher(mobile).matches();
    }

    public boolean isMCMobileNo(String mobile) {
        return mobile != null && MOBILE_MC.matcher(mobile).matches();
    }

    /**
     * 设备号: the IMEI when the phone-state permission allows it, otherwise the ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEICode(Context context) {
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                deviceId = manager.getDeviceId();
            }
        } catch (Exception e) {
            // no READ_PHONE_STATE permission, or no IMEI on this device
        }
        // Falls back when getDeviceId returned null or empty, or threw before assigning.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Callers get an empty string rather than null when neither source yields a value.
        return deviceId == null ? "" : deviceId;
    }
}
