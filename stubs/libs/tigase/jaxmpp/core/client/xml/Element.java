package tigase.jaxmpp.core.client.xml;

/**
 * Stand-in for Tigase jaxmpp's XML Element (not served): name, namespace, text, attributes and
 * children, written out as XML by getAsString.
 */
public interface Element {

    String getName();

    Element addChild(Element child);

    void setAttribute(String name, String value);

    String getAttribute(String name);

    String getAsString();
}
