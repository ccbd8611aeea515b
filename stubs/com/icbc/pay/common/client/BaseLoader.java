/**
 * Stand-in for the bank e-pay SDK's BaseLoader, its client to the bank's servers (not in the
 * tree; plain stand-in). No request leaves the device: every request answers its listener with a
 * failure, and an image from the bank's image server shows its placeholder.
 */
package com.icbc.pay.common.client;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONObject;

public class BaseLoader {

    /** The code and message every request is answered with. */
    public static final int NO_SERVICE = -1;
    public static final String NO_SERVICE_MSG = "bank service not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BaseLoader() {
    }

    protected void returnData(int which, boolean encrypt, JSONObject body, final Listener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(NO_SERVICE, NO_SERVICE_MSG);
            }
        });
    }

    public void loadImage(String url, ImageView imageView, int placeholderRes) {
        if (imageView != null) {
            imageView.setImageResource(placeholderRes);
        }
    }

    /** T names what the caller expects; the result always arrives as text. */
    public interface Listener<T> {
        void onFailure(int code, String msg);

        void onSuccess(String result);
    }
}
