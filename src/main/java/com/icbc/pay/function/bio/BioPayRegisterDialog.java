/*
 * Password-entry dialog built on the dialog_bio_pwd_auth layout. onViewCreated finds the title,
 * back icon, tip, password field and commit button, and sets their texts through
 * LanguageUtils.getTrans. It then attaches the numbered listener classes, each given this dialog.
 * Those classes read and replace private state through the static access$ methods. The dialog
 * holds one Operator, replaced by each setOperator call, while setEditable, setWindowConfig and
 * show run in native calls.
 */
package com.icbc.pay.function.bio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonDialog;
import com.icbc.pay.common.view.PayPwdEditText;
import com.icbc.pay.language.utils.LanguageUtils;

public class BioPayRegisterDialog extends BaseCommonDialog {

    private Operator operator;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvTip;
    private PayPwdEditText etPassword;
    private TextView tvCommit;

    /**
     * Entered password digits as an array, read through access$100 and replaced through
     * access$102. It stays null until something stores it.
     */
    private String[] pwdText;

    // Accessors used by the listener classes
    static PayPwdEditText access$000(BioPayRegisterDialog dialog) {
        return dialog.etPassword;
    }

    static String[] access$100(BioPayRegisterDialog dialog) {
        return dialog.pwdText;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression, as with a
     * plain Java field assignment.
     */
    static String[] access$102(BioPayRegisterDialog dialog, String[] pwdText) {
        dialog.pwdText = pwdText;
        return pwdText;
    }

    static Operator access$200(BioPayRegisterDialog dialog) {
        return dialog.operator;
    }

    public BioPayRegisterDialog(Context context) {
        super(context);
    }

    public void setOperator(Operator operator){
        this.operator = operator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bio_pwd_auth;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        tvTitle = rootView.findViewById(R.id.tv_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTip = rootView.findViewById(R.id.tv_tip);
        etPassword = rootView.findViewById(R.id.et_password);
        tvCommit = rootView.findViewById(R.id.tv_commit);

        tvTitle.setText(LanguageUtils.getTrans("77529P",""));
        tvTip.setText(LanguageUtils.getTrans("82048P",""));
        tvCommit.setText(LanguageUtils.getTrans("77268P",""));

        etPassword.initStyle(R.drawable.edit_num_bg, 6,
                0.33f, R.color.pop_title_text,
                R.color.pop_title_text, 20);

        // Each listener receives this dialog so it can reach etPassword, pwdText and operator
        // through the access$ methods above.
        etPassword.setOnTextFinishListener(new BioPayRegisterDialog$1(this));
        etPassword.setAddOnClickLinstener(new BioPayRegisterDialog$2(this));
        etPassword.setSafeEditKeyBoardListener(new BioPayRegisterDialog$3(this));

        ivBack.setOnClickListener(new BioPayRegisterDialog$4(this));

        tvCommit.setOnClickListener(new BioPayRegisterDialog$5(this));
    }

    /**
     * Enabling and the background drawable change together, so the commit view looks inactive
     * exactly when it cannot be clicked. Unlike the paying dialog, onViewCreated here never calls
     * this, so the button starts in the layout's own state.
     */
    public void setCommitBtn(boolean flag){
        if(flag){
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundResource(R.drawable.btn_bio_pwd_auth_enable);
        }else{
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.drawable.btn_bio_pwd_auth_disable);
        }
    }

    public void setEditable(boolean isEditable){JniLib1693289771.cV(this, isEditable, 1301);}

    @Override
    protected void setWindowConfig(){JniLib1693289771.cV(this, 1302);}

    @Override
    public void show(){JniLib1693289771.cV(this, 1303);}

    /**
     * Reached by the listener classes through access$200. It receives the password as an array of
     * strings together with a view.
     */
    public interface Operator{
        void onCommitPassword(String[] pwdText, View view);
    }
}
