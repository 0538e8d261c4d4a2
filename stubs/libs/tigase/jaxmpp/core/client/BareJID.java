package tigase.jaxmpp.core.client;

import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Stand-in for Tigase jaxmpp's BareJID (not served): a JID without resource, parsed by jxmpp
 * (Smack's JID library).
 */
public class BareJID {

    private final String localpart;
    private final String domain;

    private BareJID(String localpart, String domain) {
        this.localpart = localpart;
        this.domain = domain;
    }

    public static BareJID bareJIDInstance(String jid) {
        try {
            Jid parsed = JidCreate.from(jid).asBareJid();
            return new BareJID(parsed.getLocalpartOrNull() == null ? null : parsed.getLocalpartOrNull().toString(),
                    parsed.getDomain().toString());
        } catch (XmppStringprepException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getLocalpart() {
        return localpart;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return localpart == null ? domain : localpart + "@" + domain;
    }
}
