/*
 * Builds and posts a one-line notification with a title and text, and picks the API by platform
 * version. On Android O and later, sendNotification registers a high-importance channel and then
 * builds with that channel's id. Earlier versions use the compat builder with no channel. Both
 * paths post under the same fixed id, so each call replaces the notification shown before. The
 * system manager is looked up lazily and cached.
 */
package cn.pelnovik.passager.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.pelnovik.passager.R;

public class NotificationUtils extends ContextWrapper {

    /**
     * Filled in on first use by getManager; read it only through that method.
     */
    private NotificationManager manager ;

    public static final String id = "channel_1";

    public static final String name = "channel_name_1";


    public NotificationUtils(Context context) {
        super(context);
    }

    // 创建通知渠道
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {

        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

        getManager().createNotificationChannel(channel);


    }
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        // The builder takes the channel id, so the channel must be registered before posting,
        // which is why sendNotification creates it first.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_logo)
                .setAutoCancel(true);
    }


    /**
     * Builds without a channel and is used only below Android O.
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_logo)
                .setAutoCancel(true);
    }


    public void sendNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            // Id 1 is shared with the branch below, so a new call updates the existing
            // notification rather than adding one.
            getManager().notify(1, notification);
        } else {
            Notification notification = getNotification_25(title, content).build();
            getManager().notify(1, notification);
        }
    }
}
