package app.im.chat.presenter;

import app.core2.mvp.base.BaseView;

/**
 * 会话长按菜单的界面一侧。
 */
public interface ChatDialogView extends BaseView<ChatDialogPresenter> {
}
