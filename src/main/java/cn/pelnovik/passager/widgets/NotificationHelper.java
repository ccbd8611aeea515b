package cn.pelnovik.passager.widgets;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.utils.NotificationUtils;

/**
 * 通知栏提醒
 * Fluent builder for one status-bar notification. The type doubles as the notification id, so a
 * new notification of a type replaces the one still showing. Tapping it opens the context intent.
 * On Android 8.0+ it goes through the app's notification channel, created when first needed.
 */
public class NotificationHelper {

    private Context mContext;
    private int mType;
    private String mTitle;
    private String mContent;
    private Intent mContextIntent;
    private boolean mAutoCancel;

    public NotificationHelper(Context context) {
        mContext = context;
    }

    public NotificationHelper setType(int type) {
        mType = type;
        return this;
    }

    public NotificationHelper setTitle(String title) {
        mTitle = title;
        return this;
    }

    public NotificationHelper setContent(String content) {
        mContent = content;
        return this;
    }

    public NotificationHelper setContextIntent(Intent intent) {
        mContextIntent = intent;
        return this;
    }

    public NotificationHelper setAutoCancel(boolean autoCancel) {
        mAutoCancel = autoCancel;
        return this;
    }

    public void notifyShow() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NotificationUtils.id, NotificationUtils.name, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationUtils.id)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setSmallIcon(R.drawable.ic_logo)
                .setAutoCancel(mAutoCancel);
        if (mContextIntent != null) {
            // Android 12+ requires the mutability flag on every PendingIntent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(mContext, mType, mContextIntent, flags));
        }
        manager.notify(mType, builder.build());
    }
}
