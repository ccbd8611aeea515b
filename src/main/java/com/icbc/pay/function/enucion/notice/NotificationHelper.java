/*
 * Posts system notifications for payment-success messages. The static notification method reads a
 * translated template and splits it on underscores. It puts the card digits, amount, currency and,
 * in one form, the transaction date between the pieces, then passes the text to the shared
 * instance's notify. showNotificationToMainActivity builds a high-importance notification. Tapping
 * it opens TradeSuccessActivity with the payment bean. Each post increments notificationId first,
 * so it gets its own id and PendingIntent request code.
 */
package com.icbc.pay.function.enucion.notice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.bean.SendPasswordBean;
import com.icbc.pay.function.pay.ui.TradeSuccessActivity;
import com.icbc.pay.language.utils.LanguageUtils;

import java.util.Random;

/**
 * @ClassName: NotificationHelper
 * @Description: 通知栏的帮助类
 */
public class NotificationHelper {

    /**
     * On Android O and later, each post creates the channel again with this id and name; creating
     * an existing channel does not add a second one.
     */
    private final String channelId = "icbc";
    private final String channelName = "通知消息";
    /**
     * Starts somewhere from 10000 to 99998, because nextInt(89999) returns 0 to 89998.
     */
    private int notificationId = new Random().nextInt(89999) + 10000;

    private NotificationHelper() {
    }


    public static boolean isForeground(Activity context) {
        return JniLib1693289771.cZ(context, 1560);
    }

    public static boolean isForeground(Activity context, String className) {
        return JniLib1693289771.cZ(context, className, 1561);
    }

    public static NotificationHelper getInstance() {
        return (NotificationHelper) JniLib1693289771.cL(1559);
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, which the JVM
     * does only once.
     */
    private static class NotificationHelperHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }


    /**
     * 显示通知，点击后打开交易成功页面
     */
    private void showNotificationToMainActivity(Context context, String title, String content, SendPasswordBean payResultBean) {
        // Incremented before use, so a start value of 10000 gives this notification id 10001.
        // Distinct request codes keep an earlier notification's PendingIntent from being matched
        // and reused.
        notificationId++;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        Intent intent = new Intent(context, TradeSuccessActivity.class);
        intent.putExtra(TradeSuccessActivity.TRADESUCCESS_DATA, payResultBean);
        intent.putExtra(TradeSuccessActivity.COME_QRCODE, true);
        // CLEAR_TOP removes the activities above an existing TradeSuccessActivity instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    public void notify(Context mContext, long time, String descContent, SendPasswordBean payResultBean) {
        JniLib1693289771.cV(this, mContext, time, descContent, payResultBean, 1558);
    }

    /**
     * 接收到付款成功的推送主动通知消息
     */
    public static void notification(Activity activity, MessContent messContent) {
        String mSetLanguage = LanguageUtils.getTrans("77940P");
        // With an empty template, or one without an underscore, no notification is posted.
        if (!TextUtils.isEmpty(mSetLanguage) && mSetLanguage.contains("_")) {
            String card = messContent.getCardShow();
            // Takes the text between the first "(" and the first ")". For example, "Card(1234)"
            // gives "1234". A card string without ")" makes substring throw.
            String bannerCard = card.substring(card.indexOf("(") + 1, card.indexOf(")"));
            String[] split = mSetLanguage.split("_");
            // Exactly three pieces (two underscores) give pieces[0] + card + pieces[1] + amount +
            // currency + pieces[2]. Any other count takes the dated form, which reads split[3] and
            // so needs at least four pieces.
            if (split.length != 0 && split.length == 3) {
                //只有金额
                getInstance().notify(activity, 0, split[0] + bannerCard + split[1] + messContent.getAmount() + messContent.getCurType() + split[2], messContent.getPasswordBean());
                return;
            } else {
                //有时间
                getInstance().notify(activity, 0, split[0] + bannerCard + split[1] + messContent.getTransDate() + split[2] + messContent.getCurType() + messContent.getAmount() + split[3], messContent.getPasswordBean());
            }
        }
    }
}
