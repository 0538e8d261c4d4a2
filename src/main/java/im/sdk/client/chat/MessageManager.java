/*
 * Turns outgoing XsyMessage objects into Smack message stanzas, and incoming message stanzas back
 * into XsyMessage objects for ChatManager. send first records the message as INPROGRESS through
 * ChatManager.updateMessage. Then, on sdk.execute or inline for commands, it uploads any local
 * file, builds a stanza carrying the whole message as JSON, sends it, and records SUCCESS or FAIL.
 * attach must be called on each new connection. Its listener feeds incoming, which separates read
 * markers, error bounces and chat or group messages, then normalises the parsed message before
 * handing it to ChatManager.received.
 */
package im.sdk.client.chat;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import common.app.base.model.http.config.HttpMethods;

import im.client.core.AppInstance;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import xmpp.client.core.LoginCallback;

/**
 * Sends messages as XMPP <message/> stanzas (type chat to uid@domain, groupchat to the room
 * gid@muc.domain) carrying the whole message as JSON in <xsy xmlns="urn:xsy:message"/>, uploads
 * their files to the file server (ConnectConfig oss) first, and turns incoming stanzas back into
 * messages for the ChatManager.
 */
public class MessageManager {

    public static final String TAG = "MessageManager";
    /**
     * incoming looks the payload up by this same name and namespace.
     */
    public static final String ELEMENT = "xsy";
    public static final String NAMESPACE = "urn:xsy:message";

    private final AppInstance sdk;
    /**
     * One client is reused for every upload.
     */
    private final OkHttpClient http = new OkHttpClient();

    public MessageManager(AppInstance sdk) {
        this.sdk = sdk;
    }

    /**
     * Stores the message in its conversation and sends it; its status callback hears success or
     * failure (on the main thread).
     */
    public void send(XsyMessage message) {
        // the screens address a chat by its conversation id (uid@domain); the stanza takes the local part
        if (message.targetId != null && message.targetId.contains("@")) message.targetId = message.targetId.substring(0, message.targetId.indexOf('@'));
        // A message the user sends counts as already read by them.
        message.direct = XsyMessage.Direct.SEND;
        message.read = true;
        // fromId defaults to the logged-in user only when it is empty.
        if (TextUtils.isEmpty(message.fromId)) {
            message.fromId = sdk.getUserId();
        }
        message.status = XsyMessage.Status.INPROGRESS;
        // Recorded before any send attempt, so the conversation shows it in progress. On a first
        // send this call adds the message to its conversation.
        sdk.getChatManager().updateMessage(message);
        Runnable sending = () -> {
            try {
                XMPPTCPConnection connection = sdk.getJaxmpp() == null ? null : sdk.getJaxmpp().getConnection();
                // Not being logged in takes the failure path: the message ends as FAIL and the
                // callback gets error 500.
                if (connection == null || !connection.isAuthenticated()) {
                    throw new IllegalStateException("not logged in");
                }
                // The upload runs first, so the remote URL is part of the JSON below. An upload
                // failure fails the whole send.
                upload(message);
                boolean group = message.chatType == XsyMessage.ChatType.GroupChat;
                if (group) {
                    // Group messages join the room before sending.
                    sdk.getGroupManager().join(message.targetId);
                }
                // targetId holds only the local part at this point. Rooms take the server domain,
                // chats the account domain.
                Jid to = JidCreate.from(message.targetId + "@"
                        + (group ? sdk.getConfig().getServerDomain() : sdk.getConfig().getAccountDomain()));
                MessageBuilder builder = StanzaBuilder.buildMessage(message.stanzaId)
                        .to(to)
                        .ofType(group ? Message.Type.groupchat : Message.Type.chat)
                        .addExtension(StandardExtensionElement.builder(ELEMENT, NAMESPACE)
                                .setText(XsyMessage.GSON.toJson(message)).build());
                // Text messages also get a plain body, which incoming falls back to when a stanza
                // has no xsy element.
                if (message.body != null && !TextUtils.isEmpty(message.body.text)) {
                    builder.setBody(message.body.text);
                }
                connection.sendStanza(builder.build());
                // SUCCESS means the stanza was handed to the connection. A read confirmation
                // arrives later through ChatManager.acked.
                message.status = XsyMessage.Status.SUCCESS;
                sdk.getChatManager().updateMessage(message);
                LoginCallback callback = message.statusCallback;
                if (callback != null) {
                    sdk.post(callback::onSuccess);
                }
            } catch (Exception e) {
                Log.e(TAG, "send " + message.msgId, e);
                message.status = XsyMessage.Status.FAIL;
                sdk.getChatManager().updateMessage(message);
                LoginCallback callback = message.statusCallback;
                if (callback != null) {
                    sdk.post(() -> callback.onError(500, String.valueOf(e.getMessage())));
                }
            }
        };
        // a command (revoke, read ...) goes out at once: its sender reads the status when send returns
        if (message.type == XsyMessage.Type.CMD) sending.run(); else sdk.execute(sending);
    }

