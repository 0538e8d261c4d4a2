package tigase.jaxmpp.core.client.xmpp.stanzas;

import java.util.UUID;

import tigase.jaxmpp.core.client.JID;
import tigase.jaxmpp.core.client.xml.DefaultElement;

/**
 * Stand-in for Tigase jaxmpp's Stanza (not served): an iq, message or presence element with an id.
 */
public class Stanza extends DefaultElement {

    protected Stanza(String name) {
        super(name, null, null);
        setAttribute("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    }

    public void setType(StanzaType type) {
        setAttribute("type", type.name());
    }

    public void setTo(JID to) {
        setAttribute("to", to.toString());
    }
}
