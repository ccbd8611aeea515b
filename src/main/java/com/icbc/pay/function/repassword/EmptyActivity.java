/*
 * Shows a simple page with a back button, an optional title and a translated message. onCreate
 * reads the "title" extra from the launching intent and then calls initView. initView finds the
 * views, attaches EmptyActivity$1 to the back button and fills the title and the nobind text.
 */
package com.icbc.pay.function.repassword;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.language.utils.LanguageUtils;

public class EmptyActivity extends BaseActivity
{
    private ImageView ivBack;
    private TextView nobind;
    private String title;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_icbc_empty);
        // The extra is read before initView because initView uses it; a missing extra leaves this
        // field null.
        this.title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView()
    {
        this.ivBack = ((ImageView)findViewById(R.id.iv_back));
        this.tvTitle = ((TextView)findViewById(R.id.tv_title));
        this.nobind = ((TextView)findViewById(R.id.nobind));
        this.ivBack.setOnClickListener(new EmptyActivity$1(this));
        // A null or empty title skips setText, so the title already in the layout stays as it is.
        if ((this.title != null) && (!"".equals(this.title))) {
            this.tvTitle.setText(this.title);
        }
        // The message always comes from LanguageUtils under key 77328P, with an empty string
        // passed as the second argument.
        this.nobind.setText(LanguageUtils.getTrans("77328P", ""));
    }
}
