/*
 * Presenter contract for the member-removal screen: load, search and delete a room's members.
 */
package app.group.member.delete;

import common.app.im.model.entity.GroupMember;

import app.core2.mvp.base.BasePresenter;

import java.util.List;

public interface DelMemberPresenter extends BasePresenter {
    //获取群成员列表
    void loadGroupMembers(String roomId);
    //删除群成员
    void deleteMembers(String roomId,List<GroupMember> members);
    //搜索群成员
    void searchFriends(String roomId,String key);
}
