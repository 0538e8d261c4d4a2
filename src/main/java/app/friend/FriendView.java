package app.friend;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BasePresenter;

public interface FriendView extends BasePresenter<FriendPresenter> {

    void showFriend(Friends friend);

    void onMemberSpeakChanged();

    /**
     * Receives DetailFragment.STATE_JINYAN or STATE_JINYAN_CLEARED from checkMuted.
     */
    void showSpeakState(int stateJinyan);

}
