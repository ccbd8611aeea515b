/*
 * Binds AirportPickupActivity's TextView, ImageView, LinearLayout and FrameLayout fields to views
 * found under a root view, and routes clicks on fifteen views to the activity's single
 * onClick(View). Each clickable view is also stored in a private field here so that unbind can
 * detach its listener. The constructor fills everything once. unbind then runs once, nulls the
 * activity's fields and removes every listener. All clicks share one handler that receives only
 * the clicked view, so that view is the handler's only clue to which control was used.
 */
package cn.pelnovik.passager.activity.flight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class AirportPickupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding was already released.
   */
  private AirportPickupActivity target;

  /**
   * Keeps the clickable tv_input_time view so unbind can remove its listener. Each of the fourteen
   * fields below does the same for one other clickable view.
   */
  private View view2131297093;

  private View view2131297152;

  private View view2131297075;

  private View view2131296501;

  private View view2131296503;

  private View view2131296502;

  private View view2131296678;

  private View view2131296666;

  private View view2131296438;

  private View view2131296651;

  private View view2131296660;

  private View view2131296662;

  private View view2131296675;

  private View view2131297159;

  private View view2131296654;

  /**
   * Uses the activity's decor view as the root, so every id below has to be present in the window
   * when binding happens.
   */
  public AirportPickupActivity_ViewBinding(AirportPickupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener captures it. Those listeners keep the
   * activity reachable until unbind clears them.
   */
  public AirportPickupActivity_ViewBinding(final AirportPickupActivity target, View source) {
    this.target = target;

    // Reused slot: each clickable view is found, cast into its field if it has one, saved in its
    // private field, then given a listener, in that order.
    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // the exception message.
    target.tvInputFlyNo = Utils.findRequiredViewAsType(source, R.id.tv_input_fly_no, "field 'tvInputFlyNo'", TextView.class);
    target.tvInputFlyNoTime = Utils.findRequiredViewAsType(source, R.id.tv_input_fly_no_time, "field 'tvInputFlyNoTime'", TextView.class);
    // Lookup and cast are split so the uncast View can be kept for listener removal while the
    // field receives the TextView.
    view = Utils.findRequiredView(source, R.id.tv_input_time, "field 'tvInputTime' and method 'onClick'");
    target.tvInputTime = Utils.castView(view, R.id.tv_input_time, "field 'tvInputTime'", TextView.class);
    view2131297093 = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // a re-enable posted to the main thread has run. A fast double tap therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick with the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These icons and labels get fields only, no listeners. Clicks on the taxi rows come from the
    // ll_*_taxi views bound further down.
    target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
    target.ivCommonTaxi = Utils.findRequiredViewAsType(source, R.id.iv_common_taxi, "field 'ivCommonTaxi'", ImageView.class);
    target.tvCommonTaxi = Utils.findRequiredViewAsType(source, R.id.tv_common_taxi, "field 'tvCommonTaxi'", TextView.class);
    target.ivDxTaxi = Utils.findRequiredViewAsType(source, R.id.iv_dx_taxi, "field 'ivDxTaxi'", ImageView.class);
    target.tvDxTaxi = Utils.findRequiredViewAsType(source, R.id.tv_dx_taxi, "field 'tvDxTaxi'", TextView.class);
    target.ivElectricTaxi = Utils.findRequiredViewAsType(source, R.id.iv_electric_taxi, "field 'ivElectricTaxi'", ImageView.class);
    target.tvElectricTaxi = Utils.findRequiredViewAsType(source, R.id.tv_electric_taxi, "field 'tvElectricTaxi'", TextView.class);
    target.ivNobarrierTaxi = Utils.findRequiredViewAsType(source, R.id.iv_nobarrier_taxi, "field 'ivNobarrierTaxi'", ImageView.class);
    target.tvNobarrierTaxi = Utils.findRequiredViewAsType(source, R.id.tv_nobarrier_taxi, "field 'tvNobarrierTaxi'", TextView.class);
    // llTaxiType gets no listener. Only the fl_taxi_type_* views that follow receive one.
    target.llTaxiType = Utils.findRequiredViewAsType(source, R.id.ll_taxi_type, "field 'llTaxiType'", LinearLayout.class);
    // fl_taxi_type_all, fl_taxi_type_red and fl_taxi_type_blue each get a FrameLayout field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_all, "field 'flTaxiTypeAll' and method 'onClick'");
    target.flTaxiTypeAll = Utils.castView(view, R.id.fl_taxi_type_all, "field 'flTaxiTypeAll'", FrameLayout.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_red, "field 'flTaxiTypeRed' and method 'onClick'");
    target.flTaxiTypeRed = Utils.castView(view, R.id.fl_taxi_type_red, "field 'flTaxiTypeRed'", FrameLayout.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_blue, "field 'flTaxiTypeBlue' and method 'onClick'");
    target.flTaxiTypeBlue = Utils.castView(view, R.id.fl_taxi_type_blue, "field 'flTaxiTypeBlue'", FrameLayout.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five ImageViews bound as fields only; they take no clicks.
    target.ivTaxiTypeAll = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_all, "field 'ivTaxiTypeAll'", ImageView.class);
    target.ivTaxiTypeRed = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_red, "field 'ivTaxiTypeRed'", ImageView.class);
    target.ivTaxiTypeBlue = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_blue, "field 'ivTaxiTypeBlue'", ImageView.class);
    target.ivTaxiTypeRedIcon = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_red_icon, "field 'ivTaxiTypeRedIcon'", ImageView.class);
    target.ivTaxiTypeBlueIcon = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_blue_icon, "field 'ivTaxiTypeBlueIcon'", ImageView.class);
    // llPassengerNum is both a field and a click source. tvPassengerNum below is a field only.
    view = Utils.findRequiredView(source, R.id.ll_passenger_num, "field 'llPassengerNum' and method 'onClick'");
    target.llPassengerNum = Utils.castView(view, R.id.ll_passenger_num, "field 'llPassengerNum'", LinearLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    // Listener only, with no field in the activity, so this class holds the sole stored reference
    // needed to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.ll_input_fly_no, "method 'onClick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cv_passenger is another listener-only view with no activity field.
    view = Utils.findRequiredView(source, R.id.cv_passenger, "method 'onClick'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four ll_*_taxi rows from here on are listener-only; their icons and labels are the iv_
    // and tv_ fields bound above.
    view = Utils.findRequiredView(source, R.id.ll_common_taxi, "method 'onClick'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dx_taxi, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_electric_taxi, "method 'onClick'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nobarrier_taxi, "method 'onClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit and then ll_coupons_config are the last two listener-only views.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupons_config, "method 'onClick'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the teardown runs.
    AirportPickupActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-five view fields set in the constructor, so the activity no longer reaches
    // these views after unbinding. Listener-only views have no field here and are handled below.
    target.tvInputFlyNo = null;
    target.tvInputFlyNoTime = null;
    target.tvInputTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvPassenger = null;
    target.ivCommonTaxi = null;
    target.tvCommonTaxi = null;
    target.ivDxTaxi = null;
    target.tvDxTaxi = null;
    target.ivElectricTaxi = null;
    target.tvElectricTaxi = null;
    target.ivNobarrierTaxi = null;
    target.tvNobarrierTaxi = null;
    target.llTaxiType = null;
    target.flTaxiTypeAll = null;
    target.flTaxiTypeRed = null;
    target.flTaxiTypeBlue = null;
    target.ivTaxiTypeAll = null;
    target.ivTaxiTypeRed = null;
    target.ivTaxiTypeBlue = null;
    target.ivTaxiTypeRedIcon = null;
    target.ivTaxiTypeBlueIcon = null;
    target.llPassengerNum = null;
    target.tvPassengerNum = null;

    // Each listener is removed before its saved view is dropped. Otherwise the view would keep the
    // anonymous listener alive, and with it the captured activity.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    // Last of the fifteen clickable views. After this the binding holds no views and no activity.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
