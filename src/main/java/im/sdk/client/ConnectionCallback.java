package im.sdk.client;

/**
 * Connection events of the chat client. Status codes: 200 connected, 201 reconnecting,
 * 203 connection lost, 206 closed because the account logged in on another device (stream
 * conflict), 207 closed by this client.
 */
public interface ConnectionCallback {

    int CONNECTED = 200;
    int RECONNECTING = 201;
    int CONNECTION_LOST = 203;
    int LOGIN_ANOTHER_DEVICE = 206;
    int CLOSED = 207;

    void onConnected();

    void onStatusChanged(int status);
}
