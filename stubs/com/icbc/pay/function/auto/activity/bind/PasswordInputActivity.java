/**
 * Stand-in for the bank e-pay SDK's PasswordInputActivity, the bank's password page (not in the
 * tree; plain stand-in): the password cannot be checked with the bank here, so the page closes at
 * once with RESULT_CANCELED.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;

import com.icbc.pay.common.base.BaseActivity;

public class PasswordInputActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
