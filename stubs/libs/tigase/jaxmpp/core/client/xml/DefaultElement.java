package tigase.jaxmpp.core.client.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tigase jaxmpp's DefaultElement (not served): a plain XML element.
 */
public class DefaultElement implements Element {

    private final String name;
    private final String value;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<Element> children = new ArrayList<>();

    public DefaultElement(String name, String value, String xmlns) {
        this.name = name;
        this.value = value;
        if (xmlns != null) {
            attributes.put("xmlns", xmlns);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Element addChild(Element child) {
        children.add(child);
        return child;
    }

    @Override
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    @Override
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Neither this method nor the other members here declare a checked exception, unlike jaxmpp's
     * Element and DefaultElement, whose methods declare XMLException.
     */
    @Override
    public String getAsString() {
        StringBuilder xml = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.append(' ').append(attribute.getKey()).append("='").append(escape(attribute.getValue())).append('\'');
        }
        if (value == null && children.isEmpty()) {
            return xml.append("/>").toString();
        }
        xml.append('>');
        if (value != null) {
            xml.append(escape(value));
        }
        for (Element child : children) {
            xml.append(child.getAsString());
        }
        return xml.append("</").append(name).append('>').toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }
}