    /** A local file not yet on the file server is posted to it (multipart "file"). */
    private void upload(XsyMessage message) throws Exception {
        // Returns without uploading when there is no body, a remote URL is already set, there is
        // no local path, or the path is not a regular file.
        MessageBody body = message.body;
        if (body == null || !TextUtils.isEmpty(body.remoteUrl) || TextUtils.isEmpty(body.getLocalPath())) {
            return;
        }
        File file = new File(body.getLocalPath());
        if (!file.isFile()) {
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // signed (with the login) like the app's other uploads to this file service
        for (Map.Entry<String, Object> part : HttpMethods.getInstance().getRequest(Collections.singletonMap("type", message.type.name().toLowerCase())).map.entrySet()) {
            form.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
        }
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Runs synchronously on the sending thread. The response is closed by try-with-resources.
        try (Response response = http.newCall(new Request.Builder().url(sdk.getConfig().getOss()).post(form.build()).build()).execute()) {
            JsonObject json = XsyMessage.GSON.fromJson(response.body().string(), JsonObject.class);
            // Success needs status 1 and a data field. Anything else throws, which fails the send;
            // data is taken as the file's URL.
            if (json == null || !json.has("status") || json.get("status").getAsInt() != 1 || !json.has("data")) {
                throw new IllegalStateException("upload failed: " + (json == null ? response.code() : json.get("info")));
            }
            body.remoteUrl = json.get("data").getAsString();
        }
    }

    /** Stores a local-only message (not sent). */
    public void update(XsyMessage message) {
        // Only a CREATE status is promoted to SUCCESS; any other status is kept.
        if (message.status == XsyMessage.Status.CREATE) {
            message.status = XsyMessage.Status.SUCCESS;
        }
        sdk.getChatManager().updateMessage(message);
    }

    public void updateMessage(XsyMessage message) {
        sdk.getChatManager().updateMessage(message);
    }

    /** Empties a conversation; fromStore also deletes its stored messages. */
    public void clearMessages(String conversationId, boolean fromStore) {
        sdk.getChatManager().clearConversation(conversationId, fromStore);
    }

    /** Listens to the message stanzas of a new connection, one after the other in the order they arrive. */
    public void attach(XMPPTCPConnection connection) {
        connection.addSyncStanzaListener(this::incoming, stanza -> stanza instanceof Message);
    }

    private void incoming(Stanza stanza) {
        Message stanzaMessage = (Message) stanza;
        // Stanzas without a sender are ignored.
        if (stanzaMessage.getFrom() == null) {
            return;
        }
        // A read marker is checked before the type and consumed, so it never becomes a chat
        // message.
        ExtensionElement marker = stanzaMessage.getExtensionElement("displayed", ChatManager.MARKERS);
        if (marker instanceof StandardExtensionElement) {
            sdk.getChatManager().acked(((StandardExtensionElement) marker).getAttributeValue("id"));
            return;
        }
        boolean group = stanzaMessage.getType() == Message.Type.groupchat;
        String me = sdk.getUserId();
        String from;
        String target;
        if (group) {
            // from is room@muc/nick; nick is the sender's account
            if (stanzaMessage.getFrom().getResourceOrNull() == null) {
                // A room stanza without a nick is dropped.
                return;
            }
            from = stanzaMessage.getFrom().getResourceOrNull().toString();
            target = stanzaMessage.getFrom().getLocalpartOrNull().toString();
            // The user's own messages echoed back by the room are dropped.
            if (from.equals(me)) {
                return;
            }
        } else if (stanzaMessage.getType() == Message.Type.error) {
            // An error bounce marks the message with the same id FAIL. Its stanza id is looked up
            // as a msgId among the visible conversations.
            XsyMessage failed = findSent(stanzaMessage.getStanzaId());
            if (failed != null) {
                failed.status = XsyMessage.Status.FAIL;
                sdk.getChatManager().updateMessage(failed);
            }
            return;
        } else {
            if (stanzaMessage.getFrom().getLocalpartOrNull() == null) {
                return;
            }
            from = stanzaMessage.getFrom().getLocalpartOrNull().toString();
            // In a one-to-one chat the sender is the local part of from, and the target is this
            // user.
            target = me;
        }
        XsyMessage message;
        StandardExtensionElement payload = (StandardExtensionElement) stanzaMessage.getExtensionElement(ELEMENT, NAMESPACE);
        if (payload != null) {
            // The JSON payload is the sender's whole message. The fields set below overwrite what
            // it says about row id, direction, state and routing.
            message = XsyMessage.GSON.fromJson(payload.getText(), XsyMessage.class);
        } else if (stanzaMessage.getBody() != null) {
            // Without the payload, only the plain text is kept, with msgId taken from the stanza
            // id when there is one.
            message = new XsyMessage();
            message.body = new MessageBody(stanzaMessage.getBody());
            if (stanzaMessage.getStanzaId() != null) {
                message.msgId = stanzaMessage.getStanzaId();
            }
        } else {
            return;
        }
        // dbId 0 makes MessageStore.save insert a new row instead of updating an existing one.
        message.dbId = 0;
        message.direct = XsyMessage.Direct.RECEIVE;
        message.status = XsyMessage.Status.SUCCESS;
        message.read = false;
        message.acked = false;
        message.fromId = from;
        message.targetId = target;
        message.conversationId = null;
        if (group) {
            message.chatType = XsyMessage.ChatType.GroupChat;
        } else if (message.chatType == XsyMessage.ChatType.GroupChat) {
            message.chatType = XsyMessage.ChatType.Chat;
        }
        // A delay element marks a message delivered later from server storage.
        message.offline = stanzaMessage.getExtensionElement("delay", "urn:xmpp:delay") != null;
        // Messages of shielded groups are still stored but raise no onNotice.
        boolean notify = !(group && sdk.getGroupManager().isShielded(target));
        sdk.getChatManager().received(message, notify);
    }

    /**
     * Returns the first message with this id in any visible conversation, whether sent or
     * received.
     */
    private XsyMessage findSent(String msgId) {
        for (org.tigase.messenger.chat.XsyImConversation conversation : sdk.getChatManager().getConversations().values()) {
            XsyMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }
}
