/**
 * Part of the vendored TFB pay SDK that the tree lacks: looks up an installed app and the
 * SHA-256 fingerprint of this app's signing certificate.
 */
package com.torvozo.macau.tfbpaymentsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtil {

    /** The package's info, or null when it is not installed. */
    public static PackageInfo getAppPkgInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Upper-case hex SHA-256 of this app's first signing certificate, or null when it has none.
     */
    @SuppressWarnings("deprecation")
    public static String getSHA256Sign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogUtil.e("getSHA256Sign fail: " + e);
            return null;
        }
    }
}
