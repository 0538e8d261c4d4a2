/*
 * Runs one process-wide XMPP client over a Smack TCP connection wrapped in Jaxmpp, with one worker
 * thread for network steps and a main-thread Handler for callbacks. connect stores the settings,
 * registers two broadcast receivers once and starts the service. login and checkLogin queue
 * doLogin on the worker, which replaces any older connection, logs in (registering first if
 * needed), enables reconnection and flushes the runnables queued by runWhenReady. Each
 * connection's StateListener updates the shared state only while its client is still current.
 * disconnect clears the credentials, so nothing logs in again until the next login call.
 */
package im.client.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;
import org.tigase.messenger.phone.pro.service.XMPPService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import im.sdk.client.ConnectionCallback;
import im.sdk.client.chat.ChatManager;
import im.sdk.client.chat.MessageManager;
import im.sdk.client.group.GroupManager;
import im.xmpp.client.XmppConnectListener;
import tigase.jaxmpp.android.Jaxmpp;
import xmpp.client.core.LoginCallback;

/**
 * The IM SDK: one XMPP client per process. connect() takes the server settings, login() opens the
 * stream and authenticates innerAccount@domain (registering the account on first use), and the
 * managers send, receive and store messages and handle groups (MUC rooms).
 */
public class AppInstance {

    public static final String TAG = "AppInstance";
    public static final String ACTION_XMPP_SERVICE_DESTROYED = "org.tigase.messenger.phone.pro.XMPP_SERVICE_DESTROYED";
    /** Sent by the app's LogoutTask: presence 0 means offline, so the stream is closed (unless someone logged in since). */
    public static final String ACTION_PRESENCE_CHANGED = "org.tigase.messenger.phone.pro.PRESENCE_CHANGED";

    /**
     * These values double as the codes checkStatus passes to its listener.
     */
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_DISCONNECTED = 2;

    /**
     * Built eagerly, so getInstance and get return the same object on every thread.
     */
    private static final AppInstance INSTANCE = new AppInstance();

    public static AppInstance getInstance() {
        return INSTANCE;
    }

