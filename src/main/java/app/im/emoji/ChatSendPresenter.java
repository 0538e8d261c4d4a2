package app.im.emoji;

import core.common.mvp.base.BasePresenter;

/**
 * SendPresenter calls onMessageSent after each text send.
 */
public interface ChatSendPresenter extends BasePresenter<ChatSendView> {
    void onMessageSent();
}
