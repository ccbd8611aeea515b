/*
 * Connects FlightInformationActivity's three view fields to views found by ID under a root view
 * and sends clicks on the date field to the activity's onClick. unbind reverses this and can run
 * only once.
 */
package cn.pelnovik.passager.activity.flight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

/**
 * 航班信息
 */
public class FlightInformationActivity_ViewBinding implements Unbinder {
  private FlightInformationActivity target;

  private View tvInputTimeView;

  /**
   * Uses the window's decor view as the root, so all three IDs must exist in the activity's
   * layout.
   */
  public FlightInformationActivity_ViewBinding(FlightInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlightInformationActivity_ViewBinding(final FlightInformationActivity target, View source) {
    this.target = target;

    View view;
    target.etInputFlyNo = Utils.findRequiredViewAsType(source, R.id.et_input_fly_no, "field 'etInputFlyNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_input_time, "field 'tvInputTime' and method 'onClick'");
    target.tvInputTime = Utils.castView(view, R.id.tv_input_time, "field 'tvInputTime'", TextView.class);
    // Kept so unbind can detach the click listener after the activity's fields are cleared.
    tvInputTimeView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has handled,
    // so a fast double tap opens the date picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlightInformationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFlyNo = null;
    target.tvInputTime = null;
    target.recyclerView = null;

    tvInputTimeView.setOnClickListener(null);
    tvInputTimeView = null;
  }
}
