/*
 * Forwards a disturb-pattern setting to the shared repository and tracks each request's callback
 * in one CompositeDisposable so unsubscribe can cancel pending ones. Success is ignored, and
 * failures go to the callback's default onError.
 */
package app.disturb;

import common.app.im.model.entity.ImSetting;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;

public class DisturbPresenterImpl implements DisturbPresenter {

    public DisturbView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public DisturbPresenterImpl(DisturbView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void setDisturbPattern(ImSetting setting) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }
        };
        repository.setDisturbPattern(setting, callback);
        // A CompositeDisposable that is already disposed disposes anything added to it, so
        // callbacks from calls made after unsubscribe are disposed at once.
        disposables.add(callback);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        disposables.dispose();
        view = null;
    }
}
