/**
 * Stand-in for the bank e-pay SDK's PermissionUtils (not in the tree; small working replacement):
 * true when the permission is already granted; otherwise asks for it (request code 4371 for
 * storage, 4369 for the camera, which the screens' onRequestPermissionsResult read) and gives
 * false.
 */
package com.icbc.pay.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static final int REQUEST_CAMERA = 4369;
    public static final int REQUEST_EXTERNAL = 4371;

    public static boolean requestExternalPermission(Activity activity) {
        return request(activity, REQUEST_EXTERNAL,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean requestCameraPermission(Activity activity) {
        return request(activity, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    private static boolean request(Activity activity, int requestCode, String... permissions) {
        if (activity == null) {
            return false;
        }
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            activity.requestPermissions(permissions, requestCode);
        }
        return granted;
    }
}
