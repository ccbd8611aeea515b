/*
 * Builds a Toast whose view is an inflated layout holding an icon and a text message, centered
 * vertically on the screen.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnovik.passager.R;

/**
 * 自定义Toast
 * 
 */
public class NewToast extends Toast {

	public NewToast(Context context) {
		super(context);
	}

	/**
	 * Returns a plain Toast, not a NewToast, showing the given image resource and text for the
	 * given duration; the caller still has to call show().
	 */
	public static Toast makeText(Context context, int image, CharSequence text, int duration) {
		Toast result = new Toast(context);
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.toast_message, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.dialog_title);
		TextView textView = (TextView) v.findViewById(R.id.toast_message);
		imageView.setImageResource(image);
		textView.setText(text);
		result.setView(v);
		result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		result.setDuration(duration);
		return result;
	}
}
