/*
 * Second step of sender lookup. When GroupMemberCallback finds no usable member record, this
 * callback takes the user profile, builds a NameIco, caches it under the user id and draws it into
 * the owner's name and avatar views.
 */
package app.chat.message.util;

import android.text.TextUtils;

import common.app.im.model.entity.Friends;

import app.core2.support.callback.ResultCallback;

import messager.app.im.pojo.NameIco;

public class FriendFallbackCallback extends ResultCallback<Friends> {
    public final GroupMemberCallback owner;

    public FriendFallbackCallback(GroupMemberCallback callback) {
        owner = callback;
    }

    @Override
    public void onResult(Friends friends) {
        // The name view's tag must still equal the user id, so a view since rebound to another
        // sender is left untouched.
        if (owner.userId.equals(owner.nameView.getTag())) {
            if (friends != null) {
                NameIco nameIco = new NameIco();
                nameIco.ico = friends.avatar;
                nameIco.tag = false;

                // The name falls back from remark name to nickname to user name. For example, an
                // empty remark and empty nickname give userName.
                if (!TextUtils.isEmpty(friends.remarkName)) {
                    nameIco.name = friends.remarkName;
                } else {
                    if (!TextUtils.isEmpty(friends.nickName)) {
                        nameIco.name = friends.nickName;
                    } else {
                        nameIco.name = friends.userName;
                    }
                }
                owner.cache.put(owner.userId, nameIco);
                ChatPresenter.showMemberName(owner.presenter,owner.nameView,owner.avatarView,owner.userId,nameIco);
            }
        }
    }
}
