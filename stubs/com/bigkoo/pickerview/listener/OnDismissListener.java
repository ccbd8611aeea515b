/**
 * Stand-in for Android-PickerView 2.x's OnDismissListener (the library is not served here): told
 * when a picker is dismissed.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    /** @param o the picker that was dismissed */
    void onDismiss(Object o);
}
