/**
 * Stand-in for the bank e-pay SDK's OperateSharePreferences (not in the tree; small working
 * replacement): the SDK's own key-value store (lang_icbc, areaCode_icbc, icbc_cuid, icbc_eid,
 * ...) in a private SharedPreferences file. Before the SDK is set up there is no store, and every
 * key reads as unset.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class OperateSharePreferences {

    private static final OperateSharePreferences INSTANCE = new OperateSharePreferences();

    /** The key under which the area code is kept. */
    public String areaCode_icbc = "areaCode_icbc";

    public static OperateSharePreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = ContextProvider.getContext();
        return context == null ? null : context.getSharedPreferences("icbc_pay", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public long getLong(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong(key, 0L);
    }

    public void saveString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
