/*
 * Password dialog for registering biometrics during a payment, using the same layout and field
 * styling as the register dialog. Here the title is hidden, only the tip and commit texts are set,
 * and the commit button is disabled at the end of onViewCreated. It keeps no password array of its
 * own. Its Operator takes the digits without a view and also has onExitRegister. Listener classes
 * get this dialog and use the static access$ methods, while setEditable, setWindowConfig and show
 * run in native calls.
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

public class BioRegisterOnPayingDialog extends BaseCommonDialog {

    private Operator operator;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvTip;
    private PayPwdEditText etPassword;
    private TextView tvCommit;

    // Accessors used by the listener classes
    static PayPwdEditText access$000(BioRegisterOnPayingDialog dialog) {
        return dialog.etPassword;
    }

    static Operator access$100(BioRegisterOnPayingDialog dialog) {
        return dialog.operator;
    }

    public BioRegisterOnPayingDialog(Context context) {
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
        // Hidden as soon as it is found, so no title text is set on it below.
        tvTitle.setVisibility(View.GONE);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTip = rootView.findViewById(R.id.tv_tip);
        etPassword = rootView.findViewById(R.id.et_password);
        tvCommit = rootView.findViewById(R.id.tv_commit);

        tvTip.setText(LanguageUtils.getTrans("82048P",""));
        tvCommit.setText(LanguageUtils.getTrans("77268P",""));

        etPassword.initStyle(R.drawable.edit_num_bg, 6,
                0.33f, R.color.pop_title_text,
                R.color.pop_title_text, 20);

        etPassword.setOnTextFinishListener(new BioRegisterOnPayingDialog$1(this));
        etPassword.setAddOnClickLinstener(new BioRegisterOnPayingDialog$2(this));
        etPassword.setSafeEditKeyBoardListener(new BioRegisterOnPayingDialog$3(this));

        ivBack.setOnClickListener(new BioRegisterOnPayingDialog$4(this));

        tvCommit.setOnClickListener(new BioRegisterOnPayingDialog$5(this));

        // Runs after all setup, so the commit button starts disabled until setCommitBtn(true) is
        // called.
        setCommitBtn(false);
    }

    public void setCommitBtn(boolean flag){
        if(flag){
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundResource(R.drawable.btn_bio_pwd_auth_enable);
        }else{
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.drawable.btn_bio_pwd_auth_disable);
        }
    }

    public void setEditable(boolean isEditable){JniLib1693289771.cV(this, isEditable, 1327);}

    @Override
    protected void setWindowConfig(){JniLib1693289771.cV(this, 1328);}

    @Override
    public void show(){JniLib1693289771.cV(this, 1329);}

    /**
     * Reached by the listener classes through access$100. onCommitPassword gets only the digits,
     * and onExitRegister takes no arguments.
     */
    public interface Operator{
        void onCommitPassword(String[] pwd);
        void onExitRegister();
    }
}
