/**
 * Stand-in for the bank e-pay SDK's WithHoldHelper (not in the tree; plain stand-in): the bank's
 * answer to the withholding sign-in, which the signing screen reads; the sign-in
 * (WithHoldLoader.login, native) never answers here, so there is none.
 */
package com.icbc.pay.function.withhold;

import com.icbc.pay.function.withhold.bean.LoginResponse;

public class WithHoldHelper {
    public static LoginResponse mFirstResponse;
}
