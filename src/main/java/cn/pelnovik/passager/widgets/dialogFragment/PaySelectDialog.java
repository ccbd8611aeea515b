/*
 * Shows a payment-choice dialog with three tappable options: a first-pay option, a
 * cancel-selection option and a plain cancel. The priority string given to show travels through
 * the arguments under "type"; when it equals "1" the first-pay option is hidden and its click no
 * longer reaches the listener. Each click highlights the tapped option with the selected colour
 * and drawable, notifies the listener where that option has a callback, then dismisses the dialog.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelnovik.passager.R;

public class PaySelectDialog extends CommitDialogFragment {

    private TextView tvFirstPay;
    private TextView tvCancelSelect;
    private TextView tvCancel;
    private PaySelectListen listen;
    private int selectColor;
    private int unSelectColor;
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    private String priority;
    /**
     * The listener is set on the instance before commit, while priority goes into the arguments so
     * createView can read it back.
     */
    public static void show(FragmentActivity activity, String priority, PaySelectListen listen){
        Bundle bundle = new Bundle();
        bundle.putString("type", priority);
        PaySelectDialog dialog = new PaySelectDialog();
        dialog.setListen(listen);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "pay");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pay_select, null);
        // Without an activity the colours and drawables cannot be loaded, so the bare layout is
        // returned with no click handlers.
        if(getActivity() == null) return v;
        selectColor = ContextCompat.getColor(getActivity(), R.color.white);
        unSelectColor = ContextCompat.getColor(getActivity(), R.color.gray_333);
        selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_radius3_e0a329);
        unSelectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_radius3_f5f5f5);
        priority = getArguments().getString("type");
        tvFirstPay = (TextView) v.findViewById(R.id.tv_first_pay);
        tvCancelSelect = (TextView) v.findViewById(R.id.tv_cancel_select);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFirstPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With priority "1" a tap only dismisses; any other value, including null, calls
                // selectFirstPay and highlights the option.
                if(listen != null && !"1".equals(priority)) {
                    listen.selectFirstPay();
                    selectButton(0);
                }
                dismiss();
            }
        });

        tvCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlighting and dismissing happen even when no listener is set.
                if(listen != null) listen.selectCancelPay();
                selectButton(1);
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plain cancel has no callback; it only highlights itself and closes the
                // dialog.
                selectButton(2);
                dismiss();
            }
        });
        // Hiding is done after the handler is attached, so the click test above only matters if
        // the view is shown some other way.
        if("1".equals(priority)) tvFirstPay.setVisibility(View.GONE);

        return v;
    }

    public void setListen(PaySelectListen listen) {
        this.listen = listen;
    }

    /**
     * Dims the background and lets the back key close the dialog, but touching outside does not.
     */
    @Override
    public DialogSetting setGravity(DialogSetting setting) {
        setting.isShowDimBg = true;
        setting.isCanCancel = true;
        setting.isCanCanceledOnTouchOutside = false;
        return setting;
    }

    /**
     * Indexes 0, 1 and 2 map to first pay, cancel selection and cancel; only the chosen view is
     * recoloured and the others keep their current look.
     */
    private void selectButton(int index){
        switch (index){
            case 0:
                tvFirstPay.setTextColor(selectColor);
                tvFirstPay.setBackground(selectDrawable);
                break;
            case 1:
                tvCancelSelect.setTextColor(selectColor);
                tvCancelSelect.setBackground(selectDrawable);
                break;
            case 2:
                tvCancel.setTextColor(selectColor);
                tvCancel.setBackground(selectDrawable);
                break;
        }
    }

    public interface PaySelectListen{
        void selectFirstPay();
        void selectCancelPay();
    }
}
