/*
 * Supplies RecyclerView rows for AgreementBean items: onCreateViewHolder inflates
 * item_agreement_list and wraps it in an ItemViewHolder, while onBindViewHolder, bindData and the
 * row click handler each pass their arguments and a fixed integer to JniLib1591928092.cV.
 */
package com.icbc.pay.function.withhold.binder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.library.R;
import com.icbc.pay.function.withhold.bean.AgreementBean;
import com.widget.ItemViewBinder;

public class AgreementListBinder extends ItemViewBinder<AgreementBean, AgreementListBinder.ItemViewHolder> {


    @Override
    protected ItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        View root = inflater.inflate(R.layout.item_agreement_list, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ItemViewHolder holder, AgreementBean item) {
        // Binding is implemented in native code
        JniLib1591928092.cV(this, holder, item, 3373);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvAgreementName;
        AgreementBean bean;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Only tvAgreementName is looked up here; this constructor leaves tvName unassigned.
            tvAgreementName = (TextView) itemView.findViewById(R.id.tv_agreement_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the anonymous listener, this is the listener rather than the holder,
                    // so the listener is what gets passed along with the clicked view.
                    JniLib1591928092.cV(this, v, 3371);
                }
            });
        }

        public void bindData(AgreementBean bean) {
            JniLib1591928092.cV(this, bean, 3372);
        }
    }

}
