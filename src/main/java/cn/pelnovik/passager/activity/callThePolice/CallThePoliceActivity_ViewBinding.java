/*
 * Binds CallThePoliceActivity's view fields by id and sends clicks on iv_img to its onClick
 * through a debouncing listener. unbind reverses this and may run only once.
 */
package cn.pelnovik.passager.activity.callThePolice;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class CallThePoliceActivity_ViewBinding implements Unbinder {
  private CallThePoliceActivity target;

  private View ivImgView;

  public CallThePoliceActivity_ViewBinding(CallThePoliceActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CallThePoliceActivity_ViewBinding(final CallThePoliceActivity target, View source) {
    this.target = target;

    View view;
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CardView.class);
    // The description string names both the field and the click method, so a missing view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    CallThePoliceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvImg = null;
    target.ivImg = null;
    target.tvCarNo = null;
    target.tvDriverName = null;
    target.tv_address = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbinding.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
