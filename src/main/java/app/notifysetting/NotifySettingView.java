package app.notifysetting;

import lib.app.mvp.base.BasePresenter;

/**
 * Screen side of notification settings; shows per-setting failure messages.
 */
public interface NotifySettingView extends BasePresenter<NotifySettingPresenter> {

    void showReceiverVoiceError();

    void showEnterSendError();
}
