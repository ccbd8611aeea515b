/*
 * Click listener that holds a CardlistAdapter; each click passes this listener and the clicked
 * view to JniLib1693289771.cV with 866.
 */
package com.icbc.pay.function.auto.adpter;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class CardlistAdapterListener2 implements View.OnClickListener {
    CardlistAdapter adapter;

    CardlistAdapterListener2(CardlistAdapter cardlistAdapter) {
        this.adapter = cardlistAdapter;
    }

    @Override
    public void onClick(View v) {
        JniLib1693289771.cV(this, v, 866);
    }
}
