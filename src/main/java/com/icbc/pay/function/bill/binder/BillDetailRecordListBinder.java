/*
 * Supplies bill-detail record rows to a MultiTypeAdapter list. onCreateViewHolder inflates the row
 * layout into an ItemViewHolder, and onBindViewHolder passes the holder and item to
 * JniLib1693289771.cV. The holder looks up its views once, in its constructor, and also keeps the
 * price view's starting colours. bindData then writes one BillDetailBean into those views: the
 * date and time, a shortened merchant name, a signed and coloured amount, and a current-order
 * flag.
 */
package com.icbc.pay.function.bill.binder;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.utils.ContextProvider;
import com.icbc.pay.function.bill.bean.BillDetailBean;
import com.icbc.pay.language.utils.LanguageUtils;
import com.widget.ItemViewBinder;

public class BillDetailRecordListBinder extends ItemViewBinder<BillDetailBean, BillDetailRecordListBinder.ItemViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false, so the RecyclerView adds the row itself; the parent is still
        // passed so the layout's parameters are resolved against it.
        return new ItemViewHolder(layoutInflater.inflate(R.layout.item_icbc_bill_detail_record_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull final BillDetailBean item) {
        // binding is done in native code
        JniLib1693289771.cV(this, holder, item, 1115);
    }

    /***************************************** ViewHolder *******************************************/
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivBackRight;

        private final TextView refundTag;
        private final TextView recordName;
        private final TextView tvCurrentRecordFlag;
        private final TextView tvDateTime;
        private final TextView tvPrice;
        /**
         * Text colours the price view had in the layout, kept so that a recycled row that was
         * coloured as a payment or refund can be reset in the fallback branch.
         */
        private final ColorStateList defaultPriceColors;

        public ItemViewHolder(@NonNull View view) {
            super(view);

            refundTag = view.findViewById(R.id.tv_refund_tag);
            recordName = view.findViewById(R.id.tv_record_name);
            tvCurrentRecordFlag = view.findViewById(R.id.tv_current_record_flag);
            tvDateTime = view.findViewById(R.id.tv_date_time);
            tvPrice = view.findViewById(R.id.tv_price);
            defaultPriceColors = tvPrice.getTextColors();
            ivBackRight = view.findViewById(R.id.iv_back_right);
        }

        public void bindData(BillDetailBean item) {

            // Both getters must return non-null values, because concat is called on the date and
            // takes the time as its argument; date "X" and time "Y" give "X Y".
            tvDateTime.setText(item.getOrderDate().concat(" ").concat(item.getOrderTime()));//订单日期/订单时间
            //明细名称
            String merName = item.getMerName();
            // Names longer than five characters keep their first five characters plus "...", so a
            // seven-character name is shown as eight characters; names of five or fewer are shown
            // whole. getMerName must not return null here.
            if (merName.length() > 5) {
                merName = merName.substring(0, 5).concat("...");
                recordName.setText(merName);
            }else {
                recordName.setText(item.getMerName());
            }
            // Only transflag "001" and "002" set a sign, tag and price colour. Any other value
            // adds no sign, clears the tag and restores the layout's price colour.
            StringBuilder sb = new StringBuilder();
            if ("001".equals(item.getTransflag())) { //付款（消费）
                refundTag.setText("");
                tvPrice.setTextColor(ContextProvider.getContext().getResources().getColor(R.color.text_ED6D68));
                // The minus sign is added only when a currency label or an amount is present, so a
                // row with neither gets no bare sign.
                if (!TextUtils.isEmpty(item.getPayCurrShow()) || !TextUtils.isEmpty(item.getPayCurrAmount())) {
                    sb.append("- ");
                }
            } else if ("002".equals(item.getTransflag())) { //退款
                // The refund tag is the translation for key 77544P followed by a dash; the other
                // branches clear it, because recycled rows may still show an old tag.
                refundTag.setText(LanguageUtils.getTrans("77544P","").concat("—"));
                tvPrice.setTextColor(ContextProvider.getContext().getResources().getColor(R.color.text_79C698));
                if (!TextUtils.isEmpty(item.getPayCurrShow()) || !TextUtils.isEmpty(item.getPayCurrAmount())) {
                    sb.append("+ ");
                }
            } else {
                refundTag.setText("");
                tvPrice.setTextColor(defaultPriceColors);
            }
            // Blank parts become empty strings, but the separating space is always appended. A
            // payment with label "X" and no amount gives "- X ", and a row with neither part gives
            // a single space.
            sb.append(TextUtils.isEmpty(item.getPayCurrShow()) ? "" : item.getPayCurrShow()).append(" ")
                    .append(TextUtils.isEmpty(item.getPayCurrAmount()) ? "" : item.getPayCurrAmount());
            tvPrice.setText(sb.toString());

            // Null-safe: only the value "1" marks the current order. It shows the flag text and
            // makes the right-hand image INVISIBLE, so its space is kept. Any other row removes
            // the flag (GONE) and shows the image.
            if (item.getIsCurrOrder() != null && item.getIsCurrOrder().equals("1")) {
                tvCurrentRecordFlag.setText(LanguageUtils.getTrans("82687P",""));
                tvCurrentRecordFlag.setVisibility(View.VISIBLE);
                ivBackRight.setVisibility(View.INVISIBLE);
            } else {
                tvCurrentRecordFlag.setVisibility(View.GONE);
                ivBackRight.setVisibility(View.VISIBLE);
            }
        }
    }


}
