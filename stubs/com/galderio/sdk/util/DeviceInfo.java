/**
 * Part of the GaldeRio wallet SDK that the tree lacks: the calling app's version name and label,
 * and the device's maker.
 */
package com.galderio.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
