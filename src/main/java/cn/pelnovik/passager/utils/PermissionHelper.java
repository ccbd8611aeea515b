package cn.pelnovik.passager.utils;

import android.content.pm.PackageManager;

/**
 * 运行时权限结果: the screens hand every system permission result here. Requests themselves go
 * through PermissionHelper2 (AndPermission), so this only logs what was granted.
 */
public class PermissionHelper {

    private static PermissionHelper instance;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Logger.i("PermissionHelper", "requestCode=" + requestCode + " " + permissions[i] + " granted=" + granted);
        }
    }
}
