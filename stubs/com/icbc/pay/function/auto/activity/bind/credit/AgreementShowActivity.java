/**
 * Stand-in for the bank e-pay SDK's AgreementShowActivity (not in the tree; small working
 * replacement): shows the agreement text passed as the "content" extra in a scrolling page.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.icbc.pay.common.base.BaseActivity;

public class AgreementShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(getIntent().getStringExtra("content"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
