/*
 * Represents one group in two roles: a greenDAO row for the stored columns, and a Parcelable that
 * also carries the in-memory fields between screens. writeToParcel and the Parcel constructor
 * cover all thirty fields, the @Transient ones included. So membership state, the member list and
 * invite details survive a Parcel even though they never reach the table. Several accessors read
 * one field under different names: getMMemberCount, getMemberCount and getmMemberCount;
 * getAllowinvites and allowInvites; getInvite_need_confirm and inviteNeedConfirm.
 * getSmallGroupName derives a shortened display name from groupName.
 */
package common.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 群（greenDAO 实体，表 IM_GROUP，DAO 见 ImGroupDao）：每行属于 rowOwner（当前登录的 innerAccount）；服务器 group/groupInfo、group/groupListMy 返回的也是它。mInGroup（1 已在群中）、mUserList（前 50 个成员）、邀请信息等只在内存里，不入库。
 */
@Entity
public class ImGroup implements Parcelable {
    @Id(autoincrement = true)
    public Long id;
    public String groupId;
    public String groupName;
    public String gType;
    /**
     * The int flags default to 0 when the source gives no value, so an unset flag looks the same
     * as an explicit 0.
     */
    public int auth;
    public int allowinvites;
    public int invite_need_confirm;
    public int is_show_member_info;
    public int visitor_auth;
    public String managers;
    public int can_friend;
    public String groupLogo;
    public String groupDesc;
    public String groupOwner;
    public long createTime;
    public int isShield;
    public int isBother;
    public int mMemberCount;
    public String rowOwner;
    public String mAvatarOrigin;
    public String nickName;
    public String background;
    /**
     * auth_see is a boxed Integer, so unlike the int flags above it can be null. writeValue keeps
     * that null through a Parcel.
     */
    public Integer auth_see;
    @Transient
    public int mInGroup;
    @Transient
    public List<GroupMember> mUserList;
    @Transient
    public String mErrorInfo;
    @Transient
    public boolean mIsQr;
    @Transient
    public String invitePeople;
    @Transient
    public String mInviteId;
    @Transient
    public String searchKeyWord;

