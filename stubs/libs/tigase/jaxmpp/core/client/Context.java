package tigase.jaxmpp.core.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tigase jaxmpp's module Context (not served): the session of a module and the
 * listeners of the events it fires.
 */
public class Context {

    /** Receives the events modules fire. */
    public interface EventListener {
        void onEvent(Object event);
    }

    private final SessionObject sessionObject;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public Context(SessionObject sessionObject) {
        this.sessionObject = sessionObject;
    }

    public SessionObject getSessionObject() {
        return sessionObject;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void fire(Object event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
