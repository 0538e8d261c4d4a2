/*
 * Base view model that holds a repository obtained from TypeHelper and exposes that repository's
 * status and key-value event streams. The getters assume the repository is non-null.
 */
package app.chat.viewmodel;

import androidx.lifecycle.AndroidViewModel;

import android.app.Application;

public class BaseViewModel<T extends ChatRepository> extends AndroidViewModel {

    public T repository;

    public BaseViewModel(Application application) {
        super(application);
        repository = (T) TypeHelper.getTypeArgument(this, 0);
    }

    public T getRepository() {
        return repository;
    }

    public EventLiveData<StatusEvent> getStatusEvents() {
        return repository.getStatusEvents();
    }

    public EventLiveData<KeyValueEvent> getKeyEvents() {
        return repository.getKeyEvents();
    }

    /**
     * Disposes the repository's tracked subscriptions when the view model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (repository != null)
            repository.disposeDisposable();
    }

}
