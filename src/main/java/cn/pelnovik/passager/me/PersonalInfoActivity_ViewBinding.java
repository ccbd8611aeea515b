/*
 * Binds the group-type row and its name label in PersonalInfoActivity using ButterKnife's
 * required-view lookup, and clears them on unbind. The one-argument constructor searches the
 * activity's window decor view.
 */
package cn.pelnovik.passager.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, instead of
    // leaving the field null.
    target.llTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_type_group, "field 'llTypeGroup'", LinearLayout.class);
    target.tvTypeGroupName = Utils.findRequiredViewAsType(source, R.id.tv_type_group_name, "field 'tvTypeGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTypeGroup = null;
    target.tvTypeGroupName = null;
  }
}
