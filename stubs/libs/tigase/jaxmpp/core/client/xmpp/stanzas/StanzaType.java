package tigase.jaxmpp.core.client.xmpp.stanzas;

/**
 * Stand-in for Tigase jaxmpp's StanzaType (not served): the type attribute of a stanza.
 */
public enum StanzaType {
    get, set, result, error, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, probe,
    chat, groupchat, headline, normal
}