    public ImGroup() {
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

    public int getIs_show_member_info() {
        return is_show_member_info;
    }

    public void setIs_show_member_info(int is_show_member_info) {
        this.is_show_member_info = is_show_member_info;
    }

    public int getVisitor_auth() {
        return visitor_auth;
    }

    public void setVisitor_auth(int visitor_auth) {
        this.visitor_auth = visitor_auth;
    }

    public String getManagers() {
        return managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public int getCan_friend() {
        return can_friend;
    }

    public void setCan_friend(int can_friend) {
        this.can_friend = can_friend;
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
        this.auth_see = auth_see;
    }

    public int getMInGroup() {
        return mInGroup;
    }

    public void setMInGroup(int mInGroup) {
        this.mInGroup = mInGroup;
    }

    public List<GroupMember> getMUserList() {
        return mUserList;
    }

    public void setMUserList(List<GroupMember> mUserList) {
        this.mUserList = mUserList;
    }

    public String getMErrorInfo() {
        return mErrorInfo;
    }

    public void setMErrorInfo(String mErrorInfo) {
        this.mErrorInfo = mErrorInfo;
    }

    public boolean getMIsQr() {
        return mIsQr;
    }

    public boolean isMIsQr() {
        return mIsQr;
    }

    public void setMIsQr(boolean mIsQr) {
        this.mIsQr = mIsQr;
    }

    public String getInvitePeople() {
        return invitePeople;
    }

    public void setInvitePeople(String invitePeople) {
        this.invitePeople = invitePeople;
    }

    public String getMInviteId() {
        return mInviteId;
    }

    public void setMInviteId(String mInviteId) {
        this.mInviteId = mInviteId;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    /** 群成员数。 */
    public int getMemberCount() {
        // Returns the same mMemberCount as getMMemberCount and getmMemberCount.
        return mMemberCount;
    }

    public int getmMemberCount() {
        return mMemberCount;
    }

    /** 成员能否邀请他人入群（1 能）。 */
    public int allowInvites() {
        // Reads the same allowinvites field as getAllowinvites.
        return allowinvites;
    }

    /** 邀请入群是否要群主确认（1 要）。 */
    public int inviteNeedConfirm() {
        return invite_need_confirm;
    }

    /** 标题栏用的群名：超过 10 个字时截断加省略号。 */
    public String getSmallGroupName() {
        // Returns a null name, or any name of 10 or fewer UTF-16 chars, unchanged. A name of
        // exactly 10 chars is kept whole.
        if (groupName == null || groupName.length() <= 10) {
            return groupName;
        }
        // For example, the 12-char "abcdefghijkl" becomes "abcdefghij...", which is the first 10
        // chars plus three dots.
        return groupName.substring(0, 10) + "...";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that the Parcel constructor reads back. The transient
        // fields start at mInGroup and are included.
        dest.writeValue(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.gType);
        dest.writeInt(this.auth);
        dest.writeInt(this.allowinvites);
        dest.writeInt(this.invite_need_confirm);
        dest.writeInt(this.is_show_member_info);
        dest.writeInt(this.visitor_auth);
        dest.writeString(this.managers);
        dest.writeInt(this.can_friend);
        dest.writeString(this.groupLogo);
        dest.writeString(this.groupDesc);
        dest.writeString(this.groupOwner);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isShield);
        dest.writeInt(this.isBother);
        dest.writeInt(this.mMemberCount);
        dest.writeString(this.rowOwner);
        dest.writeString(this.mAvatarOrigin);
        dest.writeString(this.nickName);
        dest.writeString(this.background);
        dest.writeValue(this.auth_see);
        dest.writeInt(this.mInGroup);
        // writeTypedList writes the list length, or -1 for a null list, and then each member
        // through GroupMember.writeToParcel. Each member's chat_group_id is therefore dropped.
        dest.writeTypedList(this.mUserList);
        dest.writeString(this.mErrorInfo);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.mIsQr ? (byte) 1 : (byte) 0);
        dest.writeString(this.invitePeople);
        dest.writeString(this.mInviteId);
        dest.writeString(this.searchKeyWord);
    }

    /**
     * Reads the thirty fields in exactly the order writeToParcel wrote them. A missing or extra
     * read shifts every later value.
     */
    protected ImGroup(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.gType = in.readString();
        this.auth = in.readInt();
        this.allowinvites = in.readInt();
        this.invite_need_confirm = in.readInt();
        this.is_show_member_info = in.readInt();
        this.visitor_auth = in.readInt();
        this.managers = in.readString();
        this.can_friend = in.readInt();
        this.groupLogo = in.readString();
        this.groupDesc = in.readString();
        this.groupOwner = in.readString();
        this.createTime = in.readLong();
        this.isShield = in.readInt();
        this.isBother = in.readInt();
        this.mMemberCount = in.readInt();
        this.rowOwner = in.readString();
        this.mAvatarOrigin = in.readString();
        this.nickName = in.readString();
        this.background = in.readString();
        // Returns null when auth_see was written as null, so the Integer can come back empty.
        this.auth_see = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mInGroup = in.readInt();
        // Returns null for a list that was written as null. Otherwise it returns a new ArrayList
        // built with GroupMember.CREATOR.
        this.mUserList = in.createTypedArrayList(GroupMember.CREATOR);
        this.mErrorInfo = in.readString();
        // Any nonzero byte reads back as true.
        this.mIsQr = in.readByte() != 0;
        this.invitePeople = in.readString();
        this.mInviteId = in.readString();
        this.searchKeyWord = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild groups from a Parcel.
     */
    public static final Creator<ImGroup> CREATOR = new Creator<ImGroup>() {
        @Override
        public ImGroup createFromParcel(Parcel source) {
            return new ImGroup(source);
        }

        @Override
        public ImGroup[] newArray(int size) {
            return new ImGroup[size];
        }
    };
}
