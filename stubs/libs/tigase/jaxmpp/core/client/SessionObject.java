package tigase.jaxmpp.core.client;

/**
 * Stand-in for Tigase jaxmpp's SessionObject (not served): the state of one client session; here
 * the client it belongs to.
 */
public class SessionObject {

    private final tigase.jaxmpp.android.Jaxmpp jaxmpp;

    public SessionObject(tigase.jaxmpp.android.Jaxmpp jaxmpp) {
        this.jaxmpp = jaxmpp;
    }

    public tigase.jaxmpp.android.Jaxmpp getJaxmpp() {
        return jaxmpp;
    }
}
