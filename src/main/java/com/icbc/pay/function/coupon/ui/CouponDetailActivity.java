/*
 * Shows one coupon's details. onCreate reads the coupon bean from the launching intent, and
 * initView wires the back button, sets both headings from translation key 78411P and caches the
 * text views. setData then passes the activity to JniLib1693289771.cV.
 */
package com.icbc.pay.function.coupon.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.coupon.entity.CouponEntity;
import com.icbc.pay.language.utils.LanguageUtils;

public class CouponDetailActivity extends BaseActivity {
    private TextView tvCurrency;
    private TextView tvNum;
    private TextView tvCouponName;
    private TextView tvTime;
    private TextView tvDetail;
    CouponEntity.ReBean.DataBean mBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_coupon_detail);

        // The extra must be a Serializable DataBean, or the cast throws. If the extra is absent,
        // getSerializableExtra returns null and mBean stays null.
        mBean = (CouponEntity.ReBean.DataBean) getIntent().getSerializableExtra("data");
        // initView assigns the cached text view fields, so it runs ahead of setData, which
        // receives this activity.
        initView();
        setData();
    }

    private void initView() {

        // The back listener keeps a reference to this activity for its click handling.
        findViewById(R.id.iv_back).setOnClickListener(new CouponDetailBackClickListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("78411P"));
        ((TextView) findViewById(R.id.tv_use_detail)).setText(LanguageUtils.getTrans("78411P"));

        tvCurrency = findViewById(R.id.tv_currency);
        tvNum = findViewById(R.id.tv_num);
        tvCouponName = findViewById(R.id.tv_coupon_name);
        tvTime = findViewById(R.id.tv_time);
        tvDetail = findViewById(R.id.tv_detail);

    }

    private void setData() {
        JniLib1693289771.cV(this, 1468);
    }
}
