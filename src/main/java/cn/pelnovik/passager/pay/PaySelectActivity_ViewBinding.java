package cn.pelnovik.passager.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

/**
 * Attaches the payment-method list and the hint text to recyclerView and tvHint.
 * findRequiredViewAsType throws if the layout has no such id or the view has another type.
 */
public class PaySelectActivity_ViewBinding implements Unbinder {
  private PaySelectActivity target;

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySelectActivity target = this.target;
    // unbind may run only once. target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
