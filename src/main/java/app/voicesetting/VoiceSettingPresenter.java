/*
 * Presenter contract for saving the voice, vibration and reminder-notice settings.
 */
package app.voicesetting;

import common.app.im.model.entity.ImSetting;

import app.core2.mvp.base.BasePresenter;

public interface VoiceSettingPresenter extends BasePresenter {

    void setVoiceAvailable(ImSetting setting);

    void setVibrateAvailable(ImSetting setting);

    void setReminderNotice(ImSetting setting);
}
