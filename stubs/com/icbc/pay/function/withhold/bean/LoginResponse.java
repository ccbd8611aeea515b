/**
 * Stand-in for the bank e-pay SDK's LoginResponse (not in the tree): the bank's answer to the
 * withholding sign-in: the agreement to sign.
 */
package com.icbc.pay.function.withhold.bean;

import com.icbc.pay.common.base.Entity;

public class LoginResponse extends Entity {

    private String agreementName;

    public String getAgreementName() {
        return agreementName;
    }
}
