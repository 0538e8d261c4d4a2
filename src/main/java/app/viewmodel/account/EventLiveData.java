/*
 * A LiveData for tagged EventData that wraps each observer in a FilteredObserver to decide what
 * that observer sees. postSuccess and postError set or post the value depending on the calling
 * thread and raise shared flags. Each success is also kept in pendingData under its tag, so an
 * observer can be replayed the latest result of each tag.
 */
package app.viewmodel.account;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import common.app.base.model.EventData;

import java.util.HashMap;
import java.util.Map;

public class EventLiveData<T extends EventData> extends MutableLiveData<T> {
    public boolean hasError;
    public boolean hasSuccess;
    public int errors;
    /**
     * Keyed by EventData tag, so a later success with the same tag replaces the earlier one;
     * errors are not stored.
     */
    public Map<String,Object> pendingData = new HashMap<>();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new FilteredObserver<>(observer));
        // Cleared after registering, so the new observer's next delivery takes the replay branch;
        // the flag is shared, so existing observers also replay until the next postSuccess.
        hasSuccess = false;
    }

    public boolean isMainThread(){
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void postSuccess(T data){
        hasSuccess = true;
        // From other threads, postValue is used, and LiveData keeps only the last of several posts
        // made before the main thread runs; pendingData still records every tag, so the replay
        // branch can recover results that were dropped this way.
        if(isMainThread()){
            setValue(data);
        }else{
            postValue(data);
        }
        pendingData.put(data.tag, data);
    }

    public void postError(T error){
        hasError = true;
        errors++;
        if(isMainThread()){
            setValue(error);
        }else{
            postValue(error);
        }
    }

    public class FilteredObserver<T > implements Observer<T> {
        public Observer<T> observer;
        // an error posted after this observer came is passed to it even when another observer
        // has already cleared hasError
        public int seenErrors = errors;

        public FilteredObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if (hasError || seenErrors != errors) {
                seenErrors = errors;
                if (observer != null) {
                    observer.onChanged(t);
                }
                hasError = false;
            } else {
                if (observer != null) {

                    // With no new error, the value passes straight through once a success has been
                    // posted since the last observe; otherwise every stored success is replayed,
                    // one call per tag, in HashMap order rather than the order posted.
                    if (hasSuccess) {
                        observer.onChanged(t);

                    } else {
                        if (pendingData != null && pendingData.size() > 0) {
                            for (Map.Entry<String, Object> entry : pendingData.entrySet()) {

                                observer.onChanged((T) entry.getValue());
                            }
                        }
                    }
                }
            }
        }
    }
}
