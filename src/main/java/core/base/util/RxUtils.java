package core.base.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Rx chains, used with compose(...). Only threads are changed.
 */
public class RxUtils {

    /**
     * Work on the io pool, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return on(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * CPU work (local data, sorting) on the computation pool, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyAsyncSchedulers() {
        return on(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    /**
     * Work and results both on the io pool, for chains that touch no views.
     */
    public static <T> ObservableTransformer<T, T> applyBackgroundSchedulers() {
        return on(Schedulers.io(), Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    private static <T> ObservableTransformer<T, T> on(final Scheduler subscribeOn, final Scheduler observeOn) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
            }
        };
    }
}
