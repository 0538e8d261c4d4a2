/*
 * View side of the friend screen, implemented by the UI that FriendPresenterImpl drives through
 * showFriend, mute-state and member-speak callbacks.
 */
package app.friend;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BaseView;

public interface FriendView extends BaseView<FriendPresenter> {

    void showFriend(Friends friend);

    void onMemberSpeakChanged();

    /**
     * Takes a DetailFragment state constant chosen by checkMuted.
     */
    void showSpeakState(int stateJinyan);

}
