package tigase.jaxmpp.core.client.xmpp.modules;

import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.packet.XmlEnvironment;

import tigase.jaxmpp.core.client.Context;
import tigase.jaxmpp.core.client.criteria.Criteria;
import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import tigase.jaxmpp.core.client.xml.Element;
import tigase.jaxmpp.core.client.xmpp.stanzas.Stanza;

/**
 * Stand-in for Tigase jaxmpp's AbstractStanzaModule (not served): a client module that writes
 * stanzas on the session's stream (the Smack connection) and fires events to its context.
 */
public abstract class AbstractStanzaModule<T extends Stanza> {

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract Criteria getCriteria();

    public abstract String[] getFeatures();

    public abstract void process(T element) throws JaxmppException;

    protected void write(Element stanza) throws JaxmppException {
        if (context == null || context.getSessionObject().getJaxmpp() == null
                || !context.getSessionObject().getJaxmpp().isConnected()) {
            throw new JaxmppException("not connected");
        }
        try {
            context.getSessionObject().getJaxmpp().getConnection().sendNonza(new Nonza() {
                @Override
                public String getNamespace() {
                    return "jabber:client";
                }

                @Override
                public String getElementName() {
                    return stanza.getName();
                }

                @Override
                public CharSequence toXML(XmlEnvironment environment) {
                    return stanza.getAsString();
                }
            });
        } catch (Exception e) {
            throw new JaxmppException(e);
        }
    }

    protected void fireEvent(Object event) {
        if (context != null) {
            context.fire(event);
        }
    }
}
