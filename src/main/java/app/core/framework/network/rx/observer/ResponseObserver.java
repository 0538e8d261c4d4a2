/*
 * Each value goes from onNext to onSuccess to onResult, so a subclass can hook in at either of the
 * last two. onError turns failures into a short toast.
 */
package app.core.framework.network.rx.observer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求的观察者：订阅时把自己加进界面的 CompositeDisposable，界面销毁时一起取消。
 * 响应原样交给 onSuccess（默认转给 onResult），状态码由调用方自己判断；
 * 出错时默认弹出错误提示，子类覆盖 onError 时先调 super.onError。
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    private final Context context;
    private final CompositeDisposable disposables;

    public ResponseObserver(Context context, CompositeDisposable disposables) {
        this.context = context;
        this.disposables = disposables;
    }

    /**
     * DisposableObserver calls onStart once on subscription, so the observer joins the set before
     * any value arrives.
     */
    @Override
    protected void onStart() {
        if (disposables != null) {
            disposables.add(this);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // No toast is shown without a context or for a finishing activity.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        String msg = e == null ? null : e.getMessage();
        // IOExceptions and errors without a message get the generic text; any other message is
        // shown as it is.
        if (e instanceof IOException || TextUtils.isEmpty(msg)) {
            msg = "网络异常，请稍后重试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
