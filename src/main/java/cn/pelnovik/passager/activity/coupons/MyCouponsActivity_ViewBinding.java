/*
 * Binds MyCouponsActivity's view fields by looking up each id under a root view and casting it to
 * the field's type, and unbind sets the fields back to null. The single-argument constructor uses
 * the activity window's decor view as that root.
 */
package cn.pelnovik.passager.activity.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private MyCouponsActivity target;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in that error.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout_1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recyclerView1'", RecyclerView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout_2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout3 = Utils.findRequiredViewAsType(source, R.id.refreshLayout_3, "field 'refreshLayout3'", SmartRefreshLayout.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.refreshLayout1 = null;
    target.recyclerView1 = null;
    target.refreshLayout2 = null;
    target.recyclerView2 = null;
    target.refreshLayout3 = null;
    target.recyclerView3 = null;
  }
}
