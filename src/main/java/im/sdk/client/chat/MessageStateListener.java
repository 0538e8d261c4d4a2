package im.sdk.client.chat;

/** A stored message changed state (sent, failed, read, downloaded); id is its message id. */
public interface MessageStateListener {

    void onMessageStateChanged(String id);
}
