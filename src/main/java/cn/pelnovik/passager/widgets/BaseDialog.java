package cn.pelnovik.passager.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.pelnovik.passager.utils.DisplayUtil;

/**
 * Untitled dialog whose content is the given layout, 9/11 of the screen width like the app's
 * other centred dialogs; callers find its views with findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view, new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
