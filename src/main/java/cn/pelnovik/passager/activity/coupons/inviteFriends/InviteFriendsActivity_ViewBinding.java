/*
 * Connects InviteFriendsActivity's five TextView fields to views under a root view and later
 * clears them again. The one-argument constructor uses the activity's window decor view as that
 * root; the two-argument one accepts any root. unbind may follow construction once.
 */
package cn.pelnovik.passager.activity.coupons.inviteFriends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and its
    // message includes the quoted field text.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvShareWeibo = Utils.findRequiredViewAsType(source, R.id.tv_share_weibo, "field 'tvShareWeibo'", TextView.class);
    target.tvShareZfb = Utils.findRequiredViewAsType(source, R.id.tv_share_zfb, "field 'tvShareZfb'", TextView.class);
    target.tvShareFb = Utils.findRequiredViewAsType(source, R.id.tv_share_fb, "field 'tvShareFb'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second call finds target already null and throws, so a binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object stops referencing the activity, then the activity's own view
    // fields are emptied.
    this.target = null;

    target.tvRule = null;
    target.tvShareWx = null;
    target.tvShareWeibo = null;
    target.tvShareZfb = null;
    target.tvShareFb = null;
  }
}
