package app.im.data;

import app.common.util.Logger;
import io.reactivex.observers.DisposableObserver;
import messager.app.im.model.ImDataRepository;

/**
 * 仓库内部顺带保存（不需要回给界面）时用的观察者：只把结果记入日志。
 */
public class ImDataBooleanLoader extends DisposableObserver<Boolean> {
    public ImDataRepository repository;

    public ImDataBooleanLoader(ImDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onNext(Boolean result) {
        Logger.debug(ImDataRepository.TAG, "saved: " + result);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(ImDataRepository.TAG, "save failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
