/*
 * Holds one member of one group as a greenDAO row and as a Parcelable that carries it between
 * Android components. Identity rests on the pair of account and gid. equals compares both with
 * TextUtils.equals, so two members with null accounts in the same group count as equal. hashCode
 * hashes account alone, which keeps equal members in one hash bucket. writeToParcel and the Parcel
 * constructor handle the same twelve stored fields in the same order. chat_group_id is in neither,
 * so it comes back null after a trip through a Parcel.
 */
package common.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 群成员（greenDAO 实体，表 GROUP_MEMBER）：每行按 gid（群号）与 owner（当前登录的 innerAccount）归属；服务器 member/memberLists 返回的也是它。
 */
@Entity
public class GroupMember implements Parcelable {
    /**
     * The id stays null until the row is inserted. With autoincrement the database assigns the
     * key, so a new member is built with id left null.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * gid names the group this row belongs to, and it is one of the two fields that equals
     * compares.
     */
    public String gid;
    public String owner;
    /**
     * account is the other half of the identity used by equals, and the only input to hashCode.
     */
    public String account;
    public String userName;
    public String nickName;
    public String groupNickName;
    public String avatar;
    public String role;
    public int relation;
    public String pinyin;
    public String firstPinyin;
    /** 禁言标记（不入库）：成员禁言列表里 "1" 为已禁言，"0" 为未禁言 */
    @Transient
    public String chat_group_id;

    /**
     * Leaves every reference field null and relation 0. A member built here has no identity until
     * account and gid are set.
     */
    public GroupMember() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getChat_group_id() {
        return chat_group_id;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    /** 同一个群里的同一个账号即同一个成员。 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember) o;
        // For example, account "a1" in gid "g1" equals another "a1" in "g1" whatever their id,
        // nickName or role. It does not equal "a1" in "g2".
        return TextUtils.equals(account, other.account) && TextUtils.equals(gid, other.gid);
    }

    @Override
    public int hashCode() {
        // The hash stays consistent with equals because equal members always share an account. One
        // account in several groups gives the same hash but the members remain unequal.
        return account == null ? 0 : account.hashCode();
    }

    @Override
    public String toString() {
        // Shows only gid, account, nickName and role. Avatar, pinyin and the other names are left
        // out.
        return "GroupMember{gid=" + gid + ", account=" + account + ", nickName=" + nickName + ", role=" + role + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip, which
        // writeLong could not carry.
        dest.writeValue(this.id);
        dest.writeString(this.gid);
        dest.writeString(this.owner);
        dest.writeString(this.account);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeString(this.groupNickName);
        dest.writeString(this.avatar);
        dest.writeString(this.role);
        dest.writeInt(this.relation);
        dest.writeString(this.pinyin);
        dest.writeString(this.firstPinyin);
    }

    protected GroupMember(Parcel in) {
        // Reads must follow the write order above exactly. Adding a field to one method but not
        // the other shifts every later value.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.gid = in.readString();
        this.owner = in.readString();
        this.account = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
        this.groupNickName = in.readString();
        this.avatar = in.readString();
        this.role = in.readString();
        this.relation = in.readInt();
        this.pinyin = in.readString();
        this.firstPinyin = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild members. ImGroup also passes it to
     * createTypedArrayList to restore its member list.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
