/*
 * A lazily created singleton builds ongoing notifications. On Android 8 and later it first
 * registers a low-importance channel under channelId on the given manager. It then builds the
 * notification with NotificationCompat, using the app icon or, when the app has none, a system
 * chat icon.
 */
package app.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 常驻服务（聊天服务等）前台运行时显示的通知：Android 8 起先在 manager 上建好 channelId 的渠道。
 */
public class NotificationUtils {
    public static NotificationUtils instance;

    public static synchronized NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    public Notification createNotification(Context context, NotificationManager manager, String title, String text, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Calling this again with the same channelId does not create a second channel; the
            // title also serves as the channel's user-visible name.
            manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW));
        }
        // 0 means the application declares no icon, and a notification needs a small icon, so the
        // system chat icon is used instead.
        int icon = context.getApplicationInfo().icon;
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setOngoing(true)
                .build();
    }

    public Notification buildNotification(Context context, NotificationManager manager, String title, String text, String channelId) {
        return createNotification(context, manager, title, text, channelId);
    }
}
