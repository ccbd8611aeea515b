/*
 * Shows a share-coupon dialog with fixed title and body text and two share buttons. Every
 * constructor inflates the same layout through initView, and the dialog itself listens to both
 * buttons. Each click is turned into an index and passed to at most one listener, which is set
 * through setButtonOnClickListener.
 */
package com.icbc.pay.function.coupon.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icbc.library.R;

/**
 * @ClassName: ShareCouponDialog 分享红包的弹窗
 */
public class ShareCouponDialog extends Dialog implements View.OnClickListener {
    /**
     * Set through setButtonOnClickListener; while it is null, clicks are ignored.
     */
    ButtonOnClickListener mListener;

    public ShareCouponDialog(Context context) {
        super(context);
        initView(context);
    }

    public ShareCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected ShareCouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.dialog_share_win_layout, null);

        TextView tvTitle = (TextView) root.findViewById(R.id.share_title_view);
        TextView tvContent = (TextView) root.findViewById(R.id.share_content_view);
        LinearLayout weXinButton = (LinearLayout) root.findViewById(R.id.dialog_weixin_button);
        LinearLayout weXinCircleButton = (LinearLayout) root.findViewById(R.id.dialog_wei_circle_button);
        // Only these two views get this dialog as their click listener, so onClick sees no other
        // ids from this layout.
        weXinButton.setOnClickListener(this);
        weXinCircleButton.setOnClickListener(this);
        tvTitle.setText("分享好友红包，你也得红包！");
        tvContent.setText("给好友送红包，TA得你也得");
        // Hands the inflated tree to the dialog only after the texts and listeners are set.
        setContentView(root);
    }


    @Override
    public void onClick(View v) {
        //识别点击的哪一个按钮
        int buttonIndex = 0;
        // The first share button maps to 1 and the circle button to 2; any other view id leaves
        // the index at 0.
        if (v.getId() == R.id.dialog_weixin_button) {
            buttonIndex = 1;
        } else if (v.getId() == R.id.dialog_wei_circle_button) {
            buttonIndex = 2;
        }
        //回调
        if (null != mListener) {
            // Passes the dialog itself so the listener can dismiss it after handling index 1 or 2.
            mListener.ButtonOnClick(this, buttonIndex);
        }
    }

    public void setButtonOnClickListener(ButtonOnClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 回调接口，用于提供按钮监听事件
     */
    public interface ButtonOnClickListener {
        public void ButtonOnClick(ShareCouponDialog dlg, int index);
    }
}
