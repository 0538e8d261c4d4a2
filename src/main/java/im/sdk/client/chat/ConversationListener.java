package im.sdk.client.chat;

/** A conversation was added, changed or removed. */
public interface ConversationListener {

    void onConversationUpdate();
}
