package cn.pelnovik.passager.widgets.dialogFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;

/**
 * 投诉电话
 * Shows the complaint hotline from the server config (customerServiceHotline) with the app's
 * call-dialog layout. OK opens the dialer with the number filled in; the user still places the
 * call. Without a configured number it says so and OK only closes the dialog.
 */
public class ComplanPhoneDialog extends CommitDialogFragment {

    public static void show(FragmentActivity activity) {
        ComplanPhoneDialog dialog = new ComplanPhoneDialog();
        dialog.setArguments(new Bundle());
        dialog.show(activity.getSupportFragmentManager(), "complain_phone");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calldriver, null);
        final String phone = MyApp.getConfig().customerServiceHotline;
        TextView tvMessage = view.findViewById(R.id.dialog_message);
        if (TextUtils.isEmpty(phone)) {
            tvMessage.setText(getString(R.string.notel));
        } else {
            tvMessage.setText(getString(R.string.complain_tel) + "：" + phone);
        }
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        dialogSetting.isShowDimBg = true;
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = true;
        return dialogSetting;
    }
}
