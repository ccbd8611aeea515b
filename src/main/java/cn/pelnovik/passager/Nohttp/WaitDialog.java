/*
 * Spinner progress dialog showing the app's wait message, with no title bar, that a touch outside
 * the dialog cannot dismiss.
 */
package cn.pelnovik.passager.Nohttp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import cn.pelnovik.passager.R;

/**
 * wait dialog.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage(context.getText(R.string.wait_dialog_title));
    }
}
