/*
 * Click listener tied to one card row: a click makes that card the adapter's selected card and
 * refreshes the list, unless it is already selected.
 */
package com.icbc.pay.function.auto.adpter;

import android.view.View;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

class CardAdpterListener implements View.OnClickListener {
    CardAdpter adpter;
    CardListBean.ReBean card;

    CardAdpterListener(CardAdpter cardAdpter, CardListBean.ReBean card) {
        this.adpter = cardAdpter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Compares references, so a click on the card that is already selected skips the refresh.
        if (card == adpter.getSelectCard()) return;
        adpter.setSelectCard(card);
        adpter.notifyDataSetChanged();
    }
}
