/**
 * Stand-in for the bank e-pay SDK's QrCodeLoader, the payment-code requests to the bank (not in
 * the tree; plain stand-in): no code is ever drawn; asking for the message centre's host is
 * answered with a failure.
 */
package com.icbc.pay.function.qrcode.loader;

import com.icbc.pay.common.client.BaseLoader;

public class QrCodeLoader extends BaseLoader {

    private boolean canceled;

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void getQRCode(int type, String data) {
    }

    public void getHost(Listener listener) {
        returnData(0, false, null, listener);
    }
}
