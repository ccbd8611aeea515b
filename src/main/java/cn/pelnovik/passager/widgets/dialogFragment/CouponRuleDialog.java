/*
 * Shows a bottom dialog with two radio rows that choose between type 0 and type 1, starting from
 * the user's stored autoUseCoupon value. Each row click updates type and redraws both icons
 * through selectOption. Submit passes the current type to the listener and closes the dialog.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;

public class CouponRuleDialog extends CommitDialogFragment {
    private CouponChangeListen listen;

    /**
     * Set to 0 or 1 by the two rows; its first value comes from the user info model.
     */
    private int type = 0;
    LinearLayout llRadioUnUse;
    ImageView ivRadioUnUse;
    LinearLayout llRadioUse;
    ImageView ivRadioUse;
    TextView   tvSubmit;

    /**
     * Assigns the listener field directly and returns nothing; the fragment tag is "blacklist".
     */
    public static void show(FragmentActivity activity, CouponChangeListen listen) {
        Bundle bundle = new Bundle();
        CouponRuleDialog dialog = new CouponRuleDialog();
        dialog.setArguments(bundle);
        dialog.listen = listen;
        dialog.show(activity.getSupportFragmentManager(), "blacklist");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon_config, null);
        llRadioUnUse =  view.findViewById(R.id.ll_radio_unUse);
        ivRadioUnUse =  view.findViewById(R.id.iv_radio_unUse);
        llRadioUse = view.findViewById(R.id.ll_radio_use);
        ivRadioUse = view.findViewById(R.id.iv_radio_use);
        tvSubmit =  view.findViewById(R.id.tv_submit);

        //赋值选中
        type = MyApp.getUserInfoModel().autoUseCoupon;
        selectOption(type);

        llRadioUnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                selectOption(type);
            }
        });

        llRadioUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                selectOption(type);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listen != null) {
                    listen.couponChange(type);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        dialogSetting.isShowDimBg = true;
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        // Bottom gravity replaces the centered default of the base class.
        dialogSetting.gravity = Gravity.BOTTOM;
        return dialogSetting;
    }

    /**
     * Marks the icon for the given type as selected and the other as not selected; any value other
     * than 0 or 1 leaves both icons unchanged.
     */
    private void selectOption(int type){
        if(type == 0){
            ivRadioUnUse.setImageResource(R.mipmap.cancel_s);
            ivRadioUse.setImageResource(R.mipmap.cancel_n);
        }else if (type == 1){
            ivRadioUnUse.setImageResource(R.mipmap.cancel_n);
            ivRadioUse.setImageResource(R.mipmap.cancel_s);
        }
    }


    public interface CouponChangeListen {
        void couponChange(int type);
    }

}
