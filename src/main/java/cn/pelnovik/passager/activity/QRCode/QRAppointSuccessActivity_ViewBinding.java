/*
 * Connects the activity's annotated view fields to views found under a root view and sends clicks
 * on the ring view to the activity's onClick. unbind reverses this by clearing every field and
 * removing the click listener, and it can run only once.
 */
package cn.pelnovik.passager.activity.QRCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class QRAppointSuccessActivity_ViewBinding implements Unbinder {
  private QRAppointSuccessActivity target;

  private View tvRingView;

  public QRAppointSuccessActivity_ViewBinding(QRAppointSuccessActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRAppointSuccessActivity_ViewBinding(final QRAppointSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the quoted text is used in that
    // error message.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ring, "field 'ivRing' and method 'onClick'");
    target.ivRing = Utils.castView(view, R.id.tv_ring, "field 'ivRing'", ImageView.class);
    // Kept so that unbind can later remove this view's click listener.
    tvRingView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open two dial
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    QRAppointSuccessActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tvName = null;
    target.ratingbar = null;
    target.tvLicensePlate = null;
    target.tvCompany = null;
    target.ivRing = null;
    target.tvMessage = null;

    tvRingView.setOnClickListener(null);
    tvRingView = null;
  }
}
