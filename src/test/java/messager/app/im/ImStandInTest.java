package messager.app.im;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.app.base.activity.MainActivity;
import com.app.my.MeScreenTest;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.youlaishop.app.R;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Before;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import app.common.util.ApiConfig;
import app.core.ImManager;
import app.core2.AppManager;
import backend.Accounts;
import backend.Backend;
import im.client.core.AppInstance;
import lib.core.util.encode.StringEncoder;

/**
 * IM jobs against prosody (address from XMPP_PORT / XMPP_DOMAIN, its certificate's trust store from
 * XMPP_TRUSTSTORE, as .ci/run exports them) and the backend stand-in: the app's ApiConfig points at
 * both, a user logs in through the login screen, services the app starts are run, and a plain Smack
 * client stands for another account.
 */
public abstract class ImStandInTest extends MeScreenTest {
    protected static final int XMPP_PORT = Integer.parseInt(System.getenv().getOrDefault("XMPP_PORT", "5220"));
    protected static final String XMPP_DOMAIN = System.getenv().getOrDefault("XMPP_DOMAIN", "youlaishop.test");
    private final List<XMPPTCPConnection> clients = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @Before
    public void pointAtChatServer() {
        ApiConfig.setImIp("127.0.0.1");
        ApiConfig.setImport(String.valueOf(XMPP_PORT));
        ApiConfig.setAppId(XMPP_DOMAIN);
        // the stand-in's own certificate, which start.sh puts in this trust store
        System.setProperty("javax.net.ssl.trustStore", System.getenv().getOrDefault("XMPP_TRUSTSTORE", ""));
        // the Application's start-up step again, now that the settings name the chat server
        ImManager.getInstance().init(app);
    }

    @After
    public void closeClients() {
        // answers still on their way (user and group look-ups of the last messages) land in this test
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        for (ServiceController<? extends Service> service : services) service.destroy();
        AppInstance.getInstance().disconnect();
        for (XMPPTCPConnection client : clients) client.disconnect();
    }

    /** A new backend user (password 123456) whose chat account (innerAccount) no other test uses. */
    protected Accounts.User addUser(String name) {
        long unique = System.nanoTime() % 100000000L;
        Accounts.User user = backend.accounts.addUser(name + unique, "139" + String.format("%08d", unique), Backend.md5("123456"));
        user.innerAccount = String.valueOf(unique);
        return user;
    }

    /** Logs the user in through the app's login screen. */
    protected void login(Accounts.User user) {
        Activity screen = open(LoginFragment.getIntent(app));
        type(screen, R.id.login_account, user.username);
        type(screen, R.id.login_password, "123456");
        click(screen, R.id.login_submit);
        assertTrue(AppManager.getInstance().getAccount() != null);
    }

    /** The user logged in, MainActivity started, and the app online on the chat server. */
    protected MainActivity startOnline(Accounts.User user) {
        login(user);
        MainActivity main = startMain();
        waitFor("the chat login", () -> AppInstance.getInstance().isLoggedIn());
        return main;
    }

    /** The group's room, joined by the member's client once the app is in it. */
    protected MultiUserChat roomWithTheApp(Accounts.User member, String groupId) throws Exception {
        EntityBareJid roomJid = waitForAppInRoom(groupId);
        MultiUserChat room = MultiUserChatManager.getInstanceFor(client(member, "test")).getMultiUserChat(roomJid);
        room.join(Resourcepart.from(member.innerAccount));
        return room;
    }

    /** Waits until the app is in the group's room; the room's address. */
    protected EntityBareJid waitForAppInRoom(String groupId) throws Exception {
        EntityBareJid roomJid = JidCreate.entityBareFrom(groupId + "@muc." + XMPP_DOMAIN);
        waitFor("the app in the group's room", () -> AppInstance.getInstance().getJaxmpp() != null
                && MultiUserChatManager.getInstanceFor(AppInstance.getInstance().getJaxmpp().getConnection()).getJoinedRooms().contains(roomJid));
        return roomJid;
    }

    /** MainActivity started and resumed, then the services it started run. */
    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        runStartedServices();
        return main;
    }

    /** Starts each service the app asked to start, with the app's intent; as on a device, one already running gets the start. */
    @SuppressWarnings("unchecked")
    protected void runStartedServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<? extends Service> running = null;
                for (ServiceController<? extends Service> service : services) if (service.get().getClass() == type) running = service;
                if (running != null) running.withIntent(intent).startCommand(0, 1);
                else services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Drops the screens started so far (permission requests among them), so that the next one is the tap's. */
    protected void clearStartedScreens() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Waits (running the main looper) up to 60 s, for a loaded machine, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A plain Smack client logged in as this user (registered on first use, with the app's IM password). */
    protected XMPPTCPConnection client(Accounts.User user, String resource) throws Exception {
        String password = StringEncoder.imPassword("<IM_PASSWORD_SALT>" + user.innerAccount);
        XMPPTCPConnection client = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(XMPP_DOMAIN).setHostAddress(InetAddress.getByName("127.0.0.1")).setPort(XMPP_PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setUsernameAndPassword(user.innerAccount, password).setResource(resource).build());
        clients.add(client);
        client.connect();
        try {
            client.login();
        } catch (SASLErrorException refused) {
            AccountManager accounts = AccountManager.getInstance(client);
            accounts.createAccount(Localpart.from(user.innerAccount), password);
            client.login();
        }
        return client;
    }
}
