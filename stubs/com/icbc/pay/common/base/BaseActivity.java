/**
 * Stand-in for the bank e-pay SDK's BaseActivity (not in the tree; small working replacement):
 * the FragmentActivity every SDK screen extends, with the helpers its screens call: a TAG, a
 * toast, the activity itself, a short vibration, unlocking a screen whose progress dialog was
 * shown, and createJsonJni, which hands a request body to the bank's native layer (hidden; gives
 * null here).
 */
package com.icbc.pay.common.base;

import android.app.Activity;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.icbc.pay.common.manager.PromptManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class BaseActivity extends FragmentActivity {

    private static WeakReference<Activity> sResumed = new WeakReference<>(null);

    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        sResumed = new WeakReference<Activity>(this);
    }

    /** The SDK screen in front, for the helpers that show a dialog without being handed a screen. */
    public static Activity resumedActivity() {
        return sResumed.get();
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /** Ends the wait that the progress dialog put on the screen. */
    public void UnLockView(Activity activity) {
        PromptManager.getInstance().dismissProgressDialog(activity);
    }

    /** The native layer prepares the request body; it is hidden, so there is none. */
    public JSONObject createJsonJni(JSONObject json) {
        return null;
    }
}
