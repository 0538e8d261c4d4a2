package tigase.jaxmpp.core.client.xmpp.stanzas;

/**
 * Stand-in for Tigase jaxmpp's IQ stanza (not served).
 */
public class IQ extends Stanza {

    protected IQ() {
        super("iq");
    }

    public static IQ create() {
        return new IQ();
    }
}
