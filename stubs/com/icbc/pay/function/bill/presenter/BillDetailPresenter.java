/**
 * Stand-in for the bank e-pay SDK's BillDetailPresenter (not in the tree; plain stand-in): it
 * talks to the bank, which cannot be reached here, so every request is answered with a failure.
 * Java only creates it; the bill page's native code calls it.
 */
package com.icbc.pay.function.bill.presenter;

import com.icbc.pay.function.bill.contract.BillDetailContract;

public class BillDetailPresenter implements BillDetailContract.Presenter {

    private final BillDetailContract.View view;

    public BillDetailPresenter(BillDetailContract.View view) {
        this.view = view;
    }
}
