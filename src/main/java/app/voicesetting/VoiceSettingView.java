package app.voicesetting;

import lib.app.mvp.base.BasePresenter;

/**
 * Screen side of sound settings; one failure message per setting.
 */
public interface VoiceSettingView extends BasePresenter<VoiceSettingPresenter> {

    void showVoiceFailed();

    void showNoticeFailed();

    void showVibrateFailed();
}
