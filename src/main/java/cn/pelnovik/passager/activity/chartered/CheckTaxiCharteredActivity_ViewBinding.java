/*
 * Binds the views of a CheckTaxiCharteredActivity layout into the activity's fields and sends
 * clicks on the submit text and the three pay-type rows to the activity's onClick. The constructor
 * looks up each view by id under a source view. Each lookup fails if the view is missing or has
 * the wrong type. The four clickable views are kept in this object's own fields. A later unbind
 * clears the target's fields and removes those listeners, and a second unbind throws.
 */
package cn.pelnovik.passager.activity.chartered;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class CheckTaxiCharteredActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CheckTaxiCharteredActivity target;

  /**
   * Holds the submit view so that unbind can remove its click listener; the three fields below do
   * the same for the three pay-type rows.
   */
  private View view2131297159;

  private View view2131296681;

  private View view2131296679;

  private View view2131296680;

  public CheckTaxiCharteredActivity_ViewBinding(CheckTaxiCharteredActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckTaxiCharteredActivity_ViewBinding(final CheckTaxiCharteredActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvCharteredType = Utils.findRequiredViewAsType(source, R.id.tv_chartered_type, "field 'tvCharteredType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The untyped lookup comes first because the same view object is needed for the typed field,
    // the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297159 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three pay-type rows share the activity's one onClick, which has to tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_pay_type_zfb, "field 'llPayTypeZfb' and method 'onClick'");
    target.llPayTypeZfb = Utils.castView(view, R.id.ll_pay_type_zfb, "field 'llPayTypeZfb'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayTypeZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_zfb, "field 'ivPayTypeZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_wx, "field 'llPayTypeWx' and method 'onClick'");
    target.llPayTypeWx = Utils.castView(view, R.id.ll_pay_type_wx, "field 'llPayTypeWx'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayTypeWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_wx, "field 'ivPayTypeWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_type_yzf, "field 'llPayTypeYzf' and method 'onClick'");
    target.llPayTypeYzf = Utils.castView(view, R.id.ll_pay_type_yzf, "field 'llPayTypeYzf'", LinearLayout.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPayTypeYzf = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_yzf, "field 'ivPayTypeYzf'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckTaxiCharteredActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that
    // may already be bound again.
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
    target.llPayTypeZfb = null;
    target.ivPayTypeZfb = null;
    target.llPayTypeWx = null;
    target.ivPayTypeWx = null;
    target.llPayTypeYzf = null;
    target.ivPayTypeYzf = null;

    // Removing the listeners drops the anonymous inner classes, which hold references to the
    // activity.
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
