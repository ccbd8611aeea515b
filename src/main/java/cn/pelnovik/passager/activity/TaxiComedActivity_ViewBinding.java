/*
 * Attaches TaxiComedActivity's click handler to the iv_main_danger view and detaches it again on
 * unbind. The one-argument constructor searches the activity's decor view, and unbind clears the
 * listener and both references.
 */
package cn.pelnovik.passager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class TaxiComedActivity_ViewBinding implements Unbinder {
  private TaxiComedActivity target;

  private View viewIvMainDanger;

  public TaxiComedActivity_ViewBinding(TaxiComedActivity target) {
    // The content view must already be set, since the lookup walks the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaxiComedActivity_ViewBinding(final TaxiComedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the view tree; the description names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_main_danger, "method 'click'");
    viewIvMainDanger = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvMainDanger.setOnClickListener(null);
    viewIvMainDanger = null;
  }
}
