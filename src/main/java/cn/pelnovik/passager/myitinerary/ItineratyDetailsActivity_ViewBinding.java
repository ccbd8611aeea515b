/*
 * Binds four views of an ItineratyDetailsActivity into its fields and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view, while the
 * two-argument form searches any given source view. Each lookup fails if the id is missing or the
 * view has the wrong type. unbind nulls the fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package cn.pelnovik.passager.myitinerary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class ItineratyDetailsActivity_ViewBinding implements Unbinder {
  private ItineratyDetailsActivity target;

  public ItineratyDetailsActivity_ViewBinding(ItineratyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItineratyDetailsActivity_ViewBinding(ItineratyDetailsActivity target, View source) {
    this.target = target;

    target.tvTypeGroup = Utils.findRequiredViewAsType(source, R.id.tv_type_group, "field 'tvTypeGroup'", TextView.class);
    target.llTypePersonalPrice = Utils.findRequiredViewAsType(source, R.id.ll_type_personal_price, "field 'llTypePersonalPrice'", LinearLayout.class);
    target.llTypeGroupPrice = Utils.findRequiredViewAsType(source, R.id.ll_type_group_price, "field 'llTypeGroupPrice'", LinearLayout.class);
    target.tv_ring = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tv_ring'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItineratyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeGroup = null;
    target.llTypePersonalPrice = null;
    target.llTypeGroupPrice = null;
    target.tv_ring = null;
  }
}
