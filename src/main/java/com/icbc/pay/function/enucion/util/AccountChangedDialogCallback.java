/*
 * Dialog callback whose OK click makes AccountChangedManager's shared instance announce an account
 * change. It also keeps the kicked-out listener it was built with.
 */
package com.icbc.pay.function.enucion.util;

import com.icbc.pay.common.manager.AccountChangedManager;
import com.icbc.pay.common.manager.PromptManager;

class AccountChangedDialogCallback extends PromptManager.SimpleDialogCallback {
    final IMLiteUtil$5 listener;

    AccountChangedDialogCallback(IMLiteUtil$5 kickedOutListener) {
        super();
        listener = kickedOutListener;
    }

    public void onOkClick() {AccountChangedManager.getInstance().notifyAccountChanged();}
}
