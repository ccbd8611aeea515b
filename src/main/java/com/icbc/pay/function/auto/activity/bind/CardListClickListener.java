/*
 * Click listener holding a CardListActivity reference; its constructor and onClick only pass their
 * arguments and a fixed constant to JniLib1693289771.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1693289771;

class CardListClickListener implements View.OnClickListener {
    CardListActivity cardListActivity;

    CardListClickListener(CardListActivity cardListActivity) {
       JniLib1693289771.cV(this,cardListActivity,726);

    }

    @Override
    public void onClick(View view) {
       JniLib1693289771.cV(this,view,725);

    }
}
