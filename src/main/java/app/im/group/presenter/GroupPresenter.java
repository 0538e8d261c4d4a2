package app.im.group.presenter;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BasePresenter;

/**
 * Group detail actions; results come back through GroupView, and the view is dropped on detach, so
 * late results must not assume it is still there.
 */
public interface GroupPresenter extends BasePresenter {

    /***
     * 取消群消息免打扰
     * @param img
     */
    void disableDisturb(ImGroup img);

    /***
     * 添加群消息免打扰
     * @param img
     */
    void enableDisturb(ImGroup img);

    /**
     * 设置群是否不让其它用户查看
     *
     * @param img
     * @param authSee
     */
    void setGroupAuthSee(ImGroup img, int authSee);


    /***
     * 退群
     * @param groupId
     */
    void exitGroup2(String groupId);

    /**
     * 修改群名称
     */
    void updateGroupName(int chatType, String userName, ImGroup group);

    /**
     * 获取群详情
     */
    void loadGroupInfo(String groupId, String userName);


    /**
     * Dissolves the group on the server first, then in the XMPP client; the screen closes only
     * when the server reports success.
     */
    void destroyGroup2(String groupId);


    /***
     * 添加群成员
     * @param groupId
     * @param chatType
     */

    void addGroupMembers2(String groupId, int chatType);



    /***
     * 屏蔽群
     * @param func
     */
    void shieldGroup(ImGroup func);


    /**
     * 取消屏蔽群
     *
     * @param func
     */
    void unshieldGroup(ImGroup func);


    /***
     * 直接邀请群主同意
     * @param groupId
     */
    void groupInvitateOwner(String groupId);

    /***
     * 邀请群成员
     * @param groupId
     */
    void groupMemberInvitate(String groupId);


    /***
     * 设置自由邀请
     * @param groupId
     */
    void groupfreeInvitate(String groupId);

    /***
     * 刷新要显示的群成员信息
     * @param groupId
     * @param memberId
     */
    void refreshMemberInfo(String groupId, String memberId);


    /***
     * 刷新群信息
     * @param groupId
     */
    void refreshGroupInfo(String groupId);


    /***
     * 检查进群二维码
     * @param groupId
     */
    void checkGroupQr(String groupId);


    /***
     * 修改群内自己的昵称
     * @param groupId
     * @param nickName
     */
    void updateNickName4Group(String groupId, String nickName);

    /***
     * 修改群成员的禁言状态
     * @param mGroup
     * @param disable
     */
    void setMemberSpeakEnabled(ImGroup mGroup, boolean disable);

    /***
     * 切换群logo
     * @param group
     * @param logo
     */
    void changeGroupIcon(ImGroup group, String logo);

}
