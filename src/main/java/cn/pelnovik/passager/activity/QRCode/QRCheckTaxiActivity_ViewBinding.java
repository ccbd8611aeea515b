/*
 * Connects QRCheckTaxiActivity's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the activity, and routes clicks on
 * the submit button and the rl_layout container to the activity's onClick. unbind undoes all of
 * this and may run only once.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class QRCheckTaxiActivity_ViewBinding implements Unbinder {
  private QRCheckTaxiActivity target;

  /**
   * Kept so unbind can detach the submit button's click listener.
   */
  private View view2131296381;

  /**
   * Kept so unbind can detach the rl_layout click listener.
   */
  private View view2131296895;

  public QRCheckTaxiActivity_ViewBinding(QRCheckTaxiActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public QRCheckTaxiActivity_ViewBinding(final QRCheckTaxiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // ivRing is looked up under the id R.id.tv_ring.
    target.ivRing = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'ivRing'", ImageView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296381 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, which limits duplicate orderTaxi calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onClick'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCheckTaxiActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tvName = null;
    target.ratingbar = null;
    target.tvLicensePlate = null;
    target.tvCompany = null;
    target.ivRing = null;
    target.tvEndAddress = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
