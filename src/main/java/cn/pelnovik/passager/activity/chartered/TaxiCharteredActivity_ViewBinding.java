/*
 * Looks up thirteen views under a root view, stores them in fields of a TaxiCharteredActivity, and
 * sends clicks on eight of them to the activity's onClick. The constructor does all the binding in
 * one pass, and unbind reverses it by clearing the activity's fields and detaching the listeners.
 * The binding object, the activity and the eight clickable views share state until unbind runs,
 * and unbind may run only once per binding.
 */
package cn.pelnovik.passager.activity.chartered;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnovik.passager.R;

public class TaxiCharteredActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields. A null value marks a binding that has
     * already been undone.
     */
    private TaxiCharteredActivity target;

    /**
     * One field per view that got a click listener, eight in all. Each exists only so unbind can
     * remove that listener later.
     */
    private View view2131296649;
    private View view2131297152;
    private View view2131297075;
    private View view2131297155;
    private View view2131297038;
    private View view2131296567;
    private View view2131297024;
    private View view2131297159;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public TaxiCharteredActivity_ViewBinding(TaxiCharteredActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must resolve under source to a view of the stated class. findRequiredView and
     * castView throw otherwise, and the quoted description names the field in the error, so a
     * layout change that drops or retypes a view fails here instead of later.
     */
    public TaxiCharteredActivity_ViewBinding(final TaxiCharteredActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_chartered, "field 'llChartered' and method 'onClick'");
        target.llChartered = Utils.castView(view, R.id.ll_chartered, "field 'llChartered'", LinearLayout.class);
        view2131296649 = view;
        // A DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // being handled, so a double tap does not trigger the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method, so onClick must tell the views apart
                // by the id of v.
                target.onClick(v);
            }
        });
        // A view with no click handler is found and cast in one call, and no reference to it is
        // kept here.
        target.tvChartered = Utils.findRequiredViewAsType(source, R.id.tv_chartered, "field 'tvChartered'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
        target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
        view2131297152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
        target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
        view2131297075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // etContacts is bound as a TextView, so any TextView subclass in the layout at this id
        // satisfies the cast.
        target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onClick'");
        target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        view2131297038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cvRemark = Utils.findRequiredViewAsType(source, R.id.cv_remark, "field 'cvRemark'", CardView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onClick'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view2131297024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then nulling target first makes a second unbind call fail at the check below
        // instead of dereferencing null fields.
        TaxiCharteredActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding the views once the binding is
        // undone.
        target.llChartered = null;
        target.tvChartered = null;
        target.tvStartAddress = null;
        target.tvEndAddress = null;
        target.tvStartTime = null;
        target.etContacts = null;
        target.tvCarType = null;
        target.cvRemark = null;
        target.tvRemarks = null;
        target.tvPrice = null;
        target.ivAgree = null;
        target.tvAgree = null;
        target.tvSubmit = null;

        // Each listener holds the activity through target, so removing it stops a view that
        // outlives the activity from keeping it reachable.
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131297152.setOnClickListener(null);
        view2131297152 = null;
        view2131297075.setOnClickListener(null);
        view2131297075 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131297024.setOnClickListener(null);
        view2131297024 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
    }
}
