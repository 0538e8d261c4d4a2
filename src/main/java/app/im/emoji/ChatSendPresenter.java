package app.im.emoji;

import app.core2.mvp.base.BasePresenter;

/**
 * SendPresenter calls onMessageSent after each text send.
 */
public interface ChatSendPresenter extends BasePresenter<ChatSendView> {
    void onMessageSent();
}
