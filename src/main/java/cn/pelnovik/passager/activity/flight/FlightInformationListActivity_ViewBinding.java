/*
 * Butter Knife binding for the flight information list screen: a constructor finds the list view
 * in a view tree and stores it on the screen, and unbind later clears that field and this object's
 * reference to the screen.
 */
package cn.pelnovik.passager.activity.flight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

/**
 * Attaches the recycler_view list to recyclerView. findRequiredViewAsType throws if the layout has
 * no such id or the view is not a RecyclerView.
 */
public class FlightInformationListActivity_ViewBinding implements Unbinder {
  private FlightInformationListActivity target;

  @UiThread
  public FlightInformationListActivity_ViewBinding(FlightInformationListActivity target) {
    // With no view given, the search starts from the window's decor view, so the screen's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightInformationListActivity_ViewBinding(FlightInformationListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightInformationListActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
