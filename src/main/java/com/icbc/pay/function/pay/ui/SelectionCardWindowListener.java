/*
 * Click listener that holds a SelectionCardWindow. Its constructor and onClick pass their
 * arguments, with fixed integer codes, to JniLib1693289771.cV.
 */
package com.icbc.pay.function.pay.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class SelectionCardWindowListener implements View.OnClickListener {
    SelectionCardWindow selectionCardWindow;

    SelectionCardWindowListener(SelectionCardWindow window) {
        JniLib1693289771.cV(this, window, 1863);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1862);
    }
}
