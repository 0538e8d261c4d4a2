/*
 * Base ViewModel that lets subclasses observe LiveData without holding the page. With a live
 * lifecycle owner the observer is bound to it; otherwise it is attached forever and recorded so
 * that onCleared can detach it.
 */
package app.core2.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel 基类，由页面基类按类型参数用 Application 创建，并把页面设为生命周期所有者。
 * observe(LiveData, Observer) 按该页面的生命周期观察；没有页面时一直观察到 onCleared。
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Held weakly so the ViewModel, which outlives configuration changes, does not keep a
     * destroyed page alive; an owner that has been collected counts as none.
     */
    private WeakReference<LifecycleOwner> lifecycleOwner;
    /**
     * Holds only observers added with observeForever; LiveData removes lifecycle-bound observers
     * itself when their owner is destroyed.
     */
    private final List<ForeverObserver<?>> foreverObservers = new ArrayList<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 由创建本 ViewModel 的页面设置
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner == null ? null : new WeakReference<>(owner);
    }

    /**
     * Set the owner before calling this: observers registered while no owner is set stay attached
     * until onCleared.
     */
    public <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        LifecycleOwner owner = lifecycleOwner == null ? null : lifecycleOwner.get();
        if (owner != null) {
            liveData.observe(owner, observer);
        } else {
            liveData.observeForever(observer);
            foreverObservers.add(new ForeverObserver<>(liveData, observer));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaching each forever observer here stops LiveData objects that outlive this ViewModel
        // from calling into it after it is cleared.
        for (ForeverObserver<?> item : foreverObservers) {
            item.remove();
        }
        foreverObservers.clear();
        lifecycleOwner = null;
    }

    private static class ForeverObserver<T> {
        final LiveData<T> liveData;
        final Observer<? super T> observer;

        ForeverObserver(LiveData<T> liveData, Observer<? super T> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        void remove() {
            liveData.removeObserver(observer);
        }
    }
}
