package tigase.jaxmpp.core.client.xmpp.stanzas;

/**
 * Stand-in for Tigase jaxmpp's Message stanza (not served).
 */
public class Message extends Stanza {

    protected Message() {
        super("message");
    }

    public static Message create() {
        return new Message();
    }
}
