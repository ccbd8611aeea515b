/**
 * Stand-in for the bank e-pay SDK's OpenPaymentCodePWPresenter, the password check that opens the
 * payment code (not in the tree; plain stand-in): it talks to the bank, which cannot be reached
 * here, so every request is answered with a failure.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.icbc.pay.function.pay.presenter.BasePasswordPresenter;

public class OpenPaymentCodePWPresenter extends BasePasswordPresenter {
}
