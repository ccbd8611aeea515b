/*
 * Shows a privacy consent dialog whose text contains a tappable policy name that opens a web page.
 * The dialog cannot be cancelled, so the user must pick a button. Accepting dismisses the dialog
 * and then calls the listener. Refusing dismisses it and ends the app's process.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.pay.CommonWebActivity;

public class ApplyPrivacyDialog extends CommitDialogFragment {

    private ClickListener clickListener;
    public static void show(FragmentActivity activity, ClickListener clickListener) {
        Bundle bundle = new Bundle();
        ApplyPrivacyDialog purchaseDialog = new ApplyPrivacyDialog();
        purchaseDialog.setArguments(bundle);
        // The listener is set directly on the instance and not passed in the arguments. After a
        // system recreation it is null, and accepting then only dismisses the dialog.
        purchaseDialog.clickListener = clickListener;
        purchaseDialog.show(activity.getSupportFragmentManager(), "blacklist");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply_provacy, null);
        TextView tvSubTitle = view.findViewById(R.id.tv_subTitle);
        final String c1 = getString(R.string.apply_privacy_content_1);
        final String c2 = getString(R.string.apply_privacy_content_2);
        final String txtName = getString(R.string.apply_privacy_content_name);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The name sits between c1 and c2, so its span runs from c1.length() to c1.length() +
        // txtName.length(). With a 10-character c1 and a 6-character name, that is 10 to 16.
        spannable.append(c1).append(txtName).append(c2);
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String url = "http://app.example/macao-app-download/privacy.html";
                // The page title is the name with its 《 and 》 marks removed.
                CommonWebActivity.start(getActivity(),url, txtName.replace("《","").replace("》",""));
            }

        }, c1.length(), c1.length() + txtName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so the color span uses the same
        // range and flag as the click span.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#d2a524")), c1.length(), c1.length() + txtName.length(), 33);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // tapping the name would not open the page.
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置一下
        // A transparent highlight hides the selection color that would otherwise show while the
        // link is pressed.
        tvSubTitle.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvSubTitle.setText(spannable);

        // 同意/拒绝
        Button btnLeft = view.findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) clickListener.onAgressListener();
            }
        });
        Button btnRight = view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing ends the app: the dialog is dismissed and then the current process is
                // killed.
                dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        return view;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        dialogSetting.isShowDimBg = true;
        // Neither back nor an outside touch closes this dialog, so the two buttons are the only
        // exits.
        dialogSetting.isCanCancel = false;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        return dialogSetting;
    }

    public interface ClickListener {
        void onAgressListener();
    }
}
