/**
 * Stand-in for the bank e-pay SDK's BillListPresenter (not in the tree; plain stand-in): it talks
 * to the bank, which cannot be reached here, so every request is answered with a failure. A
 * failed page reads as no bills.
 */
package com.icbc.pay.function.bill.presenter;

import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.function.bill.contract.BillContract;

public class BillListPresenter implements BillContract.Presenter {

    private final BillContract.View view;

    public BillListPresenter(BillContract.View view) {
        this.view = view;
    }

    @Override
    public void getPayDetail(String queType, String lastTime) {
        view.showToast(BaseLoader.NO_SERVICE_MSG);
        view.noBill();
    }
}
