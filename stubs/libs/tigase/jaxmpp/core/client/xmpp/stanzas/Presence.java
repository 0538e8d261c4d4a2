package tigase.jaxmpp.core.client.xmpp.stanzas;

/**
 * Stand-in for Tigase jaxmpp's Presence stanza (not served).
 */
public class Presence extends Stanza {

    protected Presence() {
        super("presence");
    }

    public static Presence create() {
        return new Presence();
    }
}
