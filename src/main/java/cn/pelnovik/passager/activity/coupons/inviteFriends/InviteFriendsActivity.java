/*
 * Shows the screen titled 邀请好友 with layout R.layout.activity_invite_friends by overriding
 * BaseActivity's initViews, getData and getLayout hooks. ButterKnife.bind fills the five TextView
 * fields through InviteFriendsActivity_ViewBinding, and start opens the screen from any Context.
 */
package cn.pelnovik.passager.activity.coupons.inviteFriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;

public class InviteFriendsActivity extends BaseActivity {
    TextView tvRule;
    TextView tvShareWx;
    TextView tvShareWeibo;
    TextView tvShareZfb;
    TextView tvShareFb;

    /**
     * Opens the screen with an explicit Intent that carries no extras.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext,InviteFriendsActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Binding searches the window's decor view, so it runs after super.initViews. If a bound
        // id is missing from the current layout, the lookup throws.
        ButterKnife.bind(this);

        tb_tv.setText("邀请好友");
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invite_friends;
    }
}
