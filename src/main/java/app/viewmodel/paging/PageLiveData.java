/*
 * A LiveData for PageItem values that wraps each observer in a FilteredObserver. setLatestValue
 * marks a new value with a shared flag and a version counter before setting it. Each wrapper
 * passes that value on when the flag is set or when its own seen version is behind; otherwise it
 * passes the value through if hasDelivered is true, and if not, replays pendingValues.
 */
package app.viewmodel.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class PageLiveData<T extends PageItem> extends MutableLiveData<T> {
    public boolean hasNewValue;
    public boolean hasDelivered;
    public Map<String, Object> pendingValues = new HashMap<>();
    private int newValueVersion;



    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new FilteredObserver<>(observer));
        hasDelivered = false;
    }

    /**
     * Plain setValue does not bump the version or the flag, so its values go through the
     * hasDelivered branch instead.
     */
    public void setLatestValue(T value) {
        hasNewValue = true;
        // The counter lets every observer see a new value after another has cleared hasNewValue:
        // with two observers at version 3, the first clears the flag, and the second still
        // delivers because 3 differs from 4.
        newValueVersion++;
        super.setValue(value);
    }





    public class FilteredObserver<T > implements Observer<T>{
        public Observer<T> observer;
        /**
         * Starts at the version current when wrapped, so values set earlier do not count as new
         * for this observer.
         */
        private int seenVersion = newValueVersion;

        public FilteredObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if(hasNewValue || seenVersion != newValueVersion){
                if(observer != null){
                    observer.onChanged(t);
                }
                seenVersion = newValueVersion;
                hasNewValue = false;
            }else{
                if(observer!=null){

                    if(hasDelivered){
                        observer.onChanged(t);

                    }else{
                        if(pendingValues!=null&&pendingValues.size()>0){
                            for (Map.Entry<String, Object> entry:
                                    pendingValues.entrySet()) {

                                observer.onChanged((T) entry.getValue());
                            }
                        }
                    }
                }
            }
        }
    }
}
