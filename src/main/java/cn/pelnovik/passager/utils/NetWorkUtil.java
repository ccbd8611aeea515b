/*
 * Answers whether the device has a usable connection, and of what kind, from the
 * ConnectivityManager's active network. A null context or missing service counts as no network.
 * getNetWorkStatusForToast also tells the user with a short toast when offline.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.pelnovik.passager.R;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

    private static final int NETTYPE_NONE = -1;
    private static final int NETTYPE_WIFI = 1;
    private static final int NETTYPE_MOBILE = 2;

    /**
     * 当前网络类型: -1 无网络, 1 WIFI, 2 移动网络 (and any other connected type).
     */
    public static int getAPNType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A network that exists but is still connecting counts as none.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETTYPE_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETTYPE_WIFI;
        }
        return NETTYPE_MOBILE;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Also requires isAvailable, so this can report false where getAPNType returns 1 or 2.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * 网络是否可用，不可用时提示
     */
    public static boolean getNetWorkStatusForToast(Context context) {
        if (isNetworkConnected(context)) {
            return true;
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, context.getString(R.string.network_hint), Toast.LENGTH_SHORT).show();
        return false;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
