/*
 * Short-lived service that calls startForeground with a notification, then at once drops
 * foreground state and cancels that notification, and stops itself about one second later.
 * onDestroy cancels the notification and leaves foreground again, so it is gone however the
 * service ends. The binder gives bound clients direct access to this service instance.
 */
package messager.app.im.model.sevices;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import app.common.util.NotificationUtils;

public class AssistForgroundService extends Service {
    /**
     * Used both as the startForeground notification id and in the cancel calls, so all of them act
     * on one notification.
     */
    public static final int NOTIFY_ID = 1;

    public AssistForgroundService() {
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new AssistForgroundBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        NotificationManager notificationManager = getNotificationManager();
        // Cancels the notification before stopForeground in case it is still showing when the
        // service is destroyed.
        notificationManager.cancel(NOTIFY_ID);
        stopForeground(true);
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //启动为前台进程
        startForeground(NOTIFY_ID,
                NotificationUtils.getInstance()
                        .buildNotification(getApplicationContext(),
                         (NotificationManager) getSystemService(NOTIFICATION_SERVICE), "服务",
                                "2",
                                "服务"));
        // From API 24 the int overload takes flags, not a notification id; NOTIFY_ID is 1, the
        // value of STOP_FOREGROUND_REMOVE, so the notification is removed just as
        // stopForeground(true) does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(NOTIFY_ID);
        } else {
            stopForeground(true);
        }
        NotificationManager notificationManager = getNotificationManager();
        notificationManager.cancel(NOTIFY_ID);
        // The Handler binds to the looper of the calling thread, here the main thread, so stopSelf
        // runs there after the 1000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 1000);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returned by onBind so a client can call getService and reach this running instance.
     */
    public class AssistForgroundBinder extends Binder {
        public AssistForgroundService getService() {
            return AssistForgroundService.this;
        }
    }
}
