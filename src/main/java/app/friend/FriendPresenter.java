/*
 * Contract for the friend-detail presenter: loading a contact with or without a group context, and
 * shield, do-not-disturb, mute, focus and remark actions on a Friends entity.
 */
package app.friend;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BasePresenter;

public interface FriendPresenter extends BasePresenter {

    void loadFriend(String contact);

    /**
     * The groupId is used to refresh the stored group-member record once online data arrives.
     */
    void loadFriendInfo(String contact,String groupId);

    void cancelShielded(Friends friend);

    void setShielded(Friends friend);

    void cancelDoNotDisturb( Friends friend);

    void setDoNotDisturb(Friends friend);

    /**
     * The third argument is passed on as the memo sent to the repository.
     */
    void setMemberSpeak(String groupId, String account, String s);

    /**
     * Sets the friend whose record is reloaded when the friends content URI changes.
     */
    void setFriend(Friends friend);

    //检测是否被禁言
    void checkMuted(String groupId, String account);

    void toggleFocus(Friends friend);

    void updateRemark(Friends friend, String newRemark);
}
