/*
 * Keeps, for the logged-in account, an in-memory map of conversations rebuilt from MessageStore,
 * plus a set of conversation keys the user hid, and routes message events between MessageManager,
 * the store and four listener lists. open must run first: until it sets the store and owner,
 * store, setDeleted and clearConversation skip their database writes. MessageManager feeds
 * incoming traffic in through received and acked, and its send calls back into updateMessage as
 * the status changes. Every listener callback is handed to sdk.post. The conversations map also
 * serves as the lock for changes to the map.
 */
package im.sdk.client.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import im.client.core.AppInstance;
import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import xmpp.client.core.LoginCallback;

/**
 * Conversations and their messages (kept in the MessageStore per account), listeners for incoming
 * messages and state changes, read receipts, attachment downloads and the roster (friends).
 */
public class ChatManager {

    public static final String TAG = "ChatManager";
    /** Read receipts: a message carrying <displayed xmlns=MARKERS id=msgId/>. */
    public static final String MARKERS = "urn:xmpp:chat-markers:0";

    private final AppInstance sdk;
    /**
     * Keyed by the full conversation JID. The LinkedHashMap keeps insertion order, so the order in
     * which open meets each conversation's first message decides the list order seen by
     * getConversations.
     */
    private final Map<String, XsyImConversation> conversations = new LinkedHashMap<>();
    /**
     * Copy-on-write lists let the posted notify loops iterate while listeners are added or removed
     * on another thread without a ConcurrentModificationException.
     */
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<MessageStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<AddFriendsListener> friendsListeners = new CopyOnWriteArrayList<>();
    /**
     * Created by the first open and kept across account switches.
     */
    private MessageStore store;
    /**
     * Account whose conversations are loaded. open compares against it to skip reloading the same
     * account.
     */
    private String owner;
    /**
     * Keys hidden from getConversations. It starts as an empty set and is replaced by a
     * synchronized set loaded in open.
     */
    private Set<String> deleted = Collections.emptySet();

    public ChatManager(AppInstance sdk) {
        this.sdk = sdk;
    }

