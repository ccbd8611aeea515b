/*
 * Shows the records linked to a bill. onCreate reads the BillBean passed under
 * BillDetailActivity.CARD_RECORD, builds the views and only then registers on the EventBus.
 * initView sets the title and a RecyclerView whose MultiTypeAdapter draws BillDetailBean items
 * with BillDetailRecordListBinder and String items with BillStringToastBinder, then calls
 * setBillRecordList. setBillRecordList, the ClickRecordEvent subscriber and onDestroy pass to
 * JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.bill.bean.BillBean;
import com.icbc.pay.function.bill.bean.BillDetailBean;
import com.icbc.pay.function.bill.bean.ClickRecordEvent;
import com.icbc.pay.function.bill.binder.BillDetailRecordListBinder;
import com.icbc.pay.function.bill.binder.BillStringToastBinder;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.widget.MultiTypeAdapter;
import com.widget.MultiTypeRecyclerView;

public class BillDetailRecordActivity extends BaseActivity {
    private MultiTypeAdapter multiTypeAdapter;
    BillBean mBillBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_bill_detail_relation_record);
        // mBillBean is assigned before initView, which ends by calling setBillRecordList.
        mBillBean = (BillBean) getIntent().getSerializableExtra(BillDetailActivity.CARD_RECORD);
        initView();
        // Registration comes after initView, so events posted during setup are not delivered to
        // this instance.
        EventBus.get().register(this);
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BillDetailRecordActivity$1(this));
        TextView tvTitle = findViewById(R.id.tv_title);
        // Sets the title's typeface to Typeface.DEFAULT.
        tvTitle.setTypeface(Typeface.DEFAULT);
        tvTitle.setText(LanguageUtils.getTrans("82690P", ""));
        MultiTypeRecyclerView recordRecyclerView = findViewById(R.id.recordRecyclerView);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiTypeAdapter = new MultiTypeAdapter();
        // The adapter picks a binder by item class: BillDetailBean items use the record binder and
        // String items use the toast binder. Items of any other class have no binder registered
        // here.
        multiTypeAdapter.register(BillDetailBean.class, new BillDetailRecordListBinder());
        multiTypeAdapter.register(String.class, new BillStringToastBinder());
        recordRecyclerView.setAdapter(multiTypeAdapter);
        setBillRecordList();

    }

    /**
     * Otto subscriber for ClickRecordEvent; it receives events only after onCreate has registered
     * this activity.
     */
    @Subscribe
    public void getBillDetailBeanEvent(ClickRecordEvent event) {
        JniLib1693289771.cV(this, event, 1193);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1194);
    }


    /**
     * Public, and called at the end of initView once the adapter is attached.
     */
    public void setBillRecordList() {
        JniLib1693289771.cV(this, 1195);
    }
}
