/*
 * Observer base for repository requests that can tie a loading dialog to a view. The dialog opens
 * on subscribe and closes on the first item, on an error or on completion. By default, errors are
 * shown as a toast on that view.
 */
package app.core2.support.callback;

import android.text.TextUtils;

import app.core2.mvp.base.BaseView;
import io.reactivex.observers.DisposableObserver;

/**
 * 请求结果回调，是一个 DisposableObserver：交给数据仓库订阅，同时可以加进 CompositeDisposable 随界面取消。
 * 用 (view, loadingTips) 构造时，开始请求就在界面上显示带提示文字的加载框（提示为空则不显示），
 * 收到结果、出错或完成时关闭；出错时默认把错误信息用 view.showMsg 提示出来。
 * 结果回调写 onSuccess 或 onResult 都可以（onSuccess 默认转给 onResult）；
 * 出错回调写 onError 或 onFailure 都可以（onError 关掉加载框后转给 onFailure）。
 */
public abstract class ResultCallback<T> extends DisposableObserver<T> {

    private BaseView<?> view;
    private String loadingTips;
    /**
     * True only while this callback has asked the view for a dialog, so hideLoading closes it at
     * most once and never calls a null view.
     */
    private boolean loading;

    /**
     * Without a view nothing is shown: no dialog and no error message.
     */
    public ResultCallback() {
    }

    public ResultCallback(BaseView<?> view, String loadingTips) {
        this.view = view;
        this.loadingTips = loadingTips;
    }

    @Override
    protected void onStart() {
        if (view != null && !TextUtils.isEmpty(loadingTips)) {
            view.setTitle(loadingTips);
            view.showLoading();
            loading = true;
        }
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Overriding onFailure keeps the dialog handling; an override of onError that skips super
        // leaves the dialog open, because onComplete does not follow an error.
        onFailure(e);
    }

    public void onFailure(Throwable e) {
        if (view != null && e != null && !TextUtils.isEmpty(e.getMessage())) {
            view.showMsg(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (loading) {
            loading = false;
            view.hindeLoading();
        }
    }
}
