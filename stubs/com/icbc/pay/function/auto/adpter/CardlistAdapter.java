/**
 * Stand-in for the bank e-pay SDK's CardlistAdapter (not in the tree; plain stand-in): the bound-
 * card list is built by CardListActivity's native code; Java names the adapter's type and the
 * callbacks it makes into the screen.
 */
package com.icbc.pay.function.auto.adpter;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

public class CardlistAdapter {

    public interface PostCard {
        void card(CardListBean.ReBean card);

        void jump();

        void eCreate();

        void bindCredit();
    }
}
