package app.notifysetting;

import app.core2.mvp.base.BasePresenter;

/**
 * Screen side of notification settings; shows per-setting failure messages.
 */
public interface NotifySettingView extends BasePresenter<NotifySettingPresenter> {

    void showReceiverVoiceError();

    void showEnterSendError();
}
