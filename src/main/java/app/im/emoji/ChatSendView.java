/*
 * Callback the presenter invokes after a text message is handed off.
 */
package app.im.emoji;

import app.core2.mvp.base.BaseView;

public interface ChatSendView extends BaseView<ChatSendPresenter> {
    void onMessageSent();
}
