/*
 * View for voice settings; one failure message per setting save.
 */
package app.voicesetting;

import app.core2.mvp.base.BaseView;

public interface VoiceSettingView extends BaseView<VoiceSettingPresenter> {

    void showVoiceFailed();

    void showNoticeFailed();

    void showVibrateFailed();
}
