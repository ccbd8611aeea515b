/**
 * Stand-in for the bank e-pay SDK's AppUtils (not in the tree; small working replacement): which
 * mainland operator the SIM belongs to (China Mobile, China Unicom, or neither: 0).
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.icbc.pay.common.utils.ContextProvider;

public class AppUtils {

    public static final int CMCC = 1;
    public static final int CU = 2;

    public static int isMobileNum() {
        Context context = ContextProvider.getContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007") || operator.equals("46008")) {
            return CMCC;
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return CU;
        }
        return 0;
    }
}
