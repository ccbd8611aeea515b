/*
 * Tells a blocked user why and until when they are blocked, using a BlacklistModel passed through
 * the fragment arguments. createView shows the reason in red between two gray text pieces. It
 * shows the end time formatted for the current language, or a "forever" text when no end time is
 * set, and adds the service phone line. getDayHourseFromDate is a static helper that turns two
 * timestamp strings into a span of days and hours.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.BlacklistModel;
import cn.pelnovik.passager.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BlacklistDialog extends CommitDialogFragment {

    public static void show(FragmentActivity activity, BlacklistModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        BlacklistDialog purchaseDialog = new BlacklistDialog();
        purchaseDialog.setArguments(bundle);
        purchaseDialog.show(activity.getSupportFragmentManager(), "blacklist");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_blacklist, null);

        // A missing model leaves the bare layout without a close handler, so only back can dismiss
        // it.
        BlacklistModel model= getArguments().getParcelable("model");
        if (model == null) {
            return view;
        }

        // A null or empty reason becomes "". The red part then shows as empty quotes instead of
        // the text null.
        final String reason = TextUtils.isEmpty(model.reason) ? "" : model.reason;
        final String dates = getDayHourseFromDate(getContext(), model.beginTime, model.endTime) ;
        final TextView tvMessage=view.findViewById(R.id.tv_message);
        final String yin="<font color='#FB3030'>“"+reason+"”</font>";
        final String hui1 ="<font color='#999999'>"+getString(R.string.blacklist_text_reason1)+"</font>";
        // The message reads as the first gray text, then the reason in red inside quotes, then the
        // second gray text. All of it is joined into one HTML string for Html.fromHtml.
        final String hui2 =yin+"<font color='#999999'>"+getString(R.string.blacklist_text_reason2)+"</font>";

        tvMessage.setText(Html.fromHtml(hui1+hui2));

        final TextView tvTime=view.findViewById(R.id.tv_time);

        // With no endTime the ban is shown as permanent.
        String timeStr= getString(R.string.blacklist_text_forever);
        if (!TextUtils.isEmpty(model.endTime)) {
            // Only when MyApp.language is the Locale.ENGLISH constant itself is the numeric
            // pattern used. Every other language gets the 年月日 pattern.
            if (MyApp.language == Locale.ENGLISH){
                timeStr = DateUtil.getInstance().getStrToStr(model.endTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
            } else {
                timeStr = DateUtil.getInstance().getStrToStr(model.endTime, "yyyyMMddHHmmss", "yyyy年MM月dd日HH时mm分");
            }
        }
        tvTime.setText(getString(R.string.blacklist_text_duration) + timeStr);

        final TextView tvService=view.findViewById(R.id.tv_service);
        tvService.setText(getString(R.string.blacklist_text_service) + getString(R.string.blacklist_tel));

        ImageView ivClose=view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public DialogSetting setGravity(DialogSetting dialogSetting) {
        dialogSetting.isShowDimBg = true;
        // Back closes the dialog, but outside touches do not.
        dialogSetting.isCanCancel = true;
        dialogSetting.isCanCanceledOnTouchOutside = false;
        return dialogSetting;
    }
    /**获取两个时间相差几天几小时
     */
    public static String getDayHourseFromDate(Context context, String str1, String str2) {
        // A ban with no end time (or no begin time) has no span.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) return "";
        try {
            // Same format as the server's beginTime/endTime (yyyyMMddHHmmss).
            SimpleDateFormat tempDate = new SimpleDateFormat("yyyyMMddHHmmss");
            // Both strings must match yyyyMMddHHmmss. A ParseException is caught below, and the
            // method then returns "".
            Date date1 = tempDate.parse(str1);
            Date date2 = tempDate.parse(str2);

            //比较
            long diff = date2.getTime() - date1.getTime();

            // Days are whole periods of 86,400,000 ms, and hours are the whole hours left over;
            // minutes are dropped. A difference of 1 day 5 h 30 min (106,200,000 ms) gives day 1
            // and hourse 5. If str2 is earlier than str1, both parts come out negative because
            // Java division and remainder truncate toward zero.
            long day = diff / (1000 * 60 * 60 * 24);
            long hourse = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
            // The result is the day count, the day label, the hour count and the hours label in
            // that order, with no separators added.
            return day + context.getString(R.string.blacklist_text_day) + hourse + context.getString(R.string.blacklist_text_hours);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
