/**
 * Stand-in for the bank e-pay SDK's MessageValidationActivity, the bank's SMS check for a credit
 * card (not in the tree; plain stand-in): no SMS can be checked with the bank here, so the page
 * closes at once with RESULT_CANCELED.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.os.Bundle;

import com.icbc.pay.common.base.BaseActivity;

public class MessageValidationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
