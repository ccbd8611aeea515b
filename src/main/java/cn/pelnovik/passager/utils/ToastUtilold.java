/*
 * Shows toasts through one static Toast that is reused across calls, with text given directly or
 * as a string resource; every overload funnels into singToast. The deprecated overloads take the
 * current activity from AppManager instead of receiving one.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtilold {
    /**
     * Shared by all calls; created on first use and never cleared.
     */
    private static Toast mToast;

    public static void showLongToast(Activity context, int textResId) {
        singToast(context, context.getString(textResId), Toast.LENGTH_LONG);
    }

    public static void showLongToast(Activity context, String text) {
        singToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToast(Activity context, int textResId) {
        singToast(context, context.getString(textResId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Activity context, String text) {
        singToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * @deprecated 不携带View传值，建议传View或者Context的信息
     */
    @Deprecated
    public static void showToast(int textResId) {
        // Relies on AppManager returning an activity, which is used for getString before
        // singToast.
        Activity context = AppManager.getAppManager().currentActivity();
        singToast(context, context.getString(textResId), Toast.LENGTH_SHORT);
    }

    /**
     * @deprecated 不携带View传值，建议传View或者Context的信息
     */
    @Deprecated
    public static void showToast(String text) {
        Activity context = AppManager.getAppManager().currentActivity();
        singToast(context, text, Toast.LENGTH_SHORT);
    }

    private static void singToast(Activity context, String text, int duration) {
        // Unlike ToastUtil, text is not checked for empty here. Holding the application context
        // keeps the static field from referencing an Activity.
        if (mToast == null) {
            // The Toast is made once with the application context. Later calls change the text
            // and the duration.
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
