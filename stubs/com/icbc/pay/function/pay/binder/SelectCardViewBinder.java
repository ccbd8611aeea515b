/**
 * Stand-in for the bank e-pay SDK's SelectCardViewBinder (not in the tree; plain stand-in): the
 * card rows of the payment windows are bound by native code; Java names the binder and its row
 * holder (whose click listener exists as SelectCardViewBinder$ItemViewHolder$1).
 */
package com.icbc.pay.function.pay.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectCardViewBinder {

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