    // ---- listeners ----

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(ConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationListener(ConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void addMessageStateListener(MessageStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeMessageStateListener(MessageStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addAddFriendsListener(AddFriendsListener listener) {
        friendsListeners.add(listener);
    }

    public void removeAddFriendsListener(AddFriendsListener listener) {
        friendsListeners.remove(listener);
    }

    // ---- the account's conversations ----

    /** Loads the account's stored conversations (at login). */
    public void open(Context context, String account) {
        // The whole reload happens under the map lock, so key and getConversation never see a
        // half-filled map.
        synchronized (conversations) {
            // Reopening the same account returns at once, keeping the in-memory state, and sends
            // no notify.
            if (account.equals(owner)) {
                return;
            }
            if (store == null) {
                store = new MessageStore(context);
            }
            owner = account;
            // The previous account's conversations are dropped before the new owner's messages are
            // loaded.
            conversations.clear();
            deleted = Collections.synchronizedSet(store.loadDeleted(account));
            // The store returns messages oldest first. Each conversation is created at its first
            // message, and its type (group or not) comes from that first message's chatType alone.
            for (XsyMessage message : store.load(account)) {
                String id = message.getConversationId();
                XsyImConversation conversation = conversations.get(id);
                if (conversation == null) {
                    conversation = new XsyImConversation(id, message.chatType == XsyMessage.ChatType.GroupChat);
                    conversations.put(id, conversation);
                }
                conversation.messages.add(message);
            }
        }
        // Notifies outside the lock, since the listeners are only posted to.
        notifyConversations();
    }

    /**
     * Maps a bare account or group id to its map key. Ids that are empty, already contain '@', or
     * arrive while there is no config pass through unchanged. Otherwise the account-domain form
     * wins if it exists, then the server-domain (group) form. If neither exists, the
     * account-domain form is returned. For example, "42" becomes "42@" plus the server domain only
     * when that group conversation exists and the account-domain one does not.
     */
    private String key(String id) {
        if (TextUtils.isEmpty(id) || id.contains("@") || sdk.getConfig() == null) {
            return id;
        }
        synchronized (conversations) {
            String user = id + "@" + sdk.getConfig().getAccountDomain();
            if (conversations.containsKey(user)) {
                return user;
            }
            String group = id + "@" + sdk.getConfig().getServerDomain();
            return conversations.containsKey(group) ? group : user;
        }
    }

    /** The conversation with this JID (or account / group id), null when there is none. */
    public XsyImConversation getConversation(String id) {
        synchronized (conversations) {
            // key() takes the same monitor again; Java monitors are reentrant, so the nesting
            // cannot deadlock.
            return conversations.get(key(id));
        }
    }

    public XsyImConversation getChat(String id) {
        return getConversation(id);
    }

    public XsyImConversation getOrCreateConversation(String id, XsyImConversation.EMConversationType type, boolean open)
            throws JaxmppException {
        // A null or empty id fails here instead of creating an entry under an empty key.
        if (TextUtils.isEmpty(id)) {
            throw new JaxmppException("no conversation id");
        }
        boolean group = type == XsyImConversation.EMConversationType.GroupChat;
        XsyImConversation conversation;
        synchronized (conversations) {
            String key = id;
            // Unlike key(), the domain is chosen from the requested type and not from what exists:
            // GroupChat appends the server domain, anything else the account domain.
            if (!id.contains("@") && sdk.getConfig() != null) {
                key = id + "@" + (group ? sdk.getConfig().getServerDomain() : sdk.getConfig().getAccountDomain());
            }
            // Lookup and insert share one lock, so two callers with the same id get the same
            // object. Creating a conversation here does not notify conversation listeners.
            conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new XsyImConversation(key, group);
                conversations.put(key, conversation);
            }
        }
        return conversation;
    }

    public XsyImConversation openConversation(String id, XsyImConversation.EMConversationType type, boolean open)
            throws JaxmppException {
        return getOrCreateConversation(id, type, open);
    }

    /** The conversations of the list (those the user did not delete). */
    public Map<String, XsyImConversation> getConversations() {
        // Returns a copy of the map in its order, so callers can iterate without the lock. The
        // values are the same conversation objects, not copies.
        Map<String, XsyImConversation> result = new LinkedHashMap<>();
        synchronized (conversations) {
            for (Map.Entry<String, XsyImConversation> entry : conversations.entrySet()) {
                // The hidden set holds full keys, so ids must be put into key() form before they
                // are added, as setDeleted does.
                if (!deleted.contains(entry.getKey())) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /** Hides (true) or shows again (false) a conversation in the list; a new message shows it. */
    public void setDeleted(String conversationId, boolean isDeleted) {
        // Normalised with key() so that a bare id hides the same entry that getConversations
        // filters.
        String key = key(conversationId);
        if (isDeleted) {
            deleted.add(key);
        } else {
            deleted.remove(key);
        }
        // Before open there is no store or owner, so the change stays in memory only.
        if (store != null && owner != null) {
            store.setDeleted(owner, key, isDeleted);
        }
        notifyConversations();
    }

    public void updateConversation(XsyImConversation conversation) {
        // The argument is not used; every call only asks listeners to refresh.
        notifyConversations();
    }

    // ---- messages ----

    private XsyImConversation conversationOf(XsyMessage message) {
        // Finds the message's conversation, or creates it with a type taken from the message's
        // chatType. It returns null only when getOrCreateConversation rejects an empty id.
        XsyImConversation conversation = getConversation(message.getConversationId());
        if (conversation == null) {
            try {
                conversation = getOrCreateConversation(message.getConversationId(),
                        message.chatType == XsyMessage.ChatType.GroupChat ? XsyImConversation.EMConversationType.GroupChat
                                : XsyImConversation.EMConversationType.Chat, false);
            } catch (JaxmppException e) {
                return null;
            }
        }
        return conversation;
    }

    /** Stores a message into its conversation without sending it. */
    public void saveMessage(XsyMessage message) {
        XsyImConversation conversation = conversationOf(message);
        if (conversation != null) {
            // No msgId duplicate check is made here, unlike updateMessage and received.
            conversation.addMessage(message);
        }
    }

    /** Writes the changed message back (its conversation's copy and the store). */
    public void updateMessage(XsyMessage message) {
        // commands are signals, not messages of the conversation (received ones are not stored either)
        XsyImConversation conversation = message.type == XsyMessage.Type.CMD ? null : conversationOf(message);
        if (conversation == null) {
            return;
        }
        // A message not yet in its conversation (matched by msgId) is added; otherwise that copy
        // is updated. MessageManager.send relies on this: its first call adds the message, and
        // later status changes update it.
        if (conversation.getMessage(message.msgId, false) == null) {
            conversation.addMessage(message);
        } else {
            conversation.updateMessage(message);
        }
    }

    public void sendMessage(XsyMessage message) {
        sdk.getMessageManager().send(message);
    }

    public void resendMessage(XsyMessage message) {
        // Resets the status to CREATE before sending again. MessageManager.send then moves it to
        // INPROGRESS and on to SUCCESS or FAIL.
        message.status = XsyMessage.Status.CREATE;
        sdk.getMessageManager().send(message);
    }

    public int getUnreadMsgCount() {
        // Sums over visible conversations only, so hidden ones add nothing to the badge.
        int count = 0;
        for (XsyImConversation conversation : getConversations().values()) {
            count += conversation.getUnreadCount();
        }
        return count;
    }

    public int getTotalUnreadCount() {
        return getUnreadMsgCount();
    }

    /** Unread system notices (the "robot" conversation). */
    public int getUnreadNoticeCount() {
        int count = 0;
        // Counts only conversations whose isRobot is true, still limited to the visible ones.
        for (XsyImConversation conversation : getConversations().values()) {
            if (conversation.isRobot()) {
                count += conversation.getUnreadCount();
            }
        }
        return count;
    }

    public int getUnreadConversationCount() {
        // Number of visible conversations with at least one unread message, not the number of
        // messages.
        int count = 0;
        for (XsyImConversation conversation : getConversations().values()) {
            if (conversation.getUnreadCount() > 0) {
                count++;
            }
        }
        return count;
    }

    /** Tells the sender that its message was read. */
    public void sendReadReceipt(String from, String msgId) {
        // The connection is read on the caller's thread. With no connection, or an empty sender or
        // id, the method returns without sending anything or reporting it.
        XMPPTCPConnection connection = connection();
        if (connection == null || TextUtils.isEmpty(from) || TextUtils.isEmpty(msgId)) {
            return;
        }
        // The stanza is built and sent on sdk.execute. Failures are only logged and the caller is
        // never told.
        sdk.execute(() -> {
            try {
                // A bare account id gets the account domain; an id with '@' is used as given. The
                // receipt is always of type chat.
                String to = from.contains("@") ? from : from + "@" + sdk.getConfig().getAccountDomain();
                // The displayed element in the MARKERS namespace carries the read message's id.
                // MessageManager.incoming turns such a stanza into acked(id).
                Message receipt = connection.getStanzaFactory().buildMessageStanza().to(JidCreate.from(to))
                        .ofType(Message.Type.chat)
                        .addExtension(StandardExtensionElement.builder("displayed", MARKERS).addAttribute("id", msgId).build())
                        .build();
                connection.sendStanza(receipt);
            } catch (Exception e) {
                Log.e(TAG, "read receipt", e);
            }
        });
    }

    /** Read receipt for the stored message with this local row id. */
    public void sendReadAck(String from, long dbId) {
        // Scans every message of every visible conversation for the local row id and stops at the
        // first match. A row in a hidden conversation, or no match, does nothing.
        for (XsyImConversation conversation : getConversations().values()) {
            for (XsyMessage message : conversation.getAllMessages()) {
                if (message.dbId == dbId) {
                    // The read flag is persisted only once, but the receipt is sent on every call.
                    if (!message.read) {
                        message.read = true;
                        store(message);
                    }
                    sendReadReceipt(from, message.msgId);
                    return;
                }
            }
        }
    }

    /** Fetches the message's file to the app's files dir; the download callback hears the result. */
    public void downloadAttachment(XsyMessage message) {
        MessageBody body = message.body;
        LoginCallback callback = message.downloadCallback;
        // Without a remote URL, the callback gets 404 and the download status is left as it was.
        if (body == null || TextUtils.isEmpty(body.remoteUrl)) {
            if (callback != null) {
                sdk.post(() -> callback.onError(404, "no file"));
            }
            return;
        }
        // Set on the caller's thread before the work is queued, so a refresh right after already
        // shows the download in progress.
        body.downloadStatus = MessageBody.EMDownloadStatus.DOWNLOADING;
        sdk.execute(() -> {
            try {
                File dir = new File(sdk.getContext().getFilesDir(), "chat");
                dir.mkdirs();
                // Falls back to msgId when the body has no file name.
                String name = TextUtils.isEmpty(body.fileName) ? message.msgId : body.fileName;
                // The msgId prefix keeps two attachments with the same name apart. getName() drops
                // any directory part, so the file lands directly in files/chat.
                File file = new File(dir, new File(message.msgId + "_" + name).getName());
                try (InputStream in = new URL(body.remoteUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // The local path and SUCCESSED are set only after the whole copy finished;
                // updateMessage then writes them into the conversation's copy.
                body.localUrl = file.getAbsolutePath();
                body.downloadStatus = MessageBody.EMDownloadStatus.SUCCESSED;
                updateMessage(message);
                if (callback != null) {
                    sdk.post(callback::onSuccess);
                }
            } catch (Exception e) {
                // Any failure, from the network or from the file, sets FAILED and reports 500 with
                // the exception message. The message is not written back through updateMessage
                // here.
                body.downloadStatus = MessageBody.EMDownloadStatus.FAILED;
                if (callback != null) {
                    sdk.post(() -> callback.onError(500, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void download(XsyMessage message) {
        downloadAttachment(message);
    }

    // ---- roster (friends) ----

    private XMPPTCPConnection connection() {
        // Null when there is no client or it has no connection. Callers treat null as not
        // connected and return silently.
        return sdk.getJaxmpp() == null ? null : sdk.getJaxmpp().getConnection();
    }

    /** Adds account to the roster and asks for its presence subscription. */
    public void addFriend(String account, String nick) {
        XMPPTCPConnection connection = connection();
        if (connection == null) {
            return;
        }
        // The bare JID is built from the account id and the account domain. The roster call runs
        // on sdk.execute, and errors are only logged.
        sdk.execute(() -> {
            try {
                // Creates the roster item with the given nick and no groups, then sends a
                // subscribe request.
                Roster.getInstanceFor(connection).createItemAndRequestSubscription(
                        JidCreate.bareFrom(account + "@" + sdk.getConfig().getAccountDomain()), nick, null);
            } catch (Exception e) {
                Log.e(TAG, "addFriend " + account, e);
            }
        });
    }

    public void removeFriend(String account, String nick) {
        XMPPTCPConnection connection = connection();
        if (connection == null) {
            return;
        }
        sdk.execute(() -> {
            try {
                Roster roster = Roster.getInstanceFor(connection);
                RosterEntry entry = roster.getEntry(JidCreate.bareFrom(account + "@" + sdk.getConfig().getAccountDomain()));
                // An account that is not in the roster is ignored.
                if (entry != null) {
                    roster.removeEntry(entry);
                }
            } catch (Exception e) {
                Log.e(TAG, "removeFriend " + account, e);
            }
        });
    }

    /** Hooks the roster of a new connection to the friend listeners. */
    public void attach(XMPPTCPConnection connection) {
        // Must be called for each new connection, because the roster is obtained per connection.
        Roster roster = Roster.getInstanceFor(connection);
        // Manual mode hands each incoming subscribe request to the listener below.
        roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
        roster.addSubscribeListener((from, request) -> {
            // A JID without a local part is reported as its full string.
            String userId = from.getLocalpartOrNull() == null ? from.toString() : from.getLocalpartOrNull().toString();
            sdk.post(() -> {
                for (AddFriendsListener listener : friendsListeners) {
                    listener.onFriendRequest(userId);
                }
            });
            // Every request is approved, with a subscription back requested when needed. Listeners
            // hear of the request only through a posted task, after this answer has been returned.
            return SubscribeListener.SubscribeAnswer.ApproveAndAlsoRequestIfRequired;
        });
        roster.addRosterListener(new RosterListener() {
            @Override
            public void entriesAdded(Collection<Jid> addresses) {
                // Both added and updated entries are reported as accepted, so an update to an
                // existing friend fires onFriendAccepted again.
                friends(addresses, true);
            }

            @Override
            public void entriesUpdated(Collection<Jid> addresses) {
                friends(addresses, true);
            }

            @Override
            public void entriesDeleted(Collection<Jid> addresses) {
                friends(addresses, false);
            }

            @Override
            public void presenceChanged(org.jivesoftware.smack.packet.Presence presence) {
            }
        });
    }

    /**
     * Posts one task per address, each telling every friend listener. The userId is the local
     * part, or the whole bare JID when it has none.
     */
    private void friends(Collection<Jid> addresses, boolean added) {
        for (Jid jid : addresses) {
            BareJid bare = jid.asBareJid();
            String userId = bare.getLocalpartOrNull() == null ? bare.toString() : bare.getLocalpartOrNull().toString();
            sdk.post(() -> {
                for (AddFriendsListener listener : friendsListeners) {
                    if (added) {
                        listener.onFriendAccepted(userId);
                    } else {
                        listener.onFriendDeleted(userId);
                    }
                }
            });
        }
    }

    // ---- used by the SDK's other parts ----

    /** An incoming message: stored and told to the listeners (commands are only told). */
    public void received(XsyMessage message, boolean notify) {
        // Each listener gets its own new list holding the one command message.
        if (message.type == XsyMessage.Type.CMD) {
            sdk.post(() -> {
                for (MessageListener listener : messageListeners) {
                    listener.onCmdMessagesReceived(new ArrayList<>(Collections.singletonList(message)));
                }
            });
            return;
        }
        XsyImConversation conversation = conversationOf(message);
        // A msgId already in the conversation is dropped, so a redelivered stanza is neither added
        // twice nor announced again.
        if (conversation == null || conversation.getMessage(message.msgId, false) != null) {
            return;
        }
        // A new message unhides a conversation the user deleted. Through setDeleted this also
        // clears the stored flag and notifies conversation listeners.
        if (deleted.contains(conversation.conversationId)) {
            setDeleted(conversation.conversationId, false);
        }
        conversation.addMessage(message);
        // With notify false (a shielded group), the message is still added but no onNotice is
        // posted.
        if (notify) {
            sdk.post(() -> {
                for (MessageListener listener : messageListeners) {
                    listener.onNotice(new ArrayList<>(Collections.singletonList(message)));
                }
            });
        }
    }

    /** A read receipt for one of the user's sent messages. */
    public void acked(String msgId) {
        // Only visible conversations are searched, and only a message this user sent is marked.
        // The first message with the id ends the search, even if it was a received one.
        for (XsyImConversation conversation : getConversations().values()) {
            XsyMessage message = conversation.getMessage(msgId, false);
            if (message != null && message.direct == XsyMessage.Direct.SEND) {
                message.acked = true;
                conversation.updateMessage(message);
                sdk.post(() -> {
                    for (MessageListener listener : messageListeners) {
                        listener.onMessagesDelivered(new ArrayList<>(Collections.singletonList(message)));
                    }
                });
                return;
            }
        }
    }

    public void clearConversation(String conversationId, boolean fromStore) {
        // An unknown id does nothing, not even a notify.
        XsyImConversation conversation = getConversation(conversationId);
        if (conversation != null) {
            conversation.clear();
            // With fromStore, the owner's stored rows for this conversation are deleted as well as
            // the in-memory messages.
            if (fromStore && store != null && owner != null) {
                store.deleteConversation(owner, conversation.conversationId);
            }
            notifyConversations();
        }
    }

    public void store(XsyMessage message) {
        // Inserts or updates depending on dbId (see MessageStore.save). It is skipped before open.
        if (store != null && owner != null) {
            store.save(owner, message);
        }
    }

    public void deleteStored(XsyMessage message) {
        // Only rows already stored (dbId > 0) are deleted. No owner is needed, because row ids are
        // unique across the whole table.
        if (store != null && message.dbId > 0) {
            store.delete(message.dbId);
        }
    }

    public void onConversationChanged(XsyImConversation conversation, boolean messageAdded) {
        // Both arguments are ignored; listeners only get onConversationUpdate.
        notifyConversations();
    }

    public void onMessageStateChanged(XsyMessage message) {
        sdk.post(() -> {
            for (MessageStateListener listener : stateListeners) {
                // Listeners receive only the msgId and must look the message up themselves.
                listener.onMessageStateChanged(message.msgId);
            }
        });
    }

    private void notifyConversations() {
        // Every conversation change is reported the same way, with no detail of what changed.
        sdk.post(() -> {
            for (ConversationListener listener : conversationListeners) {
                listener.onConversationUpdate();
            }
        });
    }
}
