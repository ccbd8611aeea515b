/**
 * Stand-in for the bank e-pay SDK's AutoPhoneAgreement (not in the tree): the agreement shown at
 * the phone step.
 */
package com.icbc.pay.function.auto.entity;

import com.icbc.pay.common.base.Entity;

public class AutoPhoneAgreement extends Entity {

    private String agreementTitle;

    public String getAgreementTitle() {
        return agreementTitle;
    }
}