    public static AppInstance get() {
        return INSTANCE;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks queued here run one at a time in order, so queued logins and disconnects never
     * overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Runnables waiting for the next successful login, guarded by their own lock and drained at
     * the end of doLogin.
     */
    private final List<Runnable> whenReady = new ArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private final MessageManager messageManager = new MessageManager(this);
    private final GroupManager groupManager = new GroupManager(this);

    private Context context;
    private ConnectConfig config;
    /**
     * These fields are volatile because the worker and connection callbacks write them while other
     * threads read them.
     */
    private volatile Jaxmpp jaxmpp;
    private volatile String user;
    private volatile String password;
    private volatile int state = STATE_DISCONNECTED;
    private volatile ConnectionCallback connectionListener;
    /**
     * Accessed only in connect, so calling connect again does not register the receivers twice.
     */
    private boolean receiverRegistered;

    /** Keeps the server settings and makes sure the XMPP service runs. */
    public void connect(Context context, ConnectConfig config) {
        // The application context is kept so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.config = config;
        if (!receiverRegistered) {
            receiverRegistered = true;
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Starts the service again whenever it announces its own destruction.
                    startXmppService();
                }
            }, new IntentFilter(ACTION_XMPP_SERVICE_DESTROYED));
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // a login started since the logout keeps its new stream
                    if (intent.getLongExtra("presence", -1) == 0 && user == null) {
                        disconnect();
                    }
                }
            }, new IntentFilter(ACTION_PRESENCE_CHANGED));
        }
        // Runs on every connect call, not only the first.
        startXmppService();
    }

    private void startXmppService() {
        try {
            // Any failure to start is logged and swallowed, so connect does not throw from here.
            context.startService(new Intent(context, XMPPService.class));
        } catch (Exception e) {
            Log.e(TAG, "start XMPPService", e);
        }
    }

    /**
     * Logs user in (its local part, the app's innerAccount). The callback runs on the main thread:
     * onSuccess once the stream is authenticated, or onError(code, reason).
     */
    public void login(String user, String password, LoginCallback callback) {
        // Empty input fails at once with 401 without using the worker; the callback still arrives
        // on the main thread.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            post(() -> callback.onError(401, "empty account"));
            return;
        }
        worker.execute(() -> {
            try {
                doLogin(user, password);
                post(callback::onSuccess);
            } catch (Exception e) {
                Log.e(TAG, "login " + user, e);
                // 401 only for a SASL refusal, 500 for anything else. A null message becomes the
                // text "null".
                post(() -> callback.onError(e instanceof SASLErrorException ? 401 : 500, String.valueOf(e.getMessage())));
            }
        });
    }

    /** Logs in again with the last account when the stream is down. */
    public void checkLogin() {
        // Needs stored credentials, which disconnect clears, so this does nothing after logout or
        // before the first login.
        if (!isLoggedIn() && user != null && password != null && config != null) {
            String u = user, p = password;
            worker.execute(() -> {
                try {
                    // Checked again on the worker, because an earlier queued login may have
                    // connected in the meantime.
                    if (!isLoggedIn()) {
                        doLogin(u, p);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "login again " + u, e);
                }
            });
        }
    }

    private void doLogin(String user, String password) throws Exception {
        // Reaches login's catch and is reported as 500.
        if (config == null) {
            throw new IllegalStateException("connect() was not called");
        }
        Jaxmpp current = jaxmpp;
        // When this user is already on a connected stream, nothing is rebuilt and login still
        // reports success.
        if (current != null && current.isConnected() && user.equals(this.user)) {
            return;
        }
        if (current != null) {
            // Any older connection, even one for the same user, is closed before the new one is
            // built.
            current.getConnection().disconnect();
        }
        // Stored before connecting, so checkLogin can retry with them even if this attempt fails.
        this.user = user;
        this.password = password;
        state = STATE_CONNECTING;
        // With SecurityMode.required the connection fails rather than continuing without TLS.
        XMPPTCPConnectionConfiguration configuration = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(config.getAccountDomain())
                .setHostAddress(InetAddress.getByName(config.getHost()))
                .setPort(config.getPort())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setUsernameAndPassword(user, password)
                .setResource("android")
                .build();
        XMPPTCPConnection connection = new XMPPTCPConnection(configuration);
        Jaxmpp client = new Jaxmpp(connection);
        // Set before connecting, so this connection's StateListener matches jaxmpp and any older
        // listener ignores its own events from now on.
        jaxmpp = client;
        connection.addConnectionListener(new StateListener(client));
        // The managers are attached before connect and login, so they are in place when the stream
        // opens.
        messageManager.attach(connection);
        chatManager.attach(connection);
        try {
            connection.connect();
            try {
                connection.login();
            } catch (SASLErrorException refused) {
                // first login of this account: register it (in-band registration), then log in
                AccountManager accounts = AccountManager.getInstance(connection);
                // Allows registration only over an encrypted stream.
                accounts.sensitiveOperationOverInsecureConnection(false);
                try {
                    accounts.createAccount(Localpart.from(user), password);
                } catch (XMPPException.XMPPErrorException exists) {
                    // If the account already exists, the first refusal stands: the SASL error is
                    // rethrown and login reports 401.
                    throw refused;
                }
                connection.login();
            }
        } catch (Exception e) {
            // Any failure of connect, registration or login closes the half-open connection and
            // resets the state before rethrowing.
            connection.disconnect();
            state = STATE_DISCONNECTED;
            throw e;
        }
        ReconnectionManager reconnection = ReconnectionManager.getInstanceFor(connection);
        // Enabled only after a successful login, so a failed attempt is never retried
        // automatically.
        reconnection.enableAutomaticReconnection();
        reconnection.addReconnectionListener(new ReconnectionListener() {
            @Override
            public void reconnectingIn(int seconds) {
                // Each scheduled retry moves the state back to connecting.
                state = STATE_CONNECTING;
                status(ConnectionCallback.RECONNECTING);
            }

            @Override
            public void reconnectionFailed(Exception e) {
                status(ConnectionCallback.CONNECTION_LOST);
            }
        });
        // isLoggedIn stays false until open returns, because the state becomes connected only
        // after it.
        chatManager.open(context, user);
        state = STATE_CONNECTED;
        groupManager.rejoin();
        List<Runnable> ready;
        // The copy and clear happen under the lock and the posting outside it. A runWhenReady call
        // either queues before the copy or already sees isLoggedIn as true, so no runnable is lost
        // or run twice.
        synchronized (whenReady) {
            ready = new ArrayList<>(whenReady);
            whenReady.clear();
        }
        for (Runnable runnable : ready) {
            post(runnable);
        }
    }

    /**
     * One listener per connection, holding its own client, so events from a replaced connection
     * fail the jaxmpp == client checks and are dropped.
     */
    private class StateListener implements ConnectionListener {
        private final Jaxmpp client;

        StateListener(Jaxmpp client) {
            this.client = client;
        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            // Also fires after an automatic reconnect, which restores the connected state.
            if (jaxmpp == client) {
                state = STATE_CONNECTED;
                status(ConnectionCallback.CONNECTED);
            }
        }

        @Override
        public void connectionClosed() {
            // Also covers the close that disconnect performs, since disconnect leaves jaxmpp
            // pointing at that client.
            if (jaxmpp == client) {
                state = STATE_DISCONNECTED;
                status(ConnectionCallback.CLOSED);
            }
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            if (jaxmpp != client) {
                return;
            }
            if (e instanceof XMPPException.StreamErrorException
                    && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                // the account logged in somewhere else: no automatic reconnect
                ReconnectionManager.getInstanceFor(client.getConnection()).disableAutomaticReconnection();
                state = STATE_DISCONNECTED;
                status(ConnectionCallback.LOGIN_ANOTHER_DEVICE);
            } else {
                // Any other error leaves automatic reconnection on and reports the link as lost
                // while the state waits as connecting.
                state = STATE_CONNECTING;
                status(ConnectionCallback.CONNECTION_LOST);
            }
        }
    }

    private void status(int status) {
        // Read once, so a listener swapped meanwhile gets no mixed calls; with no listener set,
        // the status is dropped.
        ConnectionCallback listener = connectionListener;
        if (listener != null) {
            post(() -> {
                // CONNECTED calls onConnected first, then onStatusChanged like every other code.
                if (status == ConnectionCallback.CONNECTED) {
                    listener.onConnected();
                }
                listener.onStatusChanged(status);
            });
        }
    }

    /** Closes the stream; the client stays logged out until the next login. */
    public void disconnect() {
        Jaxmpp current = jaxmpp;
        // Clearing the credentials turns checkLogin into a no-op until the next login.
        user = null;
        password = null;
        state = STATE_DISCONNECTED;
        groupManager.clear();
        if (current != null) {
            // Queued behind any pending worker task. Reconnection is switched off before closing
            // so the manager does not reopen the stream.
            worker.execute(() -> {
                ReconnectionManager.getInstanceFor(current.getConnection()).disableAutomaticReconnection();
                current.getConnection().disconnect();
            });
        }
    }

    public void setConnectionListener(ConnectionCallback listener) {
        this.connectionListener = listener;
    }

    /** Runs now (on the main thread) when logged in, else once the next login succeeds. */
    public void runWhenReady(Runnable runnable) {
        synchronized (whenReady) {
            if (isLoggedIn()) {
                post(runnable);
            } else {
                whenReady.add(runnable);
            }
        }
    }

    public boolean isLoggedIn() {
        // Both must hold: the state flag kept by doLogin and StateListener, and a live connection
        // on the current client.
        return state == STATE_CONNECTED && jaxmpp != null && jaxmpp.isConnected();
    }

    /**
     * Tells the listener whether account is logged in: 0 connected, 1 connecting, 2 not connected.
     */
    public void checkStatus(String account, XmppConnectListener listener) {
        // A null or different account always counts as disconnected, whatever the stream is doing.
        if (account == null || !account.equals(user)) {
            listener.onConnectState(STATE_DISCONNECTED);
        } else if (isLoggedIn()) {
            listener.onConnectState(STATE_CONNECTED);
        } else {
            // A stream that is not logged in reports 1 only while connecting or reconnecting, and
            // 2 otherwise.
            listener.onConnectState(state == STATE_CONNECTING ? STATE_CONNECTING : STATE_DISCONNECTED);
        }
    }

    /** The logged-in account (innerAccount), or null. */
    public String getUserId() {
        return user;
    }

    public String getLoginAccount() {
        return user;
    }

    public String getCurrentAccount() {
        return user;
    }

    public String getCurrentUser() {
        return user;
    }

    public String getIdStr() {
        return user;
    }

    /** Merged chat lists are not configured in this app. */
    public boolean isMergeMode() {
        return false;
    }

    public boolean isMergedChat(String chatId) {
        return false;
    }

    public ConnectConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public Jaxmpp getJaxmpp() {
        return jaxmpp;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public ChatManager getConversationManager() {
        return chatManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public MessageManager getMessageHandler() {
        return messageManager;
    }

    public MessageManager getMessageRepository() {
        return messageManager;
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public GroupManager getImManager() {
        return groupManager;
    }

    /** Runs on the SDK's network thread. */
    public void execute(Runnable runnable) {
        worker.execute(runnable);
    }

    public void post(Runnable runnable) {
        // Every callback in this class reaches the main thread through here.
        mainHandler.post(runnable);
    }
}
