/*
 * Holds the process-wide chat state: the application context, the notifier, an optional ImSetting
 * and a ChatSettings provider, all reached through one shared instance. init stores the context,
 * registers activity lifecycle callbacks and calls login with no overrides. login builds a
 * ConnectConfig from ApiConfig values, connects through AppInstance and then rebuilds the
 * notifier, but only in the main process. isMainProcess and getProcessName read the stored
 * context, so init must run before them. Settings, provider and notifier are created lazily on
 * first read.
 */
package app.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.common.ChatSettings;
import app.common.util.ApiConfig;
import app.common.util.Logger;
import app.core2.AppManager;

import common.app.im.model.entity.ImSetting;

import im.client.core.AppInstance;
import im.client.core.ConnectConfig;

import messager.app.im.pojo.EaseNotifier;

import java.util.List;

public class ChatSdk {


    public static String TAG = "COMMON_TAG";

    public Context context;
    public EaseNotifier notifier = null;
    public ImSetting setting;
    public ChatSettings settingsProvider;

    /**
     * The JVM initialises this nested holder only on first access, so the instance is created
     * once, lazily, without explicit locking.
     */
    public static class SingletonHolder {
        public static final ChatSdk instance = new ChatSdk();

        public static ChatSdk getInstance() {
            return instance;
        }
    }

    public static ChatSdk getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Rejects null up front, because login and isMainProcess read the stored context. Each call
     * registers another set of lifecycle callbacks, so a second call makes activityCount move by
     * two per start or stop.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;

        registerLifecycleCallbacks();

        // Null host and oss make login fall back to the ApiConfig defaults.
        login(null,null);
    }

    /**
     * Number of activities currently between onStart and onStop, raised and lowered by the
     * callbacks registered below.
     */
    public int activityCount = 0;
    public final void registerLifecycleCallbacks(){
        AppManager.getInstance().registerLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++activityCount;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                --activityCount;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Compares the current process name with the package name, ignoring case. A process whose name
     * has a suffix such as ':remote', or a pid missing from the list, gives false and an error
     * log.
     */
    public final boolean isMainProcess() {
        String processAppName = getProcessName(android.os.Process.myPid());
        Logger.d("InitData", "checkChat() processAppName=" + processAppName + ", package=" + context.getPackageName());
        if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            Log.e("InitData", "enter the service process!");
            return false;
        }
        return true;
    }


    public EaseNotifier createNotifier() {
        return new EaseNotifier();
    }

    /**
     * Scans the running app processes for the given pid and returns its name, or null when none
     * matches.
     */
    public final String getProcessName(int pid) {
        android.app.ActivityManager am = ((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<android.app.ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        context.getPackageManager();
        for (android.app.ActivityManager.RunningAppProcessInfo info : lists) {
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * With no stored setting, returns a new default ImSetting on each call without keeping it, so
     * changes made to that object are lost.
     */
    public ImSetting getSetting() {
        return setting == null ? new ImSetting() : setting;
    }

    /**
     * Creates the notifier on first request; later calls return the same object until initNotifier
     * replaces it.
     */
    public EaseNotifier getNotifier() {
        if (notifier == null) {
            initNotifier();
        }
        return notifier;
    }


    /**
     * Always replaces the current notifier, and initialises it only once init has stored a
     * context, so a notifier built before init stays uninitialised.
     */
    public void initNotifier() {
        notifier = createNotifier();
        if (context != null) {
            notifier.init(context);
        }
    }

    /**
     * Does nothing outside the main process. Username and domain both take the app id, and the MUC
     * domain prefixes it: an app id of abc gives muc.abc. An empty or null host or oss falls back
     * to the ApiConfig value.
     */
    public void login(String host, String oss) {
        if (isMainProcess()) {
            ConnectConfig connectConfig = new ConnectConfig();
            connectConfig.setUsername(ApiConfig.getAppId());
            connectConfig.setMucDomain("muc." + ApiConfig.getAppId());
            connectConfig.setDomain(ApiConfig.getAppId());
            connectConfig.setServer(ApiConfig.getImport());
            if (TextUtils.isEmpty(host)) {
                connectConfig.setHost(ApiConfig.getImIp());
            } else {
                connectConfig.setHost(host);
            }
            if (TextUtils.isEmpty(oss)) {
                connectConfig.setOss(ApiConfig.getImOss());
            } else {
                connectConfig.setOss(oss);
            }
            AppInstance.getInstance().connect(context, connectConfig);
            // Rebuilt after connecting, so each login discards the previous notifier.
            initNotifier();
        }
    }

    public void setSetting(ImSetting setting) {
        this.setting = setting;
    }

    /**
     * Lazily installs a DefaultSettingsProvider; after setSettingsProvider(null), the next call
     * creates a fresh default.
     */
    public ChatSettings getSettingsProvider()
    {
        if(settingsProvider == null)
        {
            settingsProvider = new DefaultSettingsProvider();
        }
        return settingsProvider;
    }

    public void setSettingsProvider(ChatSettings settingsProvider)
    {
        Logger.i(TAG, "setSettingsProvider");
        this.settingsProvider = settingsProvider;
    }

    /**
     * Fixed answers used when no provider is set: sound, LED, notification and detail on;
     * vibration, quiet hours and preview off. As an inner class it needs an enclosing ChatSdk
     * instance.
     */
    public class DefaultSettingsProvider implements ChatSettings
    {
        @Override
        public boolean isSoundEnabled()
        {
            Logger.i(TAG, "isVibrateOpen");
            return true;
        }

        @Override
        public boolean isVibrationEnabled()
        {
            Logger.i(TAG, "isEnter4SendMsg");
            return false;
        }

        @Override
        public boolean isLedEnabled()
        {
            Logger.i(TAG, "isRNoticeOpen");
            return true;
        }

        @Override
        public long[] getQuietHours()
        {
            Logger.i(TAG, "getDisturbPatternTime");
            // Start and end of quiet hours, both zero, returned while quiet hours are reported as
            // disabled.
            return new long[]{0, 0};
        }

        @Override
        public boolean isNotifyEnabled()
        {
            Logger.i(TAG, "isRNoticeOpen");
            return true;
        }

        @Override
        public boolean isQuietHoursEnabled()
        {
            Logger.i(TAG, "isDisturbPattern");
            return false;
        }

        @Override
        public boolean isPreviewEnabled()
        {
            Logger.i(TAG, "isReceiver2VoiceOpen");
            return false;
        }

        @Override
        public boolean isDetailEnabled()
        {
            Logger.i(TAG, "canTalkStrange");
            return true;
        }
    }
}
