/**
 * Stand-in for the bank e-pay SDK's BaseBioActivity (not in the tree): the base of its biometric
 * screens and the extra that says which page to show.
 */
package com.icbc.pay.function.bio;

import com.icbc.pay.common.base.BaseActivity;

public class BaseBioActivity extends BaseActivity {
    public static final String PAGE_FLAG = "PAGE_FLAG";
}
