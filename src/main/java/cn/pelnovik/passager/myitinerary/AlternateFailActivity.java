/*
 * Shows a status line and a failure reason supplied by the caller. start packs the reason string
 * into the launching Intent under the key "reason". initViews finds the two text views, and
 * getData reads the reason back and writes it after a fixed title. getData relies on initViews
 * having run first, because it writes to the views that initViews looks up.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;

public class AlternateFailActivity extends BaseActivity implements View.OnClickListener {

    TextView tvStatus, tvCancelContent;

    public static void start(Context context, String reason) {
        Intent intent = new Intent(context, AlternateFailActivity.class);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_alternate_fail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tb_tv.setText(AlternateFailActivity.this.getResources().getString(R.string.xingchengdetail));
        tvStatus = findViewById(R.id.tv_status);
        tvCancelContent = findViewById(R.id.tv_cancel_content);

    }


    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // A missing extra yields null, which string concatenation shows as the literal text null.
        String reason = getIntent().getStringExtra("reason");
        tvStatus.setText(getString(R.string.zt_alternate_fail));
        tvCancelContent.setText(getString(R.string.alternate_fail_reason_title) + reason);
    }


}
