/*
 * Scroll listener that AutoActivity.setTypeList gives to the card type wheel's
 * ScrollPickerAdapter; whenever the adapter reports a selected view, onScrolled passes that view
 * to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;

class AutoActivity$6 implements ScrollPickerAdapter.OnScrollListener {
    AutoActivity this$0;

    AutoActivity$6(AutoActivity activity) {
        JniLib1693289771.cV(this, activity, 474);
    }

    @Override
    public void onScrolled(View selectedView) {
        JniLib1693289771.cV(this, selectedView, 473);
    }
}
