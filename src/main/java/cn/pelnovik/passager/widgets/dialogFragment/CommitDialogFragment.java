/*
 * Base class for the app's dialog fragments, where subclasses supply the content view through
 * createView and their options through setGravity. onCreate turns those options into fields.
 * onCreateDialog then applies them to cancel behavior, and onCreateView applies them to window
 * gravity and width. onStart finally sets the window to full width and content height and clears
 * its background. The fields must be filled in onCreate before the dialog is built, because both
 * later steps read them.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.pelnovik.passager.R;

public abstract class CommitDialogFragment extends DialogFragment {

    public static final int GRAVITY_TOP = 0x01;
    public static final int GRAVITY_BOTTOM = 0x03;
    public static final int GRAVITY_LEFT = 0x05;
    public static final int GRAVITY_RIGHT = 0x07;

    private int mGravity;
    private int mStyle;
    private boolean mIsCanCancel;
    private boolean mIsCanceledOnTouchOutside;

    /**
     * Called from onCreateView after the window is set up; returns the dialog's content.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Receives a fresh setting object whose fields default to 0 and false, and returns it filled
     * in.
     */
    public abstract DialogSetting setGravity(DialogSetting dialogSetting);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogSetting(setGravity(new DialogSetting()));
        // Must follow dialogSetting, because mStyle is only assigned there.
        setStyle(DialogFragment.STYLE_NORMAL, mStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        // Full width and content height; done in onStart, once the dialog window exists.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogWindow.setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the content view is returned, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = mGravity;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return createView(inflater, container, savedInstanceState);
    }

    public void dialogSetting(DialogSetting dialogSetting) {
        int gravity = 0;
        if (dialogSetting != null) {
            gravity = dialogSetting.gravity;
        }
        boolean canCancel = true;
        if (dialogSetting != null) {
            canCancel = dialogSetting.isCanCancel;
        }
        boolean canceledOnTouchOutside = true;
        if (dialogSetting != null) {
            canceledOnTouchOutside = dialogSetting.isCanCanceledOnTouchOutside;
        }
        boolean isShowDimBg = true;
        if (dialogSetting != null) {
            isShowDimBg = dialogSetting.isShowDimBg;
        }
        // A null setting or a gravity of 0 falls back to Gravity.CENTER; any other value is used
        // as given.
        this.mGravity = dialogSetting == null || dialogSetting.gravity == 0 ? Gravity.CENTER : dialogSetting.gravity;
        // Every subclass gets this style, whatever setting is passed in.
        this.mStyle = R.style.BottomDialogAnimation;
        this.mIsCanCancel = canCancel;
        this.mIsCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(mIsCanCancel);
        dialog.setCanceledOnTouchOutside(mIsCanceledOnTouchOutside);
        // When the dialog cannot be cancelled, key code 4, the Android back key, is consumed so it
        // has no effect.
        if (!mIsCanCancel) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == 4) {
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    public class DialogSetting {
        public int gravity;
        public boolean isShowDimBg;
        public boolean isCanCancel;
        public boolean isCanCanceledOnTouchOutside;
    }
}
