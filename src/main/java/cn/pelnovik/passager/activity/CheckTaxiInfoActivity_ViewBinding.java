/*
 * Binds CheckTaxiInfoActivity's view fields to its layout by id, and sends clicks on seven of
 * those views to target.onClick. The constructor looks up each view, casts it to its field type
 * and, for clickable ones, keeps the view so its listener can be removed later. unbind clears
 * every bound field on the target, removes those listeners and drops the target. A second call
 * throws.
 */
package cn.pelnovik.passager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

/**
 * Holds the target and the clickable views only so unbind can undo what the constructor set.
 */
public class CheckTaxiInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private CheckTaxiInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same applies to the other *View
   * fields.
   */
  private View llDateView;

  private View tvPassengerView;

  private View btnSubmitView;

  private View flTaxiTypeAllView;

  private View flTaxiTypeRedView;

  private View flTaxiTypeBlueView;

  private View llCouponsConfigView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required-view lookups fail.
   */
  public CheckTaxiInfoActivity_ViewBinding(CheckTaxiInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. The description string names the field in the exception thrown when
   * an id is missing or the view has the wrong type.
   */
  public CheckTaxiInfoActivity_ViewBinding(final CheckTaxiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvTabGroup = Utils.findRequiredViewAsType(source, R.id.tv_tab_group, "field 'tvTabGroup'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // Clickable views are found once as plain Views, then cast for the field, so the same instance
    // holds the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap reaches onClick once.
    // All seven clickable views share the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_passenger, "field 'tvPassenger' and method 'onClick'");
    target.tvPassenger = Utils.castView(view, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
    tvPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTaxiType = Utils.findRequiredViewAsType(source, R.id.ll_taxi_type, "field 'llTaxiType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_all, "field 'flTaxiTypeAll' and method 'onClick'");
    target.flTaxiTypeAll = Utils.castView(view, R.id.fl_taxi_type_all, "field 'flTaxiTypeAll'", FrameLayout.class);
    flTaxiTypeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_red, "field 'flTaxiTypeRed' and method 'onClick'");
    target.flTaxiTypeRed = Utils.castView(view, R.id.fl_taxi_type_red, "field 'flTaxiTypeRed'", FrameLayout.class);
    flTaxiTypeRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_taxi_type_blue, "field 'flTaxiTypeBlue' and method 'onClick'");
    target.flTaxiTypeBlue = Utils.castView(view, R.id.fl_taxi_type_blue, "field 'flTaxiTypeBlue'", FrameLayout.class);
    flTaxiTypeBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here down are bound only for display and get no listener.
    target.tvBlueTip = Utils.findRequiredViewAsType(source, R.id.tv_blue_tip, "field 'tvBlueTip'", TextView.class);
    target.ivTaxiTypeAll = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_all, "field 'ivTaxiTypeAll'", ImageView.class);
    target.ivTaxiTypeRed = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_red, "field 'ivTaxiTypeRed'", ImageView.class);
    target.ivTaxiTypeBlue = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_blue, "field 'ivTaxiTypeBlue'", ImageView.class);
    target.ivTaxiTypeRedIcon = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_red_icon, "field 'ivTaxiTypeRedIcon'", ImageView.class);
    target.ivTaxiTypeBlueIcon = Utils.findRequiredViewAsType(source, R.id.iv_taxi_type_blue_icon, "field 'ivTaxiTypeBlueIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupons_config, "field 'llCouponsConfig' and method 'onClick'");
    target.llCouponsConfig = Utils.castView(view, R.id.ll_coupons_config, "field 'llCouponsConfig'", LinearLayout.class);
    llCouponsConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCallFeeHint = Utils.findRequiredViewAsType(source, R.id.ll_call_fee_hint, "field 'llCallFeeHint'", LinearLayout.class);
    target.tvCallFeeHint = Utils.findRequiredViewAsType(source, R.id.tv_call_fee_hint, "field 'tvCallFeeHint'", TextView.class);
  }

  /**
   * Clears the target reference first, so any call after this throws IllegalStateException instead
   * of unbinding twice.
   */
  @Override
  public void unbind() {
    CheckTaxiInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the target no longer refers to its views.
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvTabGroup = null;
    target.tvOrderType = null;
    target.llDate = null;
    target.tvDate = null;
    target.tvPassenger = null;
    target.btnSubmit = null;
    target.llTaxiType = null;
    target.flTaxiTypeAll = null;
    target.flTaxiTypeRed = null;
    target.flTaxiTypeBlue = null;
    target.tvBlueTip = null;
    target.ivTaxiTypeAll = null;
    target.ivTaxiTypeRed = null;
    target.ivTaxiTypeBlue = null;
    target.ivTaxiTypeRedIcon = null;
    target.ivTaxiTypeBlueIcon = null;
    target.llCouponsConfig = null;
    target.llCallFeeHint = null;
    target.tvCallFeeHint = null;

    // Removing each listener drops its reference to the target, and the view itself is then
    // released.
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvPassengerView.setOnClickListener(null);
    tvPassengerView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    flTaxiTypeAllView.setOnClickListener(null);
    flTaxiTypeAllView = null;
    flTaxiTypeRedView.setOnClickListener(null);
    flTaxiTypeRedView = null;
    flTaxiTypeBlueView.setOnClickListener(null);
    flTaxiTypeBlueView = null;
    llCouponsConfigView.setOnClickListener(null);
    llCouponsConfigView = null;
  }
}
