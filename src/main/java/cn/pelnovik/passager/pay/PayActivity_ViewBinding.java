/*
 * Wires PayActivity to its layout in two phases. The constructor looks up sixteen views by id and
 * stores each in the activity's fields. Five of them (history, details, payment-type setting,
 * check-pay button and ring icon) also get a click listener, so this binding keeps its own
 * reference to each of those. unbind reverses the constructor: it nulls every activity field it
 * set, removes the five listeners and drops its own references. The constructor needs the
 * activity's layout to be in place already.
 */
package cn.pelnovik.passager.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

/**
 * Connects PayActivity's view fields to the inflated layout and routes clicks on the pay button,
 * fare details, trip track, payment-setup link and call icon to onViewClicked. unbind undoes all
 * of this and may run only once.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private PayActivity target;

  /**
   * These five references exist only so unbind can remove the listeners; the typed copies in the
   * activity are cleared separately.
   */
  private View tvHistoryView;
  private View tvDetailsView;
  private View tvPayTypeSettingView;
  private View btnCheckPayView;
  private View tvRingView;

  /**
   * Searches from the window's decor view, so every id is looked up in the activity's whole view
   * tree; setContentView must have run already or the required lookups throw.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.rtv_company, "field 'tvCompany'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.rtv_licensePlate, "field 'tvLicensePlate'", TextView.class);
    // A clickable view is fetched untyped first so the same View can be cast into the field and
    // also given a listener; the description mentions the click method so a missing-id error names
    // it too.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type_setting, "field 'tvPayTypeSetting' and method 'onViewClicked'");
    target.tvPayTypeSetting = Utils.castView(view, R.id.tv_pay_type_setting, "field 'tvPayTypeSetting'", TextView.class);
    tvPayTypeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_pay, "field 'btnCheckPay' and method 'onViewClicked'");
    target.btnCheckPay = Utils.castView(view, R.id.btn_check_pay, "field 'btnCheckPay'", Button.class);
    btnCheckPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id bouncyScrollView1 must be a RelativeLayout, because this lookup checks the
    // type and throws otherwise.
    target.bounceScrollView1 = Utils.findRequiredViewAsType(source, R.id.bouncyScrollView1, "field 'bounceScrollView1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ring, "field 'tvRing' and method 'onViewClicked'");
    // tv_ring is bound as an ImageView, not a TextView, so the layout must keep it an image.
    target.tvRing = Utils.castView(view, R.id.tv_ring, "field 'tvRing'", ImageView.class);
    tvRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.riv = Utils.findRequiredViewAsType(source, R.id.rtv_riv, "field 'riv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.llytFinish = Utils.findRequiredViewAsType(source, R.id.llyt_finish, "field 'llytFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reached through the copy.
    PayActivity target = this.target;
    // unbind may run only once. target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields fails with NullPointerException instead of touching
    // views from a released layout.
    target.tvName = null;
    target.tvCompany = null;
    target.tvLicensePlate = null;
    target.tvHistory = null;
    target.tvDetails = null;
    target.tvTotalPrice = null;
    target.tvCouponPrice = null;
    target.tvActualPrice = null;
    target.tvPayTypeSetting = null;
    target.btnCheckPay = null;
    target.bounceScrollView1 = null;
    target.tvRing = null;
    target.ratingbar = null;
    target.riv = null;
    target.recyclerView = null;
    target.llytFinish = null;

    // Each listener is removed before its reference is dropped, since the listener holds the
    // activity and removing it breaks the link from the view back to the activity.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    tvPayTypeSettingView.setOnClickListener(null);
    tvPayTypeSettingView = null;
    btnCheckPayView.setOnClickListener(null);
    btnCheckPayView = null;
    tvRingView.setOnClickListener(null);
    tvRingView = null;
  }
}
