/*
 * Stores group data in its own greenDAO table, with no Parcelable support and no in-memory fields.
 * Besides the announcement, it holds a subset of ImGroup's columns. It lacks is_show_member_info,
 * visitor_auth, managers and can_friend. Copying from ImGroup into this type therefore loses those
 * four values. Copying back leaves them at 0 or null.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * user/groupchat/GroupInfo 返回的群资料（greenDAO 实体，表 IM_GROUP_UN_DAO，DAO 见 ImGroupUnDaoDao）：比 ImGroup 多群公告 announcement。
 */
@Entity
public class ImGroupUnDao {
    /**
     * This is the one field that ImGroup does not have, so announcement text is kept only in this
     * type.
     */
    public String announcement;
    /**
     * Null before insert. Autoincrement assigns it from this table alone, so it has no tie to the
     * id of an ImGroup row for the same group.
     */
    @Id(autoincrement = true)
    public Long id;
    public String groupId;
    public String groupName;
    public String gType;
    /**
     * These int flags are the same as in ImGroup and read 0 when unset.
     */
    public int auth;
    public int allowinvites;
    public int invite_need_confirm;
    public String groupLogo;
    public String groupDesc;
    public String groupOwner;
    public long createTime;
    public int isShield;
    public int isBother;
    /**
     * The count is reachable only through getMMemberCount here, without the alias getters that
     * ImGroup adds.
     */
    public int mMemberCount;
    public String rowOwner;
    public String mAvatarOrigin;
    public String nickName;
    public String background;
    /**
     * auth_see is a boxed Integer, so it can be null, unlike the int flags above.
     */
    public Integer auth_see;

    /**
     * Leaves every field null, 0 or unset until it is copied in.
     */
    public ImGroupUnDao() {
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGType() {
        return gType;
    }

    public void setGType(String gType) {
        this.gType = gType;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getAllowinvites() {
        return allowinvites;
    }

    public void setAllowinvites(int allowinvites) {
        this.allowinvites = allowinvites;
    }

    public int getInvite_need_confirm() {
        return invite_need_confirm;
    }

    public void setInvite_need_confirm(int invite_need_confirm) {
        this.invite_need_confirm = invite_need_confirm;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getIsBother() {
        return isBother;
    }

    public void setIsBother(int isBother) {
        this.isBother = isBother;
    }

    public int getMMemberCount() {
        return mMemberCount;
    }

    public void setMMemberCount(int mMemberCount) {
        this.mMemberCount = mMemberCount;
    }

    public String getRowOwner() {
        return rowOwner;
    }

    public void setRowOwner(String rowOwner) {
        this.rowOwner = rowOwner;
    }

    public String getMAvatarOrigin() {
        return mAvatarOrigin;
    }

    public void setMAvatarOrigin(String mAvatarOrigin) {
        this.mAvatarOrigin = mAvatarOrigin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Integer getAuth_see() {
        return auth_see;
    }

    public void setAuth_see(Integer auth_see) {
        // Like every accessor in this class, the setter adds no checks or conversions, so values
        // are stored exactly as set.
        this.auth_see = auth_see;
    }

}
