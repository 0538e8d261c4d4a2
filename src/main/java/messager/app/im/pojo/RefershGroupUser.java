package messager.app.im.pojo;

import common.app.im.model.entity.GroupMember;

/**
 * 事件：群 id 中的成员资料已刷新（收到 REFERSH_GROUP_USER 后由 member/memberSingle 取回）。
 */
public class RefershGroupUser {
    public String id;
    public GroupMember mGroupMember;

    public RefershGroupUser(String id, GroupMember groupMember) {
        this.id = id;
        this.mGroupMember = groupMember;
    }
}
