/*
 * Event carrying a key and a value of any type, posted by ChatRepository.postKeyEvent.
 */
package app.chat.viewmodel;

public class KeyValueEvent<T> extends BaseEvent {
    public T value;

    public KeyValueEvent(String key, T value) {
        this.key = key;
        this.value = value;
    }

}
