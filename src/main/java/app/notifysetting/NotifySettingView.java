package app.notifysetting;

import app.core2.mvp.base.BaseView;

/**
 * Screen side of notification settings; shows per-setting failure messages.
 */
public interface NotifySettingView extends BaseView<NotifySettingPresenter> {

    void showReceiverVoiceError();

    void showEnterSendError();
}
