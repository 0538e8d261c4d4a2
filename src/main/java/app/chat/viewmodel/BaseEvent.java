/*
 * Base for events, carrying the key that EventLiveData uses to store them.
 */
package app.chat.viewmodel;

public abstract class BaseEvent {
    public String key;
}
