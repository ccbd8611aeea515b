/**
 * Stand-in for the bank e-pay SDK's CouponListBinder (not in the tree): the binder of the coupon
 * list that its native code builds; Java names its row holder and uses its amount formatting
 * (small working replacement: a plain decimal without trailing zeros).
 */
package com.icbc.pay.function.coupon.adpter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

public class CouponListBinder {

    public static String strs(String amount) {
        if (amount == null) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
