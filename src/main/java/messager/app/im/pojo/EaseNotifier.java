/*
 * Builds and posts chat notifications from an application context, which init must set first.
 * Until then, every send returns without effect. Each counted message raises notificationNum and
 * adds its sender to fromUsers, and these totals feed the provider's text and the badge number.
 * onNewMsg, showPush and reset are synchronized, so counting and cancelling through them do not
 * interleave across threads.
 */
package messager.app.im.pojo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.HashSet;
import java.util.Set;

import org.tigase.messenger.chat.XsyMessage;

/**
 * 新消息通知：收到消息时在通知栏显示一条（标题、文字、小图标与点开后的页面由 XsyImNotificationInfoProvider 给出，
 * 没给时用应用名、“你有 N 条新消息”、应用图标与启动页）。同一条通知累计消息数与发送人数；reset() 清零并收起通知。
 */
public class EaseNotifier {
    public static final int NOTIFY_ID = 0x0173;
    public static final int FOREGROUND_NOTIFY_ID = 0x0174;
    public static final String CHANNEL_ID = "im_message";

    public interface XsyImNotificationInfoProvider {
        String getTitle(XsyMessage message);

        int getSmallIcon(XsyMessage message);

        String getDisplayedText(XsyMessage message);

        String getLatestText(XsyMessage message, int fromUsersNum, int messageNum);

        Intent getLaunchIntent(XsyMessage message);
    }

    public Context appContext;
    public NotificationManager notificationManager;
    public XsyImNotificationInfoProvider notificationInfoProvider;
    public int notificationNum = 0;
    /**
     * Holds distinct sender ids. A message with a null sender still counts in notificationNum but
     * is not added here.
     */
    public final Set<String> fromUsers = new HashSet<>();

    public EaseNotifier init(Context context) {
        // Keeps the application context, so no activity is held by this long-lived object.
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return this;
    }

    public void setNotificationInfoProvider(XsyImNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /** 收到一条新消息：计数并显示通知。 */
    public synchronized void onNewMsg(XsyMessage message) {
        sendNotification(message, false, true);
    }

    /** 显示一条推送消息；isForeground 为 true 时只提示一下不留在通知栏，numIncrease 为 true 时计入消息数。 */
    public synchronized void showPush(XsyMessage message, boolean isForeground, boolean numIncrease) {
        sendNotification(message, isForeground, numIncrease);
    }

    /** 清零计数并收起通知。 */
    public synchronized void reset() {
        notificationNum = 0;
        fromUsers.clear();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    public void sendNotification(XsyMessage message, boolean isForeground, boolean numIncrease) {
        if (appContext == null || notificationManager == null || message == null) {
            return;
        }
        if (numIncrease) {
            notificationNum++;
            if (message.getFromId() != null) {
                fromUsers.add(message.getFromId());
            }
        }
        XsyImNotificationInfoProvider provider = notificationInfoProvider;
        String appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();

        String title = provider == null ? null : provider.getTitle(message);
        if (TextUtils.isEmpty(title)) {
            title = appName;
        }
        // Text falls back in three steps. First comes the provider's latest text with counts, such
        // as getLatestText(msg, 2, 3) after three messages from two senders. Then comes its
        // displayed text, then the default sentence.
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), notificationNum);
        if (TextUtils.isEmpty(text) && provider != null) {
            text = provider.getDisplayedText(message);
        }
        if (TextUtils.isEmpty(text)) {
            // Math.max keeps the number at least 1 when this message was not counted and nothing
            // was counted before.
            text = "你有 " + Math.max(notificationNum, 1) + " 条新消息";
        }
        // The icon falls back from the provider to the application icon and then to a system chat
        // icon, because a notification needs a nonzero small icon.
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0) {
            icon = appContext.getApplicationInfo().icon;
        }
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every send. From Android 8, posting to a channel that does
            // not exist shows nothing, and re-creating an existing channel does not reset the
            // user's settings for it.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH));
        }
        // Auto-cancel removes the notification on tap but leaves the counters; only reset() clears
        // them.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setNumber(notificationNum);
        if (intent != null) {
            // FLAG_IMMUTABLE exists from API 23 and is required from Android 12.
            // FLAG_UPDATE_CURRENT with the fixed request code keeps one PendingIntent whose extras
            // are replaced by the latest intent's.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags));
        }
        if (isForeground) {
            // Posting and then immediately cancelling a separate id gives an alert for a
            // foreground push without leaving an entry. The counted NOTIFY_ID notification stays
            // untouched.
            notificationManager.notify(FOREGROUND_NOTIFY_ID, builder.build());
            notificationManager.cancel(FOREGROUND_NOTIFY_ID);
        } else {
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
    }
}
