/*
 * Runs the app's chat client against the test chat server. Each test adds accounts and starts the
 * app signed in as one of them. The other account acts through its own Smack connection or group
 * room. Checks read the app's conversations through the app instance's chat manager, the
 * notification manager's shadow and, once, the saved message store. Delivery is asynchronous, so
 * each check first waits with a labelled poll. Tests that count notifications reset the notifier
 * first, and some wait for their own notices so that none arrive during the next test.
 */
package messager.app.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.base.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.chat.ChatSdk;
import app.chat.util.MessageUtils;
import backend.Accounts;
import cn.jpush.android.api.JPushInterface;
import backend.Im;
import im.client.core.AppInstance;
import im.sdk.client.chat.MessageManager;
import im.sdk.client.chat.MessageStore;
import messager.app.im.model.ImDataRepository;
import messager.app.im.model.broadcast.PushReceiver;
import messager.app.im.pojo.EaseNotifier;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

/** Messages between the app (started logged in) and other accounts on the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ImMessagesTest extends ImStandInTest {

    /**
     * The result can be null before the first message for that id arrives, which is why the waits
     * check for null first.
     */
    private XsyImConversation conversation(String id) {
        return AppInstance.getInstance().getChatManager().getConversation(id);
    }

    @Test
    public void aMessageFromAFriendIsStoredUnreadAndTheAppsReplyReachesThemAndIsMarkedRead() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        MainActivity main = startOnline(me);
        XMPPTCPConnection bobClient = client(bob, "test");
        LinkedBlockingQueue<Message> toBob = new LinkedBlockingQueue<>();
        // The filter passes only Message stanzas that have a body, so chat markers stay out of the
        // queue. The listener's cast relies on this filter.
        bobClient.addAsyncStanzaListener(stanza -> toBob.add((Message) stanza), stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);

        // Resets the notifier so the notification number checked later counts only this test's
        // messages.
        ChatSdk.getInstance().getNotifier().reset();
        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(me.innerAccount + "@" + XMPP_DOMAIN)).ofType(Message.Type.chat).setBody("晚上一起吃饭吗").build());
        // One-to-one conversation ids carry the account domain, while group ids below carry the
        // server domain.
        String chatId = MessageUtils.withAccountDomain(bob.innerAccount);
        waitFor("the message in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessageCount() == 1);
        assertEquals(1, conversation(chatId).getUnreadCount());
        // Tab index 3 is the tab whose badge must appear for the unread message.
        View chatTabBadge = ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).getCustomView().findViewById(R.id.tab_number);
        waitFor("the chat tab's unread badge", () -> chatTabBadge.getVisibility() == View.VISIBLE);
        assertEquals("晚上一起吃饭吗", conversation(chatId).getLastMessage().getBody().getText());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID) != null);
        assertEquals("发来一条消息", shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ImDataRepository.getInstance().sendText(0, bob.innerAccount, "好的，七点见");
        // poll returns null if no reply arrives within 60 seconds, and the next line then fails
        // with a NullPointerException.
        Message reply = toBob.poll(60, TimeUnit.SECONDS);
        assertEquals("好的，七点见", reply.getBody());
        assertEquals(me.innerAccount, reply.getFrom().getLocalpartOrNull().toString());
        // The number stays 1 after the app's own reply, so only the incoming message was counted.
        assertEquals(1, shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID).number);

        // Bob sends a chat-markers "displayed" element that names the reply's stanza id. The app
        // must then mark its last message as acked.
        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza().to(reply.getFrom()).ofType(Message.Type.chat)
                .addExtension(StandardExtensionElement.builder("displayed", "urn:xmpp:chat-markers:0").addAttribute("id", reply.getStanzaId()).build()).build());
        waitFor("the read mark on the reply", () -> conversation(chatId).getLastMessage().isAcked());
    }

    @Test
    public void aGroupMessageReachesTheMembersConversation() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount));
        startOnline(me);
        MultiUserChat room = roomWithTheApp(bob, group.id);

        room.sendMessage("明天八点场地见");
        String chatId = MessageUtils.withServerDomain(group.id);
        // The group's messages are filed under the group id with the server domain, not under the
        // sender's id.
        waitFor("the group message in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessageCount() == 1);
        assertEquals(1, conversation(chatId).getUnreadCount());
        // The last message's sender is bob's account, not the room.
        assertEquals(bob.innerAccount, conversation(chatId).getLastMessage().getFromId());
    }

    @Test
    public void aGroupAdvertIsCopiedIntoTheGroupAndStaysAOneToOneMessageInTheSendersChat() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(bob.innerAccount, "周末羽毛球", List.of(me.innerAccount));
        startOnline(me);
        roomWithTheApp(bob, group.id).sendMessage("明天八点场地见");
        String groupChatId = MessageUtils.withServerDomain(group.id);
        waitFor("the group's conversation", () -> conversation(groupChatId) != null && conversation(groupChatId).getMessageCount() == 1);

        XMPPTCPConnection bobClient = client(bob, "ad");
        // The advert is JSON in a custom extension element. Its attributes mark it as a group
        // advert and name the target group id.
        String advert = "{\"msgId\":\"ad1\",\"type\":\"TXT\",\"attributes\":{\"MSG_TYPE\":\"MESSAGE_GROUP_ADVER\",\"MESSAGE_GROUP_ID\":\""
                + group.id + "\"},\"body\":{\"text\":\"球馆新开张\"}}";
        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza().to(JidCreate.entityBareFrom(me.innerAccount + "@" + XMPP_DOMAIN))
                .ofType(Message.Type.chat).addExtension(StandardExtensionElement.builder(MessageManager.ELEMENT, MessageManager.NAMESPACE).setText(advert).build()).build());
        // The count of 2 is the earlier room message plus the advert copied into the group.
        waitFor("the advert in the group", () -> conversation(groupChatId).getMessageCount() == 2);
        XsyMessage inBobsChat = conversation(MessageUtils.withAccountDomain(bob.innerAccount)).getMessage("ad1", false);
        // In bob's own chat, the same msgId "ad1" keeps the one-to-one Chat type.
        assertEquals(XsyMessage.ChatType.Chat, inBobsChat.getChatType());
        assertEquals("球馆新开张", conversation(groupChatId).getLastMessage().getBody().getText());
        // the sender's chat notifies it once the sender's name is known; the next test counts anew
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the advert's notification", () -> shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID) != null);
    }

    @Test
    public void aMemberTheOwnerRemovesIsKickedOutOfTheGroupsRoom() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        Im.Group group = backend.im.createGroup(me.innerAccount, "周末羽毛球", List.of(bob.innerAccount));
        startOnline(me);
        MultiUserChat room = roomWithTheApp(bob, group.id);
        // The app's account owns the group here, so its removal call must make bob's room
        // connection leave.
        AppInstance.getInstance().getGroupManager().removeMembers(group.id, new String[]{bob.innerAccount});
        waitFor("bob out of the room", () -> !room.isJoined());
    }

    @Test
    public void aMessageTheSenderRevokesIsMarkedRevoked() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        startOnline(me);
        XMPPTCPConnection bobClient = client(bob, "test");
        EntityBareJid meJid = JidCreate.entityBareFrom(me.innerAccount + "@" + XMPP_DOMAIN);
        Message sent = bobClient.getStanzaFactory().buildMessageStanza().to(meJid).ofType(Message.Type.chat).setBody("发错了").build();
        bobClient.sendStanza(sent);
        String chatId = MessageUtils.withAccountDomain(bob.innerAccount);
        waitFor("the message in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessage(sent.getStanzaId(), false) != null);

        // The revoke command names the earlier stanza id in CUSTOM_MSG_ID. The wait then expects
        // that message's MSG_TYPE extra to read REVOKE_ACTION.
        String revoke = "{\"type\":\"CMD\",\"attributes\":{\"MSG_TYPE\":\"REVOKE_ACTION\",\"CUSTOM_MSG_ID\":\"" + sent.getStanzaId() + "\"},\"body\":{}}";
        bobClient.sendStanza(bobClient.getStanzaFactory().buildMessageStanza().to(meJid).ofType(Message.Type.chat)
                .addExtension(StandardExtensionElement.builder(MessageManager.ELEMENT, MessageManager.NAMESPACE).setText(revoke).build()).build());
        waitFor("the revoke mark", () -> "REVOKE_ACTION".equals(conversation(chatId).getMessage(sent.getStanzaId(), false).getExtra("MSG_TYPE")));
    }

    @Test
    public void twoMessagesSentBackToBackAreStoredAndListedInTheOrderSent() throws Exception {
        Accounts.User me = addUser("amy");
        Accounts.User bob = addUser("bob");
        backend.im.befriend(me.innerAccount, bob.innerAccount);
        startOnline(me);
        ChatSdk.getInstance().getNotifier().reset();
        XMPPTCPConnection bobClient = client(bob, "test");
        EntityBareJid meJid = JidCreate.entityBareFrom(me.innerAccount + "@" + XMPP_DOMAIN);
        String chatId = MessageUtils.withAccountDomain(bob.innerAccount);
        List<String> sent = new ArrayList<>();
        // the order is lost now and then only: pair after pair
        for (int pair = 0; pair < 30; pair++) {
            Message first = bobClient.getStanzaFactory().buildMessageStanza().to(meJid).ofType(Message.Type.chat).setBody("我到楼下了").build();
            Message second = bobClient.getStanzaFactory().buildMessageStanza().to(meJid).ofType(Message.Type.chat).setBody("你下来吧").build();
            bobClient.sendStanza(first);
            bobClient.sendStanza(second);
            sent.addAll(List.of(first.getStanzaId(), second.getStanzaId()));
            // Each pair is waited on until the total equals sent.size(). After 30 pairs that is 60
            // messages, in the order sent.
            waitFor("both messages in the conversation", () -> conversation(chatId) != null && conversation(chatId).getMessageCount() == sent.size());
        }
        // The order is checked both in the live conversation and in the store loaded for the app's
        // account.
        assertEquals(sent, conversation(chatId).getAllMessages().stream().map(XsyMessage::getMsgId).collect(Collectors.toList()));
        assertEquals(sent, new MessageStore(app).load(me.innerAccount).stream().map(XsyMessage::getMsgId).collect(Collectors.toList()));
        // each message's notice is raised here, not in the next test
        waitFor("a notice for each message", () -> ChatSdk.getInstance().getNotifier().notificationNum == sent.size());
    }

    @Test
    public void aPushedNoticeIsShownAndKeptInTheRobotConversation() {
        startOnline(addUser("amy"));
        // A push broadcast carrying a message text and JSON extras. The wait expects a
        // conversation under PushReceiver.FORM to appear.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您有一笔订单已发货").putExtra(JPushInterface.EXTRA_EXTRA, "{\"a\":\"100\"}"));
        waitFor("the pushed notice", () -> conversation(MessageUtils.withAccountDomain(PushReceiver.FORM)) != null);
        assertEquals("您有一笔订单已发货", conversation(MessageUtils.withAccountDomain(PushReceiver.FORM)).getLastMessage().getBody().getText());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is checked straight after the conversation appears, with no wait of its
        // own.
        assertEquals("发来一条消息", shadowOf(notifications).getNotification(EaseNotifier.NOTIFY_ID).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
