/*
 * Connects MainActivity's view fields and click handlers to the views of a layout, and undoes that
 * again on unbind. The constructor looks up each view by id under the source view. Where the
 * activity has a field, it casts the view into that field. It also keeps its own reference to
 * every clickable view. Clicks go through debounced listeners to target.onClick, except the four
 * car-type rows, which go to target.onClickTopCarType. unbind may run only once after
 * construction; it nulls the activity's fields and removes every listener this object attached.
 */
package cn.pelnovik.passager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; views bound just for display get
   * no listener and so need no reference here.
   */
  private View mainCallTaxiBtnView;
  private View llMainCommonTaxiView;
  private View llMainDxTaxiView;
  private View llMainElectricTaxiView;
  private View llMainNobarrierTaxiView;
  private View llPassengerNumView;
  private View mainAddFareTvView;
  private View mainLocationIvView;
  private View ivQrcodeView;
  private View tvAppointmentTimeView;
  private View mainTvLeftView;
  private View mainBtnRightView;
  private View mainTopRulesTvView;
  private View rlStartPositionView;
  private View rlEndPositionView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window; the content view must already be set or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from source, findRequiredView throws an
   * IllegalStateException whose message names the field or method from the description string.
   * castView throws if the view is not of the expected class. A layout change that drops or
   * retypes any of these views therefore makes binding fail at once instead of leaving a null
   * field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Pattern repeated for each clickable field: find the view, cast it into the target field,
    // remember the view here, attach a listener.
    view = Utils.findRequiredView(source, R.id.main_call_taxi_btn, "field 'main_call_taxi_btn' and method 'onClick'");
    target.main_call_taxi_btn = Utils.castView(view, R.id.main_call_taxi_btn, "field 'main_call_taxi_btn'", Button.class);
    mainCallTaxiBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // across all views that use it, so a quick double tap on the call button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four car-type rows (common, dx, electric, nobarrier) share onClickTopCarType, which
    // receives the clicked row as p0 and must tell the rows apart by that view, for example by its
    // id.
    view = Utils.findRequiredView(source, R.id.ll_main_common_taxi, "field 'll_main_common_taxi' and method 'onClickTopCarType'");
    target.ll_main_common_taxi = Utils.castView(view, R.id.ll_main_common_taxi, "field 'll_main_common_taxi'", LinearLayout.class);
    llMainCommonTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopCarType(p0);
      }
    });
    // Image and text children of each row are bound for display only and get no listener.
    target.imgv_main_common_taxi = Utils.findRequiredViewAsType(source, R.id.imgv_main_common_taxi, "field 'imgv_main_common_taxi'", ImageView.class);
    target.tv_main_common_taxi = Utils.findRequiredViewAsType(source, R.id.tv_main_common_taxi, "field 'tv_main_common_taxi'", TextView.class);
    target.tv_main_common_taxi_passengers = Utils.findRequiredViewAsType(source, R.id.tv_main_common_taxi_passengers, "field 'tv_main_common_taxi_passengers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_dx_taxi, "field 'll_main_dx_taxi' and method 'onClickTopCarType'");
    target.ll_main_dx_taxi = Utils.castView(view, R.id.ll_main_dx_taxi, "field 'll_main_dx_taxi'", LinearLayout.class);
    llMainDxTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopCarType(p0);
      }
    });
    target.imgv_main_dx_taxi = Utils.findRequiredViewAsType(source, R.id.imgv_main_dx_taxi, "field 'imgv_main_dx_taxi'", ImageView.class);
    target.tv_main_dx_taxi = Utils.findRequiredViewAsType(source, R.id.tv_main_dx_taxi, "field 'tv_main_dx_taxi'", TextView.class);
    target.tv_main_dx_taxi_passengers = Utils.findRequiredViewAsType(source, R.id.tv_main_dx_taxi_passengers, "field 'tv_main_dx_taxi_passengers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_electric_taxi, "field 'll_main_electric_taxi' and method 'onClickTopCarType'");
    target.ll_main_electric_taxi = Utils.castView(view, R.id.ll_main_electric_taxi, "field 'll_main_electric_taxi'", LinearLayout.class);
    llMainElectricTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopCarType(p0);
      }
    });
    target.imgv_main_electric_taxi = Utils.findRequiredViewAsType(source, R.id.imgv_main_electric_taxi, "field 'imgv_main_electric_taxi'", ImageView.class);
    target.tv_main_electric_taxi = Utils.findRequiredViewAsType(source, R.id.tv_main_electric_taxi, "field 'tv_main_electric_taxi'", TextView.class);
    target.tv_main_electric_taxi_passengers = Utils.findRequiredViewAsType(source, R.id.tv_main_electric_taxi_passengers, "field 'tv_main_electric_taxi_passengers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_nobarrier_taxi, "field 'll_main_nobarrier_taxi' and method 'onClickTopCarType'");
    target.ll_main_nobarrier_taxi = Utils.castView(view, R.id.ll_main_nobarrier_taxi, "field 'll_main_nobarrier_taxi'", LinearLayout.class);
    llMainNobarrierTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopCarType(p0);
      }
    });
    target.imgv_main_nobarrier_taxi = Utils.findRequiredViewAsType(source, R.id.imgv_main_nobarrier_taxi, "field 'imgv_main_nobarrier_taxi'", ImageView.class);
    target.tv_main_nobarrier_taxi = Utils.findRequiredViewAsType(source, R.id.tv_main_nobarrier_taxi, "field 'tv_main_nobarrier_taxi'", TextView.class);
    target.tv_main_nobarrier_taxi_passengers = Utils.findRequiredViewAsType(source, R.id.tv_main_nobarrier_taxi_passengers, "field 'tv_main_nobarrier_taxi_passengers'", TextView.class);
    // The passenger-count row is clickable, while its text on the next line only shows the value.
    view = Utils.findRequiredView(source, R.id.ll_passenger_num, "field 'llPassengerNum' and method 'onClick'");
    target.llPassengerNum = Utils.castView(view, R.id.ll_passenger_num, "field 'llPassengerNum'", LinearLayout.class);
    llPassengerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Start and end position texts and their hints are display-only; taps are taken by the
    // rl_start_position and rl_end_position containers bound at the end.
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    target.main_start_position_tv = Utils.findRequiredViewAsType(source, R.id.main_start_position_tv, "field 'main_start_position_tv'", TextView.class);
    target.main_end_position_tv = Utils.findRequiredViewAsType(source, R.id.main_end_position_tv, "field 'main_end_position_tv'", TextView.class);
    target.tv_start_position_hint = Utils.findRequiredViewAsType(source, R.id.tv_start_position_hint, "field 'tv_start_position_hint'", TextView.class);
    target.tv_end_position_hint = Utils.findRequiredViewAsType(source, R.id.tv_end_position_hint, "field 'tv_end_position_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_add_fare_tv, "field 'main_add_fare_tv' and method 'onClick'");
    target.main_add_fare_tv = Utils.castView(view, R.id.main_add_fare_tv, "field 'main_add_fare_tv'", TextView.class);
    mainAddFareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_location_iv, "field 'main_location_iv' and method 'onClick'");
    target.main_location_iv = Utils.castView(view, R.id.main_location_iv, "field 'main_location_iv'", ImageView.class);
    mainLocationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: carNumTv is bound to R.id.main_empty_car_tv.
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.main_empty_car_tv, "field 'carNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClick'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tab layouts and the banner come from third-party view libraries; they are only cast here,
    // and their own listeners are up to the activity.
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    // llAppointmentTime above is display-only, while the time text inside it is the clickable
    // part.
    view = Utils.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime' and method 'onClick'");
    target.tvAppointmentTime = Utils.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    tvAppointmentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The five views from here to the end have no field in MainActivity; they are found only to
    // attach onClick and are kept here solely so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.main_tv_left, "method 'onClick'");
    mainTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_btn_right, "method 'onClick'");
    mainBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_rules_tv, "method 'onClick'");
    mainTopRulesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_position, "method 'onClick'");
    rlStartPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_position, "method 'onClick'");
    rlEndPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads and clears target first and throws if it was already null, so a second unbind fails
   * loudly instead of nulling fields and listeners again.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; after unbind every one of these fields reads
    // null, so activity code must not touch them.
    target.main_call_taxi_btn = null;
    target.ll_main_common_taxi = null;
    target.imgv_main_common_taxi = null;
    target.tv_main_common_taxi = null;
    target.tv_main_common_taxi_passengers = null;
    target.ll_main_dx_taxi = null;
    target.imgv_main_dx_taxi = null;
    target.tv_main_dx_taxi = null;
    target.tv_main_dx_taxi_passengers = null;
    target.ll_main_electric_taxi = null;
    target.imgv_main_electric_taxi = null;
    target.tv_main_electric_taxi = null;
    target.tv_main_electric_taxi_passengers = null;
    target.ll_main_nobarrier_taxi = null;
    target.imgv_main_nobarrier_taxi = null;
    target.tv_main_nobarrier_taxi = null;
    target.tv_main_nobarrier_taxi_passengers = null;
    target.llPassengerNum = null;
    target.tvPassengerNum = null;
    target.main_start_position_tv = null;
    target.main_end_position_tv = null;
    target.tv_start_position_hint = null;
    target.tv_end_position_hint = null;
    target.main_add_fare_tv = null;
    target.main_location_iv = null;
    target.carNumTv = null;
    target.ivQrcode = null;
    target.segmentTabLayout = null;
    target.commonTabLayout = null;
    target.llAppointmentTime = null;
    target.tvAppointmentTime = null;
    target.llBanner = null;
    target.banner = null;

    // Each stored view has its listener removed before the reference is dropped, because the
    // anonymous listeners capture target and would otherwise keep the activity reachable from the
    // view.
    mainCallTaxiBtnView.setOnClickListener(null);
    mainCallTaxiBtnView = null;
    llMainCommonTaxiView.setOnClickListener(null);
    llMainCommonTaxiView = null;
    llMainDxTaxiView.setOnClickListener(null);
    llMainDxTaxiView = null;
    llMainElectricTaxiView.setOnClickListener(null);
    llMainElectricTaxiView = null;
    llMainNobarrierTaxiView.setOnClickListener(null);
    llMainNobarrierTaxiView = null;
    llPassengerNumView.setOnClickListener(null);
    llPassengerNumView = null;
    mainAddFareTvView.setOnClickListener(null);
    mainAddFareTvView = null;
    mainLocationIvView.setOnClickListener(null);
    mainLocationIvView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    tvAppointmentTimeView.setOnClickListener(null);
    tvAppointmentTimeView = null;
    mainTvLeftView.setOnClickListener(null);
    mainTvLeftView = null;
    mainBtnRightView.setOnClickListener(null);
    mainBtnRightView = null;
    mainTopRulesTvView.setOnClickListener(null);
    mainTopRulesTvView = null;
    rlStartPositionView.setOnClickListener(null);
    rlStartPositionView = null;
    rlEndPositionView.setOnClickListener(null);
    rlEndPositionView = null;
  }
}
