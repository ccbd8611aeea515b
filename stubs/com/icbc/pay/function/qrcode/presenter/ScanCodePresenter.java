/**
 * Stand-in for the bank e-pay SDK's ScanCodePresenter, which asks the bank whether a scanned
 * merchant code is valid (not in the tree; plain stand-in): it talks to the bank, which cannot be
 * reached here, so every request is answered with a failure. The scan screen shows the failure
 * and lets the user scan again.
 */
package com.icbc.pay.function.qrcode.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.qrcode.contract.ScanCodeContract;

public class ScanCodePresenter implements ScanCodeContract.Presenter {

    private final ScanCodeContract.View view;
    private String userData;

    public ScanCodePresenter(ScanCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void setUserData(String data) {
        userData = data;
    }

    @Override
    public void checkQrCodeValid(String content) {
        view.showToast(BaseLoader.NO_SERVICE_MSG);
        view.loadIngEnd(false);
    }
}
