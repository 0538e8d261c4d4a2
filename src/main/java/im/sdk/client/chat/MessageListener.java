package im.sdk.client.chat;

import org.tigase.messenger.chat.XsyMessage;

import java.util.List;

/** Incoming messages: ordinary ones, delivery receipts of sent ones, and command (CMD) messages. */
public interface MessageListener {

    void onNotice(List<XsyMessage> messages);

    void onMessagesDelivered(List<XsyMessage> messages);

    void onCmdMessagesReceived(List<XsyMessage> messages);
}
