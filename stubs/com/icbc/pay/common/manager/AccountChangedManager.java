/**
 * Stand-in for the bank e-pay SDK's AccountChangedManager (not in the tree; plain stand-in): told
 * when the bank's message centre signs the user out elsewhere; nothing here acts on it.
 */
package com.icbc.pay.common.manager;

public class AccountChangedManager {

    private static final AccountChangedManager INSTANCE = new AccountChangedManager();

    public static AccountChangedManager getInstance() {
        return INSTANCE;
    }

    public void notifyAccountChanged() {
    }
}
