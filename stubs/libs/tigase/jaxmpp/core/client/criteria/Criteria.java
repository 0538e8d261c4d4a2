package tigase.jaxmpp.core.client.criteria;

import tigase.jaxmpp.core.client.xml.Element;

/**
 * Stand-in for Tigase jaxmpp's Criteria (not served): which stanzas a module handles.
 */
public interface Criteria {

    boolean match(Element element);
}
