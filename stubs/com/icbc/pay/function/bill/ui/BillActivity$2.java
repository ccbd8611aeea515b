/**
 * Stand-in for the bank e-pay SDK's BillActivity$2, the bill list's pull-to-refresh listener (the
 * file is not in the tree; plain stand-in of the shape its caller needs): it keeps what it is
 * made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.bill.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class BillActivity$2 implements SwipeRefreshLayout.OnRefreshListener {

    BillActivity this$0;

    BillActivity$2(BillActivity outer) {
        this$0 = outer;
    }

    @Override
    public void onRefresh() {
    }
}
