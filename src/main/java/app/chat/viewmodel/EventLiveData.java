/*
 * LiveData for events that delivers either the newest value or a replay of every stored key-value
 * event. putKeyValue stores each event by key and sets the shared pending flag, while postStatus
 * counts status posts. Each observer is wrapped: onChanged forwards a status once per change of
 * the count, forwards the value directly while pending is set, and otherwise replays all stored
 * values.
 */
package app.chat.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class EventLiveData<T extends BaseEvent> extends MutableLiveData<T> {

    public volatile boolean dispatched;
    public volatile boolean pending;
    /**
     * Latest event per key. A second put with the same key replaces the first, so a replay
     * delivers one value per key, in HashMap order.
     */
    public Map<String, Object> keyValues = Collections.synchronizedMap(new HashMap<>());
    private final AtomicInteger statusCount = new AtomicInteger();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper<>(observer));
        // pending is shared by all wrappers, so a new registration also switches existing
        // observers to replay mode until the next putKeyValue.
        pending = false;
    }


    /**
     * 是否为主线程
     */
    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 更新数据，并且保存键值对
     */
    public void putKeyValue(T value) {
        pending = true;
        if (isMainThread()) {
            setValue(value);
        } else {
            // Several background posts made before the main thread runs may deliver only the last
            // value, while keyValues still keeps each key.
            postValue(value);
        }
        keyValues.put(value.key, value);
    }

    /**
     * 更新状态
     */
    public void postStatus(T value) {
        // Makes the next onChanged of each observer pass exactly this value, which skips
        // the replay of stored values.
        dispatched = true;
        statusCount.incrementAndGet();
        if (isMainThread()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }


    public class ObserverWrapper<T> implements Observer<T> {

        public Observer<T> observer;
        /**
         * Captured when the observer is wrapped, so status posts made before registration do not
         * count as new for it.
         */
        private int seenStatus = statusCount.get();

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }


        @Override
        public void onChanged(T t) {
            int count = statusCount.get();
            // Example: an observer wrapped at count 2 sees 2 against 3 after a postStatus,
            // forwards the status and records 3; a later key-value update then finds them equal
            // and falls through.
            if (dispatched && seenStatus != count) {
                seenStatus = count;
                if (observer != null) {
                    observer.onChanged(t);
                }
                return;
            }

            if (observer != null) {

                if(pending){
                    observer.onChanged(t);
                }else {
                    if(keyValues!=null&&keyValues.size()>0){
                        synchronized (keyValues) {
                            for (Map.Entry<String, Object>entry : keyValues.entrySet()){
                                observer.onChanged((T)entry.getValue());
                            }
                        }
                    }
                }

            }
        }
    }

}
