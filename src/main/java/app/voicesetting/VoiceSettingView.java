package app.voicesetting;

import app.core2.mvp.base.BasePresenter;

/**
 * Screen side of sound settings; one failure message per setting.
 */
public interface VoiceSettingView extends BasePresenter<VoiceSettingPresenter> {

    void showVoiceFailed();

    void showNoticeFailed();

    void showVibrateFailed();
}
