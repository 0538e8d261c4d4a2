package im.xmpp.client;

/**
 * Answer of AppInstance.checkStatus: 0 = logged in and connected, 1 = connecting or logging in,
 * 2 = not connected (the app logs in again).
 */
public interface XmppConnectListener {

    void onConnectState(int state);
}
