/*
 * Runs a diagnosis of the chat connection and ends it with a verdict dialog. checkAll, started
 * from initEvents, checks the network, the login and the two chat services in turn, then asks for
 * the XMPP state through a callback and pings the chat server and a reference host on an io
 * thread. Each check stores a state code in a shared field, where 0 means not yet known, and calls
 * refreshStatus. refreshStatus reads those codes in a fixed priority and either waits or shows the
 * one reusable ConfirmDialog. Detailed output builds up in statusView, and reconnect broadcasts
 * build up in reConnectStatusView; both stay hidden until the dialog's log button is tapped.
 */
package app.netcheck;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.app.lg4e.entity.Account;
import common.app.ui.view.TitleBarView;

import app.core2.AppManager;
import app.common.util.ApiConfig;
import base.app.widget.dialog.LoadingDialog;
import app.common.mvp.base.BaseFragment;

import base.core.ui.dialog.ConfirmDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import chat.app.ViewIds;
import chat.app.LayoutIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import messager.app.im.model.sevices.XsyChatService;

import im.client.core.AppInstance;
import im.xmpp.client.XmppConnectListener;

import org.tigase.messenger.phone.pro.service.XMPPService;

import tigase.jaxmpp.android.Jaxmpp;

public class NetCheckFragment extends BaseFragment {

    public TextView statusView;
    public TextView reConnectStatusView;

    public TitleBarView titleBar;

    /**
     * Each state code stays 0 until its check has finished, and refreshStatus treats 0 as a reason
     * to return without showing a dialog.
     */
    public int networkState = 0; //1 一切正常，2 无网络连接了
    public int accountState = 0;//1 用户已经登录，2 用户没有登录
    public int chatServiceState = 0;//1 聊天服务还在正常运行，2 聊天服务已停止运行或出现异常
    public int xmppState = 0;//1 正常 2 没连接 3异常
    public int pingState = 0;//1 正常 2 没连接 3异常
    /**
     * Written only by the ping job on an io thread when the chat host ping fails, then read by
     * refreshStatus on the UI thread.
     */
    public String errorMessage = "";
    /**
     * Starts true and is cleared in onCreateView and onResume; while it is true, showLoading and
     * dismissLoading do nothing.
     */
    public boolean paused = true;

    /**
     * Holds the running ping job so that a new checkNetworkPing call or onDestroy can dispose it.
     */
    public Disposable pingSubscription;

