/*
 * Starts, checks and stops the chat background services and the client connection, and decides
 * whether ChatSdk gets initialised. startServices asks ActivityManager which services are running
 * before it starts XsyChatService or sends the XMPP broadcast. initIfMainProcess uses the
 * process-name check, so ChatSdk starts only in the process whose name equals the package name.
 * stopChatClient runs the logout task before it disconnects.
 */
package app.chat;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core2.AppContext;
import app.core2.rx.callback.Callback;
import app.logout.LogoutTask;

import java.util.ArrayList;
import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.model.sevices.XsyChatService;

import org.tigase.messenger.phone.pro.service.XMPPService;

public class ChatServiceManager {

    public ChatServiceManager() {

    }

    public static ChatServiceManager instance;

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized ChatServiceManager getInstance() {

        if (instance == null)
            instance = new ChatServiceManager();

        return instance;
    }

    /**
     * Does nothing unless both username and password are non-empty.
     */
    public void startServices(Context context, String username, String password) {

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {

            // The running check keeps repeated calls for the same user from starting XsyChatService again;
            // a new user makes the running service log in again.
            if (!isServiceRunning(context, XsyChatService.class.getName()) || !username.equals(AppInstance.getInstance().getCurrentAccount()))
                startEaseService(username, password);

            // When the XMPP service is not running, this sends the service-destroyed broadcast
            // action; it does not start the service directly.
            if (!isServiceRunning(context, XMPPService.class.getName())) {
                Intent serviceDestroyedBroadcast = new Intent("org.tigase.messenger.phone.pro.XMPP_SERVICE_DESTROYED");
                context.sendBroadcast(serviceDestroyedBroadcast);
            }

        }
    }


    /**
     * Runs the same lookup as ChatSdk.getProcessName, but through the given Application: returns
     * the name of the running process with this pid, or null.
     */
    public final String getProcessName(Application application, int pid) {

        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));

        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();

        application.getPackageManager();

        for (ActivityManager.RunningAppProcessInfo info : lists) {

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
     * 启动聊天服务
     */
    public void startEaseServiceWithCallback(String username, String password, Callback callback) {
        startEaseService(username, password);
    }

    public void stopChatClient(){
        // reports presence 0 (offline) to the chat SDK, which then closes its stream too
        new LogoutTask(AppContext.getInstance().getApplicationContext(), null).execute();
        disconnectClient();
    }

    /**
     * Returns true only when ChatSdk.init ran. ChatSdk.login then repeats the main-process check
     * with its own context.
     */
    public boolean initIfMainProcess(Application application) {


        if (isMainProcess(application)) {
            ChatSdk.getInstance().init(application);
            return true;
        }
        return false;
    }

    /**
     * 检查当前进程名字和报名相同和主进程
     */
    public final boolean isMainProcess(Application application) {

        // A null process name, as when the pid is not listed, leaves this false; otherwise the
        // name must equal the package name apart from case.
        boolean flag = false;

        String processAppName = getProcessName(application, android.os.Process.myPid());

        if (processAppName != null && processAppName.equalsIgnoreCase(application.getPackageName()))
            flag = true;

        return flag;
    }

    /**
     * Returns false for a null or empty class name and whenever the lookup throws. Otherwise it
     * matches the full class name against each running service, with no cap on how many are
     * listed.
     */
    public final boolean isServiceRunning(Context context, String className) {

        try {
            if ("".equals(className) || className == null) {
                return false;
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(Integer.MAX_VALUE);


            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the application context from AppContext rather than a caller's context.
     */
    public void startEaseService(String username, String password) {
        XsyChatService.startEaseService(AppContext.getInstance().getApplicationContext(), username, password);
    }

    /**
     * Closes the AppInstance connection that ChatSdk.login opened.
     */
    public void disconnectClient(){
        AppInstance.getInstance().disconnect();
    }

}
