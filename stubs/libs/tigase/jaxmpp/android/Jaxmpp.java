package tigase.jaxmpp.android;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Stand-in for the Tigase jaxmpp Android client (not served): the members the app calls, handing
 * on to a Smack 4.4 TCP connection, which the IM SDK (im.client.core.AppInstance) opens.
 */
public class Jaxmpp {

    private final XMPPTCPConnection connection;

    public Jaxmpp(XMPPTCPConnection connection) {
        this.connection = connection;
    }

    /** Smack connection behind this client. */
    public XMPPTCPConnection getConnection() {
        return connection;
    }

    /** True while the stream is open and the user is authenticated. */
    public boolean isConnected() {
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }
}
