/*
 * Connects a TaxiCharteredDetailActivity's view fields to widgets in its layout by resource id,
 * and sends clicks on the submit text and the phone icon to the activity's onClick. The
 * constructor finds each widget under a root view, casts it to the field's type and stores it on
 * the activity. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind nulls every bound field and listener, and calling it a second time throws
 * IllegalStateException.
 */
package cn.pelnovik.passager.activity.chartered;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class TaxiCharteredDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private TaxiCharteredDetailActivity target;
  /**
   * The submit view is kept so that unbind can remove its click listener.
   */
  private View view2131297118;
  /**
   * The phone icon view is kept for the same reason, though no activity field holds it.
   */
  private View view2131296595;

  public TaxiCharteredDetailActivity_ViewBinding(TaxiCharteredDetailActivity target) {
    // Uses the window's decor view as the root so that every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TaxiCharteredDetailActivity_ViewBinding(TaxiCharteredDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the widget has
    // another type, so a layout change that drops or retypes one of these views fails here.
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvCharteredType = Utils.findRequiredViewAsType(source, R.id.tv_chartered_type, "field 'tvCharteredType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Found as a plain View first so that one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297118 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on submit does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share the activity's onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.cvEvaluate = Utils.findRequiredViewAsType(source, R.id.cv_evaluate, "field 'cvEvaluate'", CardView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.rbEvaluation = Utils.findRequiredViewAsType(source, R.id.rb_evaluation, "field 'rbEvaluation'", RatingBar.class);
    // Only the click is bound here; the phone icon is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the views below can still be nulled.
    TaxiCharteredDetailActivity target = this.target;
    // Stops a second unbind from running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvCharteredType = null;
    target.tvStartTime = null;
    target.tvCarType = null;
    target.tvContacts = null;
    target.tvPrice = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.rlCar = null;
    target.tvCarNo = null;
    target.cvEvaluate = null;
    target.tvEvaluate = null;
    target.rbEvaluation = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
