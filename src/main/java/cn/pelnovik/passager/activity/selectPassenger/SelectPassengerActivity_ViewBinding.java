/*
 * Connects SelectPassengerActivity's view fields and click handling to its layout, and disconnects
 * them again. The constructor looks up the name and phone inputs, the area-code text and the
 * history list, and fails if any of them is missing. It routes clicks on the area-code text and
 * the address-book icon to the activity's onClick through debouncing listeners. The two clickable
 * views are kept in fields so that unbind can remove their listeners; unbind nulls every reference
 * and throws if called a second time.
 */
package cn.pelnovik.passager.activity.selectPassenger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class SelectPassengerActivity_ViewBinding implements Unbinder {
  private SelectPassengerActivity target;

  private View view7f090182;

  private View view7f090023;

  public SelectPassengerActivity_ViewBinding(SelectPassengerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPassengerActivity_ViewBinding(final SelectPassengerActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    view7f090182 = view;
    // The debouncing listener ignores rapid repeated taps before passing the click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_book, "method 'onClick'");
    view7f090023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAreaCode = null;
    target.recyclerView = null;

    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090023.setOnClickListener(null);
    view7f090023 = null;
  }
}
