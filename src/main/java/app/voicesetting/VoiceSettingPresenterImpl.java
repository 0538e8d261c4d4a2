/*
 * Saves three notification settings through the shared repository, one repository call per method.
 * Each call gets its own callback, which does nothing on success and reports failure through a
 * matching view method. Callbacks are kept in one CompositeDisposable that unsubscribe disposes
 * before clearing the view.
 */
package app.voicesetting;

import common.app.im.model.entity.ImSetting;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import messager.app.im.model.ImDataRepository;

public class VoiceSettingPresenterImpl implements VoiceSettingPresenter {

    public VoiceSettingView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;

    public VoiceSettingPresenterImpl(VoiceSettingView view) {
        this.view = view;
        view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void setVoiceAvailable(ImSetting setting) {
        // Each onError here is overridden without calling super, so the base callback's error
        // handling is replaced by the view's failure method.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(Throwable t) {
                view.showVoiceFailed();
            }
        };
        repository.setVoiceAvailable(setting, callback);
        disposables.add(callback);
    }

    @Override
    public void setVibrateAvailable(ImSetting setting) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(Throwable t) {
                view.showVibrateFailed();
            }
        };
        repository.setVibrateAvailable(setting, callback);
        disposables.add(callback);
    }

    @Override
    public void setReminderNotice(ImSetting setting) {
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onError(Throwable t) {
                view.showNoticeFailed();
            }
        };
        // setRNotice is the repository call that stores the reminder-notice setting.
        repository.setRNotice(setting, callback);
        disposables.add(callback);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // After dispose, callbacks added by later setting calls are disposed at once by the
        // CompositeDisposable.
        disposables.dispose();
        view = null;
    }
}
