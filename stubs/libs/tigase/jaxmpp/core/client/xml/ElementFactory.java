package tigase.jaxmpp.core.client.xml;

/**
 * Stand-in for Tigase jaxmpp's ElementFactory (not served).
 */
public class ElementFactory {

    public static Element create(String name) {
        return new DefaultElement(name, null, null);
    }

    public static Element create(String name, String value, String xmlns) {
        return new DefaultElement(name, value, xmlns);
    }
}
