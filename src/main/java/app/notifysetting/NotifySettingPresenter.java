/*
 * Presenter contract for the receiver-voice and enter-to-send settings and for deleting all
 * conversations.
 */
package app.notifysetting;

import common.app.im.model.entity.ImSetting;

import app.core2.mvp.base.BasePresenter;

public interface NotifySettingPresenter extends BasePresenter {

    void setReceiverVoice(ImSetting setting);

    void setEnterToSend(ImSetting setting);

    void deleteConversations();
}
