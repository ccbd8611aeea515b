/*
 * Shows a rating dialog with a star bar and a comment box, and passes the star count and the text
 * to an EvaluateListen on submit. starNum and content mirror the widgets through their listeners.
 * isCanSubmit tracks whether the rating is above zero, and the submit background switches between
 * two drawables to match. The submit handler acts only when a listener is set and isCanSubmit is
 * true, and it closes the dialog before calling back.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pelnovik.passager.R;

public class CharteredEvaluateDialog extends CommitDialogFragment {
    private EvaluateListen evaluateListen;
    /**
     * True while starNum is above zero; it gates the submit button and decides which background
     * the button shows.
     */
    private boolean isCanSubmit;

    /**
     * Starting rating, applied to the bar in createView, so submitting is allowed from the start.
     */
    private int starNum = 5;
    /**
     * Latest comment text, updated on every edit; it stays empty if the user never types.
     */
    private String content = "";

    public static CharteredEvaluateDialog show(FragmentActivity activity, EvaluateListen listen) {
        Bundle bundle = new Bundle();
        CharteredEvaluateDialog dialog = new CharteredEvaluateDialog();
        dialog.setArguments(bundle);
        dialog.setDialogListenr(listen);
        dialog.show(activity.getSupportFragmentManager(), "evaluate");
        return dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_chartered_evaluate, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final RatingBar ratingBar = view.findViewById(R.id.rb_evaluation);
        final EditText etContent = view.findViewById(R.id.et_content);
        final TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);


        tvTitle.setText(getString(R.string.taxi_chartered_detail_dialog_evaluate_title));
        tvSubmit.setText(getString(R.string.taxi_chartered_detail_dialog_evaluate_left));
        tvCancel.setText(getString(R.string.taxi_chartered_detail_dialog_evaluate_right));

        ratingBar.setRating(starNum);
        isCanSubmit = true;
        tvSubmit.setBackgroundResource(R.drawable.shape_dialog_right);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 stars becomes 3.
                starNum = (int) rating;
                // The flag and background change only when the rating crosses zero. For example, 0
                // to 2 enables submit, 2 to 4 changes nothing, and 4 to 0 disables it.
                if (!isCanSubmit && starNum > 0) {
                    isCanSubmit = true;
                    tvSubmit.setBackgroundResource(R.drawable.shape_dialog_right);
                } else if (isCanSubmit && starNum == 0) {
                    isCanSubmit = false;
                    tvSubmit.setBackgroundResource(R.drawable.shape_dialog_left);
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text and then runs the same zero check as the rating listener, so the
                // button state follows starNum, not the text.
                content = s.toString();
                if (!isCanSubmit && starNum > 0) {
                    isCanSubmit = true;
                    tvSubmit.setBackgroundResource(R.drawable.shape_dialog_right);
                } else if (isCanSubmit && starNum == 0) {
                    isCanSubmit = false;
                    tvSubmit.setBackgroundResource(R.drawable.shape_dialog_left);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a zero rating the tap does nothing and the dialog stays open.
                if (evaluateListen != null && isCanSubmit) {
                    dismiss();
                    evaluateListen.onEvaluateListen(starNum, content);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public CharteredEvaluateDialog setDialogListenr(EvaluateListen listen) {
        this.evaluateListen = listen;
        return this;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        // Gravity stays 0, so the base class centers the dialog; outside touches do not cancel it,
        // but the back key does.
        dialogSetting.isShowDimBg = true;
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        return dialogSetting;
    }

    public interface EvaluateListen {
        void onEvaluateListen(int starNum, String content);
    }

}
