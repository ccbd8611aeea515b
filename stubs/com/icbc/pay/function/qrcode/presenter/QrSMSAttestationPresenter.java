/**
 * Stand-in for the bank e-pay SDK's QrSMSAttestationPresenter, the SMS check of a payment-code
 * payment (not in the tree; plain stand-in): like the payment's SMSAttestationPresenter, it talks
 * to the bank, which cannot be reached here, so every request is answered with a failure.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.icbc.pay.function.pay.presenter.SMSAttestationPresenter;

public class QrSMSAttestationPresenter extends SMSAttestationPresenter {

    /** The bank's serial number of the order; no order exists here. */
    public String getOrderSerialno() {
        return null;
    }
}
