/*
 * Subscribers are kept in an insertion-ordered map guarded by its own lock, and post works on a
 * copy of that map. Delivery calls, by reflection, the method found at register time; the same
 * event then goes to the Rx subject. A registered object stays referenced here until unregister is
 * called.
 */
package app.core2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线，进程内只有一个实例（get / getDefault / getInstance 返回同一个）。
 * post 的任意对象会交给每个已 register 的订阅者的 public onEvent(Object)，在主线程调用：
 * 在主线程 post 时立即同步调用，在其他线程 post 时转到主线程执行（执行前已 unregister 的不再收到）。
 * 同一个对象还会发给 observe() / toObservable() 的订阅者，在 post 的线程上发出。
 */
public class EventBus {

    /**
     * volatile lets the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile EventBus instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    /**
     * Keyed by the subscriber object itself, so the subscriber's equals and hashCode decide what
     * counts as a duplicate. LinkedHashMap keeps delivery in registration order.
     */
    private final Map<Object, Method> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public static EventBus getInstance() {
        return getDefault();
    }

    public static EventBus get() {
        return getDefault();
    }

    /**
     * 订阅者须有 public void onEvent(Object)，重复 register 只登记一次。
     */
    public void register(Object subscriber) {
        Method method;
        try {
            // getMethod finds only public methods, inherited ones included. A subscriber without a
            // public onEvent(Object) is rejected with IllegalArgumentException.
            method = subscriber.getClass().getMethod("onEvent", Object.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(subscriber.getClass().getName() + " has no public onEvent(Object)", e);
        }
        // 匿名类或包内可见类里的 public 方法也要能调用
        method.setAccessible(true);
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, method);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        synchronized (subscribers) {
            return subscribers.containsKey(subscriber);
        }
    }

    public void post(Object event) {
        List<Map.Entry<Object, Method>> targets;
        synchronized (subscribers) {
            // The snapshot lets onEvent register or unregister without a
            // ConcurrentModificationException. On the main thread such changes take effect from
            // the next post.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        // Decided once per post. On the main thread each subscriber runs synchronously in order;
        // from another thread each one is queued as its own message.
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, Method> target : targets) {
            Object subscriber = target.getKey();
            Method method = target.getValue();
            if (onMainThread) {
                invoke(subscriber, method, event);
            } else {
                mainHandler.post(() -> {
                    // Rechecked when the message runs, so a subscriber that unregistered after the
                    // post is skipped.
                    if (isRegistered(subscriber)) {
                        invoke(subscriber, method, event);
                    }
                });
            }
        }
        // Rx observers get the event on the posting thread, after main-thread subscribers have
        // run, or while background deliveries are still queued.
        subject.onNext(event);
    }

    public Observable<Object> observe() {
        return subject;
    }

    public Observable<Object> toObservable() {
        return subject;
    }

    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A RuntimeException or Error from onEvent is rethrown as is, and anything else is
            // wrapped. On the main thread it propagates out of post, so later subscribers and the
            // Rx observers miss that event.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
