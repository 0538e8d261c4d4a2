/*
 * Base for data sources that feed view models. It keeps RxJava subscriptions in one
 * CompositeDisposable, publishes results as KeyValueEvent through keyEvents and publishes failures
 * as StatusEvent through statusEvents.
 */
package app.chat.viewmodel;

import common.app.base.model.http.HttpDataRepositoryBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChatRepository extends HttpDataRepositoryBase {

    public CompositeDisposable disposable;

    public EventLiveData<StatusEvent> statusEvents = new EventLiveData<>();
    public EventLiveData<KeyValueEvent> keyEvents = new EventLiveData<>();
    public StatusEvent statusValue;

    /**
     * Creates the CompositeDisposable on first use. Once it is disposed, RxJava disposes any
     * Disposable added later at once.
     */
    public void addDisposable(Disposable disposable) {
        if (this.disposable == null)
            this.disposable = new CompositeDisposable();
        this.disposable.add(disposable);
    }


    public EventLiveData<StatusEvent> getStatusEvents() {
        return statusEvents;
    }

    public EventLiveData<KeyValueEvent> getKeyEvents() {
        return keyEvents;
    }


    /**
     * Stores the event under its key, so a later observer can have it replayed.
     */
    public void postKeyEvent(String key, Object o) {
        KeyValueEvent value = new KeyValueEvent(key, o);
        getKeyEvents().putKeyValue(value);
    }


    /**
     * Also keeps the last status in statusValue.
     */
    public void postStatus(String key, String value) {
        statusValue = new StatusEvent(key, value);
        getStatusEvents().postStatus(statusValue);
    }

    /**
     * Disposes every tracked subscription; after that, repeated calls do nothing.
     */
    public void disposeDisposable() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

}