    /**
     * Registered in initEvents and unregistered in onDestroy; it appends the info extra of each
     * reconnect broadcast to reConnectStatusView.
     */
    public BroadcastReceiver connectStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals("chat.connect.state.changed")) {
                intent.getIntExtra("state", 0);
                String info = intent.getStringExtra("info");
                reConnectStatusView.append("\n 重连状态：" + info);
            }
        }
    };


    public ConnectivityManager connectivityManager;

    public LoadingDialog loadingDialog;

    public ConfirmDialog messageDialog;
    public String deviceId;

    /**
     * Reference host pinged after the chat host; its result decides whether a failed chat host
     * ping is blamed on the user's network or on the chat server.
     */
    public String defaultPingHost = "www.baidu.com";

    public NetCheckFragment() {
        "https://admin.chat-service.example/".replace("https://", "");
        // Holds the chat server address from ApiConfig, which checkNetworkPing pings first.
        deviceId = ApiConfig.getImIp();
    }


    @Override
    public void initViews() {
        super.initViews();
        // Must be set before checkAll runs, because checkNetworkEnvironment and
        // getActiveNetworkType read it.
        connectivityManager = (ConnectivityManager) getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        loadingDialog = new LoadingDialog(getHostActivity(), "聊天环境检测中");
    }

    @Override
    public void initEvents() {
        super.initEvents();
        titleBar.setText("聊天环境检测");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                mActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // This registration is paired with the unregisterReceiver call in onDestroy.
        getHostActivity().registerReceiver(connectStateReceiver, new IntentFilter("chat.connect.state.changed"));
        // The first three checks finish during this call; the XMPP and ping checks report later
        // and each calls refreshStatus again.
        checkAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_net_check, container, false);
        statusView = (TextView) view.findViewById(ViewIds.status);
        reConnectStatusView = (TextView) view.findViewById(ViewIds.re_connect_status);
        // Both log views stay hidden while the checks run and are shown only from the dialog's
        // onShowLog.
        statusView.setVisibility(View.INVISIBLE);
        reConnectStatusView.setVisibility(View.INVISIBLE);
        titleBar = (TitleBarView) view.findViewById(ViewIds.title_bar);
        paused = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paused = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initEvents and any ping job that is still held.
        getHostActivity().unregisterReceiver(connectStateReceiver);
        if (pingSubscription != null) {
            pingSubscription.dispose();
        }
    }

    /**
     * 检测是否可以重连，检测失败弹框框
     */
    public final void checkAll() {
        // The loading dialog stays up until the first showErrorDialog call dismisses it.
        showLoading();
        //检测聊天网络环境是否正常
        checkNetworkEnvironment();
        //检测登录信息
        checkLoginState();

        //检测聊天服务状态

        checkChatServices();

        // checkXmppService and checkNetworkPing return at once; their state codes are filled in
        // later by a callback and an io thread.
        checkXmppService();

        checkNetworkPing();


    }

    /**
     * 检测网络是否正常
     */
    public final void checkNetworkEnvironment() {
        statusView.append("\n\n\n 网络环境检测>>");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A non-null NetworkInfo is not enough, because it must also report connected; otherwise
        // networkState becomes 2 and refreshStatus shows the network dialog at once.
        if (info != null && info.isConnected()) {
            statusView.append("\n" + info.getTypeName() + ", " + info.getSubtypeName() + ", " + info.toString());
            networkState = 1;
        } else {
            statusView.append("\n暂无网络连接");
            networkState = 2;
        }
        // accountState is still 0 at this point, so this refresh shows a dialog only when the
        // network is down.
        refreshStatus();
    }

    /**
     * 检测当前聊天用户是否登录
     */
    public final void checkLoginState() {
        statusView.append("\n\n\n登录状态检测>>");
        // No refreshStatus call follows this check; accountState is read by the refresh at the end
        // of checkChatServices, which runs next.
        Account account = AppManager.getInstance().getAccount();
        // Login counts only when the account exists and both userName and the access token are
        // non-empty; checkChatServices and checkXmppService repeat the same test.
        if (account != null && !TextUtils.isEmpty(account.userName)
                && !TextUtils.isEmpty(account.getAccessToken())) {
            statusView.append("\n当前登录用户：" + account.toShortString());
            accountState = 1;
        } else {
            statusView.append("\n用户未登录或登录状态丢失");
            accountState = 2;
        }
    }

    /**
     * 检测聊天相关的service
     */
    public final void checkChatServices() {
        boolean isRunningByXsy = false;
        boolean isRunningByJaxmppService = false;
        statusView.append("\n\n\n聊天服务运行状态>>");
        Account account = AppManager.getInstance().getAccount();
        // A missing login is only noted here, and the service checks still run.
        if (account == null || TextUtils.isEmpty(account.userName)
                || TextUtils.isEmpty(account.getAccessToken())) {
            statusView.append("\n用户未登录或登录状态丢失 会影响服务启动");
        }
        //校验XsyChatService
        if (!isServiceRunning(getHostActivity(), XsyChatService.class.getName())) {
            statusView.append("\nXsyChatService 服务已经死亡，建议重新登录");
        } else {
            statusView.append("\nXsyChatService 服务正常运行中");
            isRunningByXsy = true;
        }
        //校验XMPP服务
        if (!isServiceRunning(getHostActivity(), XMPPService.class.getName())) {
            statusView.append("\nXMPPService 服务已经死亡，建议重新登录");
        } else {
            statusView.append("\nXMPPService  服务正常运行中");
            isRunningByJaxmppService = true;
        }
        // State 1 needs both services to be running; if either is missing the state is 2.
        if (!isRunningByXsy || !isRunningByJaxmppService) {
            chatServiceState = 2;
        } else {
            chatServiceState = 1;
        }
        refreshStatus();
    }

    /**
     * 检测聊天服务的运行状态
     */
    public final void checkXmppService() {
        statusView.append("\n\n\nXmppService聊天服务运行状态>>");
        Account account = AppManager.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.userName)
                || TextUtils.isEmpty(account.getAccessToken())) {
            statusView.append("\n用户未登录或登录状态丢失 会影响服务运行");
            return;
        }
        // The result comes back through a callback, so view updates are posted with runOnUiThread
        // and guarded by checks on the host activity and statusView in case the fragment is
        // already detached.
        AppInstance.getInstance().checkStatus(account.innerAccount, new XmppConnectListener() {
            @Override
            public void onConnectState(int state) {
                try {
                    // Callback state 0 counts as connected. Any other value falls back to asking
                    // the Jaxmpp instance directly.
                    if (state == 0) {
                        if (getHostActivity() != null && statusView != null) {
                            xmppState = 1;
                            getHostActivity().runOnUiThread(() -> {
                                statusView.append("\n 聊天正常连接中");
                                refreshStatus();
                            });
                        }
                    } else {
                        // The Jaxmpp instance is read on the callback's thread and sorted on the
                        // UI thread: null gives 3, connected gives 1, anything else gives 2.
                        Jaxmpp mJaxmpp = AppInstance.getInstance().getJaxmpp();
                        if (getHostActivity() != null && statusView != null) {
                            getHostActivity().runOnUiThread(() -> {
                                if (mJaxmpp == null) {
                                    xmppState = 3;
                                    statusView.append("\n聊天连接对象jampp ==null");
                                } else {
                                    if (mJaxmpp.isConnected()) {
                                        xmppState = 1;
                                        statusView.append("\n jaxmpp 聊天正常连接中");
                                    } else {
                                        xmppState = 2;
                                        statusView.append("\n jaxmpp is no connected 聊天服务未连接状态....");
                                    }
                                }
                                refreshStatus();
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 检测网络ping 的情况
     */
    public final void checkNetworkPing() {
        statusView.append("\n\n\n 网络ping的结果检测>>");
        if (pingSubscription != null) {
            pingSubscription.dispose();
            pingSubscription = null;
        }
        // Observable.just(true) only moves the blocking pings onto an io thread; any earlier job
        // is disposed first so that only one ping sequence writes the state fields.
        pingSubscription = Observable.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The two hosts are pinged one after the other, each bounded by the -w 5 deadline
                // in pingHost.
                int pingIpStatus = parsePingResult(pingHost(deviceId));
                int loginStatus = parsePingResult(pingHost(defaultPingHost));
                // Example: the chat host loses 1 of 3 packets (status 1) and the reference host
                // replies cleanly (status 3), so pingState is 2 with the server message; if the
                // reference host also loses packets, the message blames the user's network.
                if (pingIpStatus == 1 || pingIpStatus == 2) {
                    pingState = 2;
                    if (loginStatus == 3) {
                        errorMessage = "聊天服务器或线路异常";
                    } else if (loginStatus == 1 || loginStatus == 2) {
                        errorMessage = "您的网络出问题了，请检查网络";
                    } else {
                        errorMessage = "聊天服务器或线路异常";
                    }
                } else if (pingIpStatus == 3) {
                    pingState = 1;
                } else {
                    pingState = 3;
                }
                if (getHostActivity() != null && statusView != null) {
                    // refreshStatus shows dialogs, so it is posted back to the UI thread.
                    getHostActivity().runOnUiThread(() -> refreshStatus());
                }
            }
        });
    }

    /**
     * 检测的结果刷新
     */
    public void refreshStatus() {
        // The checks are read in the order network, account, services, XMPP, ping, and the first
        // state still at 0 stops the walk. Because the checks finish at different times this runs
        // several times, and each verdict replaces the dialog message.
        if (networkState == 0) {
            return;
        }
        if (networkState == 2) {
            showErrorDialog("您的网络连接出问题了，快去检查下吧", false);
        } else if (accountState == 0) {
            return;
        } else if (accountState == 2) {
            showErrorDialog("不好意思，你的登录状态好像丢失了，请重新登录下吧", false);
        } else if (chatServiceState == 0) {
            return;
        } else if (chatServiceState == 2) {
            showErrorDialog("啊，你的聊天服务好像停止运行了，请重新登录下吧", false);
        } else if (xmppState == 0) {
            //正在消息检测
            return;
        } else if (xmppState == 1) {
            // States 1 and 3 end the chain here, so the ping result is read only when xmppState is
            // 2.
            showErrorDialog("你的聊天运行正常", false);
        } else if (xmppState == 3) {
            showErrorDialog("您聊天运行异常，请重新登录下吧！", true);
        } else if (pingState == 0) {
            return;
        } else if (pingState == 2) {
            if (!TextUtils.isEmpty(errorMessage)) {
                showErrorDialog(errorMessage, true);
            } else {
                showErrorDialog("您网络不通或服务器异常！", true);
            }
        } else {
            showErrorDialog("未知错误，快点联系管理员吧！", true);
        }
    }

    /**
     * 显示弹框
     *
     * @param message  展示错误信息
     * @param finishIt 为 false 时使用单按钮样式
     */
    public final void showErrorDialog(String message, boolean finishIt) {
        // Any verdict ends the loading phase.
        dismissLoading();
        // The dialog is built only once; later verdicts just swap its message, so the listeners,
        // texts and cancel settings set here apply to every verdict.
        if (messageDialog == null) {
            messageDialog = new ConfirmDialog(getHostActivity(), message);
            messageDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onShowLog() {
                    messageDialog.dismissDialog();
                    statusView.setVisibility(View.VISIBLE);
                    reConnectStatusView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClose() {
                    messageDialog.dismissDialog();
                    // Closing the dialog finishes the host activity and leaves the diagnosis
                    // screen.
                    mActivity.finish();
                }
            });
            messageDialog.setConfirmText("确定");
            messageDialog.setLogText("查看日志");
            messageDialog.setCancelable(false);
            messageDialog.setCanceledOnTouchOutside(false);
        } else {
            messageDialog.setMessage(message);
        }
        // Only false changes the button layout; true makes no button call and keeps whatever
        // layout the dialog already has.
        if (!finishIt) {
            messageDialog.useSingleButton();
        }
        messageDialog.showDialog();
    }

    /**
     * 服务是否正在运行
     */
    public final boolean isServiceRunning(Context context, String serviceClassName) {
        // A null or empty class name returns false before any system query.
        if ("".equals(serviceClassName) || serviceClassName == null) {
            return false;
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the loop returns true on the first
        // exact match against a fully qualified class name such as XsyChatService.class.getName().
        final ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().toString().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获得当前激活的网络类型
     *
     * @return 无网络连接时返回 -1
     */
    public final int getActiveNetworkType() {
        // -1 means either no active network or one that is not connected; otherwise the
        // ConnectivityManager type constant is returned.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return -1;
        }
        if (!activeNetInfo.isConnected()) {
            return -1;
        }
        return activeNetInfo.getType();
    }


    /**
     * 对于特定的host 去ping 一下看下什么结果
     */
    public final String pingHost(final String host) {
        // Returned as collected; an empty string means no network was found, which parsePingResult
        // maps to 4.
        StringBuffer result = new StringBuffer();
        try {
            if (getHostActivity() != null && statusView != null) {
                // pingHost runs on the io thread, so every view update in it is posted with
                // runOnUiThread.
                getHostActivity().runOnUiThread(() -> statusView.append("\n ping " + host));
            }
            int activeNetworkType = getActiveNetworkType();
            if (activeNetworkType == -1) {
                if (getHostActivity() != null && statusView != null) {
                    getHostActivity().runOnUiThread(() -> statusView.append("\n ping " + host + " >>无网络连接"));
                }
                return "";
            }
            // -c 3 sends three echo requests and -w 5 ends the run after at most five seconds.
            Process process = Runtime.getRuntime().exec("ping -c 3 -w 5 " + host);
            if (process == null) {
                process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 5 " + host);
            }
            if (process == null) {
                if (getHostActivity() != null && statusView != null) {
                    getHostActivity().runOnUiThread(() -> statusView.append("\n ping fail:process is null"));
                }
                return "";
            }
            String time = "";
            try {
                // Waits for ping to exit before reading its output.
                process.waitFor();
                BufferedReader buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String str = "";
                while ((str = buf.readLine()) != null) {
                    // Lines are joined with no separator, so the statistics header, the summary
                    // and the rtt line form one line that the regex in parsePingResult can span,
                    // since its dots do not cross line breaks.
                    result.append(str);
                    if (str.contains("avg")) {
                        // Example: on "rtt min/avg/max/mdev = 10.1/20.5/30.2/5.0 ms" the first
                        // slash at or after index 20 is at 27 and the next dot is at 30, so time
                        // becomes "20", the integer part of the average.
                        int i = str.indexOf("/", 20);
                        int j = str.indexOf(".", i);
                        System.out.println("延迟:" + str.substring(i + 1, j));
                        time = str.substring(i + 1, j);
                    }
                }
                buf.close();
            } finally {
                // destroy runs in finally, so the process is released even when reading fails.
                process.destroy();
            }
            if (getHostActivity() != null && statusView != null) {
                final String avg = time;
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusView.append("\n ping " + host + " 延时：" + avg + " >>" + result.toString());
                        Log.d("testPing", "" + result.toString());
                    }
                });

            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getHostActivity() != null && statusView != null) {
                getHostActivity().runOnUiThread(() -> statusView.append("\n ping " + host + " >>发生异常 " + e));
            }
        } catch (InterruptedException e) {
            if (getHostActivity() != null && statusView != null) {
                getHostActivity().runOnUiThread(() -> statusView.append("\n ping " + host + " >>发生异常 " + e));
            }
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * 解析ping 的结果
     *
     * @param pingInfo ping 命令的输出
     * @return 1 有丢包，2 平均延时超过1000ms，3 正常，4 无法解析
     */
    public final int parsePingResult(String pingInfo) {
        // Empty output, from no network or a failed run, gives status 4.
        if (TextUtils.isEmpty(pingInfo)) {
            return 4;
        }
        String regHead = ".*?ping statistics.*?";
        String regNumPack = "(\\d+)\\spackets\\stransmitted.*?(\\d+)\\sreceived.*?(\\d+)%\\spacket\\sloss.*?time\\s(\\d+)ms";
        String regSpeed = "(.*?=\\s([^\\/]*)\\/([^\\/]*)\\/([^\\/]*)\\/(.*?)\\sms)?";
        // The pattern needs the statistics header, then the transmitted/received/loss/time
        // summary, then an optional rtt part whose slash-separated values fill groups 6 to 9;
        // group 7 is the average.
        String regex = regHead + regNumPack + regSpeed;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pingInfo); //正则匹配字符串开始
        int count = 0;
        int totalPackage = 0;
        int receiveCount = 0;
        int packageLose = 0;
        int packageTime = 0;
        // Each match overwrites the counters, so when there are several matches the last one wins.
        while (matcher.find()) {
            int groups = matcher.groupCount();
            for (int i = 0; i < groups + 1; i++) {
                try {
                    String data = matcher.group(i);
                    if (i == 1 && !TextUtils.isEmpty(data)) {
                        totalPackage = new BigDecimal(data).intValue();
                    }
                    if (i == 2 && !TextUtils.isEmpty(data)) {
                        receiveCount = new BigDecimal(data).intValue();
                    }
                    if (i == 3 && !TextUtils.isEmpty(data)) {
                        packageLose = new BigDecimal(data).intValue();
                    }
                    // Example: "--- h ping statistics ---3 packets transmitted, 3 received, 0%
                    // packet loss, time 2003msrtt min/avg/max/mdev = 10.1/20.5/30.2/5.0 ms" gives
                    // 3, 3 and 0 in groups 1 to 3 and 20.5 in group 7, which intValue cuts to 20,
                    // so the result is 3.
                    if (i == 7 && !TextUtils.isEmpty(data)) {
                        packageTime = new BigDecimal(data).intValue();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            count++;
        }
        // Output without a statistics summary gives no match and returns 4.
        if (count > 0) {
            // Any reply shortfall or nonzero loss returns 1 before latency is checked; only clean
            // runs reach the test against the 1000 ms average.
            if (receiveCount == 0 || receiveCount < totalPackage || packageLose > 0) {
                return 1;
            }
            if (packageTime > 1000) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 4;
        }

    }

    public final void dismissLoading() {
        // Skipped while paused, just as in showLoading.
        if (loadingDialog != null && !paused) {
            loadingDialog.dismissDialog();
        }
    }

    public final void showLoading() {
        if (loadingDialog != null && !paused) {
            loadingDialog.showDialog();
        }
    }
}
