/*
 * Click listener that holds a HintCardNumWindow reference. Both the constructor and onClick pass
 * their arguments to JniLib1693289771.cV with a fixed number.
 */
package com.icbc.pay.function.pay.ui;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class HintCardNumWindowClickListener implements View.OnClickListener {

    // set by native code through its field name
    HintCardNumWindow this$0;

    HintCardNumWindowClickListener(HintCardNumWindow window) {
        JniLib1693289771.cV(this, window, 1825);
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 1824);
    }
}
