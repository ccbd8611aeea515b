/**
 * Stand-in for the bank e-pay SDK's AgreementListActivity$2, the agreement list's pull-to-refresh
 * listener (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.withhold.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AgreementListActivity$2 implements SwipeRefreshLayout.OnRefreshListener {

    AgreementListActivity this$0;

    AgreementListActivity$2(AgreementListActivity outer) {
        this$0 = outer;
    }

    @Override
    public void onRefresh() {
    }
}
