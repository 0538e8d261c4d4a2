package messager.app.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.chat.util.MessageUtils;
import backend.Accounts;
import backend.Im;
import im.client.core.AppInstance;
import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.EaseNotifier;
import org.tigase.messenger.chat.XsyImConversation;

/** Messages between the app (started logged in) and other accounts on the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ImMessagesTest extends ImStandInTest {

    private XsyImConversation conversation(String id) {
        return AppInstance.getInstance().getChatManager().getConversation(id);
    }

    @Test
    public void aMessageFromAFriendIsStoredUnreadAndTheAppsReplyReachesThem() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        login(me);
        startMain();
        waitFor("the chat login", () -> AppInstance.getInstance().isLoggedIn());
        XMPPTCPConnection bobClient = client(bob);
        LinkedBlockingQueue<Message> toBob = new LinkedBlockingQueue<>();
        bobClient.addAsyncStanzaListener(stanza -> toBob.add((Message) stanza), stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);

        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(me.innerAccount + "@" + XMPP_DOMAIN)).ofType(Message.Type.chat).setBody("晚上一起吃饭吗").build());
        String chatId = MessageUtils.withAccountDomain(bob.innerAccount);
        waitFor("the message in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessageCount() == 1);
        assertEquals(1, conversation(chatId).getUnreadCount());
        assertEquals("晚上一起吃饭吗", conversation(chatId).getLastMessage().getBody().getText());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID) != null);
        assertEquals("发来一条消息", shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ImDataRepository.getInstance().sendText(0, bob.innerAccount, "好的，七点见");
        Message reply = toBob.poll(10, TimeUnit.SECONDS);
        assertEquals("好的，七点见", reply.getBody());
        assertEquals(me.innerAccount, reply.getFrom().getLocalpartOrNull().toString());
        assertEquals(1, shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID).number);
    }

    @Test
    public void aGroupMessageReachesTheMembersConversation() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount));
        login(me);
        startMain();
        MultiUserChat room = MultiUserChatManager.getInstanceFor(client(bob))
                .getMultiUserChat(JidCreate.entityBareFrom(group.id + "@muc." + XMPP_DOMAIN));
        room.createOrJoin(Resourcepart.from(bob.innerAccount));
        waitFor("the app in the group's room", () -> room.getOccupants().stream().anyMatch(o -> o.getResourceOrEmpty().toString().equals(me.innerAccount)));

        room.sendMessage("明天八点场地见");
        String chatId = MessageUtils.withServerDomain(group.id);
        waitFor("the group message in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessageCount() == 1);
        assertEquals(1, conversation(chatId).getUnreadCount());
        assertEquals(bob.innerAccount, conversation(chatId).getLastMessage().getFromId());
    }

    @Test
    public void aMemberTheOwnerRemovesIsKickedOutOfTheGroupsRoom() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(me.innerAccount, "周末羽毛球", List.of(bob.innerAccount));
        login(me);
        startMain();
        EntityBareJid roomJid = JidCreate.entityBareFrom(group.id + "@muc." + XMPP_DOMAIN);
        waitFor("the app in the group's room", () -> AppInstance.getInstance().getJaxmpp() != null
                && MultiUserChatManager.getInstanceFor(AppInstance.getInstance().getJaxmpp().getConnection()).getJoinedRooms().contains(roomJid));
        MultiUserChat room = MultiUserChatManager.getInstanceFor(client(bob)).getMultiUserChat(roomJid);
        room.join(Resourcepart.from(bob.innerAccount));
        AppInstance.getInstance().getGroupManager().removeMembers(group.id, new String[]{bob.innerAccount});
        waitFor("bob out of the room", () -> !room.isJoined());
    }
}
