package messager.app.im;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.base.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.chat.util.MessageUtils;
import backend.Accounts;
import backend.Im;
import common.app.im.model.entity.Friends;
import common.app.im.ui.dialog.error.ErrorDialog;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImSetting;
import im.client.core.AppInstance;
import messager.app.im.model.local.im_friends.ImFriendsImpl;
import messager.app.im.model.local.im_group.ImGroupmpl;
import messager.app.im.model.local.im_group_member.ImGroupMembermpl;
import messager.app.im.model.local.im_setting.ImLSettingImpl;

/** The IM session from the start: login to the chat server, the sync with the backend, logout. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest extends ImStandInTest {

    private boolean reachable(XMPPTCPConnection from, Accounts.User user) throws Exception {
        // Pings the user's full address with the resource "android", so the result says whether a
        // session bound to that resource answers, not merely whether the account exists.
        return PingManager.getInstanceFor(from).ping(JidCreate.entityFullFrom(user.innerAccount + "@" + XMPP_DOMAIN + "/android"));
    }

    @Test
    public void theAppStartedLoggedInIsOnlineOnTheChatServer() throws Exception {
        Accounts.User me = addUser("amy");
        startOnline(me);
        assertEquals(me.innerAccount, AppInstance.getInstance().getCurrentAccount());
        // The app's own stream must have negotiated TLS, not only be connected.
        assertTrue(AppInstance.getInstance().getJaxmpp().getConnection().isSecureConnection());
        // The ping comes from a separate account's connection, so a true result shows the server
        // routes to the app's session.
        assertTrue(reachable(client(addUser("bob"), "test"), me));
    }

    @Test
    public void afterLoginFriendsGroupsMembersAndSettingsAreSynced() {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        // Friendship, group and setting are all set in the backend before login, so only the login
        // sync can bring them into the local store.
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount));
        // The vibrate setting is changed from the value the voice setting keeps (1), so the local
        // copy can be told apart from an untouched row.
        backend.im.setting(me.innerAccount).vibrateAvailable = 0;
        startOnline(me);
        // The sync finishes after login returns; the group has two members, bob as creator and amy
        // as the one listed, and the friend and group lists are read after this wait without a
        // wait of their own.
        waitFor("the group members", () -> new ImGroupMembermpl().getAllGroupMember(group.id, me.innerAccount).blockingFirst().size() == 2);
        List<Friends> friends = new ImFriendsImpl().getAllFriends(me.innerAccount).blockingFirst();
        assertEquals(bob.innerAccount, friends.get(0).account);
        ImGroup local = new ImGroupmpl().getAllGroup(me.innerAccount).blockingFirst().get(0);
        assertEquals("周末羽毛球", local.groupName);
        assertEquals(bob.innerAccount, local.groupOwner);
        // Before the settings row exists the query may fail or complete empty; onErrorReturnItem
        // and the blockingFirst default turn both into an ImSetting whose owner is null, so
        // polling continues instead of failing.
        waitFor("the chat settings", () -> new ImLSettingImpl().getImSeeting(me.innerAccount).onErrorReturnItem(new ImSetting()).blockingFirst(new ImSetting()).owner != null);
        ImSetting setting = new ImLSettingImpl().getImSeeting(me.innerAccount).blockingFirst();
        assertEquals(0, setting.vibrateAvailable);
        assertEquals(1, setting.voiceAvailable);
    }

    @Test
    public void logoutFromTheMeTabTakesTheAppOffline() throws Exception {
        Accounts.User me = addUser("amy");
        MainActivity main = startOnline(me);
        // Bob's client goes online before the logout, so the later ping is not affected by a fresh
        // login.
        XMPPTCPConnection bob = client(addUser("bob"), "test");
        logOut(main);
        assertFalse(AppInstance.getInstance().isLoggedIn());
        // isLoggedIn turns false at once, but the stream closes later, so the ping waits until the
        // connection reports closed.
        waitFor("the app's stream to close", () -> !AppInstance.getInstance().getJaxmpp().getConnection().isConnected());
        assertFalse(reachable(bob, me));
    }

    private static void logOut(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(4).select();
        // Idling lets the selected tab's fragment attach, otherwise btnOut would not be found.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.btnOut).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theNextAccountOnThePhoneIsInNoneOfTheLastOnesGroups() throws Exception {
        Accounts.User amy = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(amy.innerAccount));
        MainActivity main = startOnline(amy);
        // Amy's app has joined the group's room before bob's client joins it.
        MultiUserChat room = roomWithTheApp(bob, group.id);
        logOut(main);
        Accounts.User cary = addUser("cary");
        // Cary logs in on the same app instance right after amy's logout.
        startOnline(cary);
        // what the login queued on the SDK's network thread (rooms to enter) is done
        CountDownLatch queued = new CountDownLatch(1);
        AppInstance.getInstance().execute(queued::countDown);
        assertTrue(queued.await(60, TimeUnit.SECONDS));
        // After the drain, the new connection has joined no rooms, so amy's group membership was
        // not carried into cary's session.
        assertTrue(MultiUserChatManager.getInstanceFor(AppInstance.getInstance().getJaxmpp().getConnection()).getJoinedRooms().isEmpty());

        room.sendMessage("明天八点场地见");
        XMPPTCPConnection bobClient = (XMPPTCPConnection) room.getXmppConnection();
        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(cary.innerAccount + "@" + XMPP_DOMAIN)).ofType(Message.Type.chat).setBody("在吗").build());
        // bob's chat message comes after his group message
        waitFor("bob's chat message", () -> AppInstance.getInstance().getChatManager().getConversation(MessageUtils.withAccountDomain(bob.innerAccount)) != null);
        // Group conversations are keyed by the server-domain form of the group id; no such
        // conversation means bob's group message did not reach cary's session.
        assertNull(AppInstance.getInstance().getChatManager().getConversation(MessageUtils.withServerDomain(group.id)));
    }

    @Test
    public void theSameAccountLoggingInElsewhereKicksTheAppOutWithANotice() throws Exception {
        Accounts.User me = addUser("amy");
        MainActivity main = startOnline(me);
        // A second login of the same account with the app's resource makes the server drop the
        // app's session, which the app reports with a notice.
        client(me, "android");
        waitFor("the notice", () -> main.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null);
        ErrorDialog notice = (ErrorDialog) main.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
        // The dialog's content argument carries the notice text, and the session is also marked
        // logged out.
        assertEquals("你的账号已在其他设备登录", notice.getArguments().getString(ErrorDialog.CONTENT));
        assertFalse(AppInstance.getInstance().isLoggedIn());
    }
}
