/**
 * Stand-in for the BOC aggregated pay SDK's BocPayEntryActivity (com.ixmeto.sdk, not served; plain
 * stand-in): the screen the BOC Pay app opens to hand a payment's outcome back. Here nothing was
 * paid, so it answers unpaid through the manager's BocAasHandleUrl callback and closes.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.os.Bundle;

public class BocPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BocAasPayManager.getInstence(this).answerUnpaid("BOCPAY");
        finish();
    }
}
