/*
 * View contract for the collect detail screen: show messages, react to a finished delete, and show
 * a contact's user info.
 */
package app.collect.detail;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BaseView;

import java.util.List;

import org.tigase.messenger.chat.XsyMessage;

public interface DetailListView extends BaseView<DetailListPresenter> {
    void showMessages(List<XsyMessage> messages);

    void onCollectDeleted();

    void showUserInfo(Friends friends);
}
