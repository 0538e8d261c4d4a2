/*
 * Resolves a message sender's display name and avatar from the group member record, writes them
 * into the given views and stores them in the shared cache. When the member is null or has no
 * account, it starts a profile lookup through the presenter's repository with
 * FriendFallbackCallback. That callback is added to the presenter's disposables, so destroy
 * cancels it too.
 */
package app.chat.message.util;

import androidx.collection.ArrayMap;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.im.model.entity.GroupMember;

import app.core2.support.callback.ResultCallback;
import app.common.util.Logger;

import messager.app.im.pojo.NameIco;

public class GroupMemberCallback extends ResultCallback<GroupMember> {
    public final String userId;
    public final TextView nameView;
    /**
     * The map supplied by the view, keyed by sender id, so later rows can reuse resolved names.
     */
    public final ArrayMap<String, NameIco> cache;
    public final ImageView avatarView;
    public final ChatPresenter presenter;

    public GroupMemberCallback(ChatPresenter presenter, String userId, TextView nameView, ArrayMap<String, NameIco> cache, ImageView avatarView) {
        this.presenter = presenter;
        this.userId = userId;
        this.nameView = nameView;
        this.cache = cache;
        this.avatarView = avatarView;
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.debug("zzz", "加载群成员信息失败啊了" + e.getMessage());
    }

    @Override
    public void onResult(GroupMember member) {
        // The TextView tag marks which sender the row currently shows. A mismatch means the view
        // was rebound, so the result is discarded.
        if (userId.equals(nameView.getTag())) {
            if (member != null && !TextUtils.isEmpty(member.account)) {
                NameIco nameIco = new NameIco();
                nameIco.ico = member.avatar;
                nameIco.tag = false;
                // The nickname is preferred, with userName as the fallback.
                if (!TextUtils.isEmpty(member.nickName)) {
                    nameIco.name = member.nickName;
                } else {
                    nameIco.name = member.userName;
                }
                cache.put(userId, nameIco);
                ChatPresenter.showMemberName(presenter, nameView, avatarView, userId, nameIco);
            } else {
                // A missing member or an empty account triggers the profile lookup instead of
                // showing a blank name.
                FriendFallbackCallback resultCall = new FriendFallbackCallback(this);
                ChatPresenter.getRepository(presenter).getUserInfo(userId, resultCall);
                ChatPresenter.getDisposables(presenter).add(resultCall);
            }
        } else {
            Logger.debug("zzz", "加载群成员信息失败啊了");
        }
    }
}
