/*
 * Shows the screen titled 邀请记录 with layout R.layout.activity_invite_history. It declares no view
 * fields, and getData only defers to BaseActivity.
 */
package cn.pelnovik.passager.activity.coupons.inviteFriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;

public class InviteHistoryActivity extends BaseActivity {
    /**
     * Opens the screen with an explicit Intent that carries no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, InviteHistoryActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs after super.initViews so binding sees the activity's window. The class has no view
        // fields to fill.
        ButterKnife.bind(this);

        tb_tv.setText("邀请记录");
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invite_history;
    }


}
