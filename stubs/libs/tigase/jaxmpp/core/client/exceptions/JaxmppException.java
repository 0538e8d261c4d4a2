package tigase.jaxmpp.core.client.exceptions;

/**
 * Stand-in for Tigase jaxmpp's JaxmppException (not served): the checked error of XMPP client
 * operations; the IM SDK wraps Smack's errors in it.
 */
public class JaxmppException extends Exception {

    public JaxmppException(String message) {
        super(message);
    }

    public JaxmppException(Throwable cause) {
        super(cause);
    }
}
