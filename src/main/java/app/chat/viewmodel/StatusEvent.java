/*
 * Event carrying a key and a string value, posted by ChatRepository.postStatus.
 */
package app.chat.viewmodel;

public class StatusEvent extends BaseEvent {
    public String value;

    public StatusEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
