/*
 * Represents one contact of the signed-in user as a greenDAO entity that can also travel between
 * Android components as a Parcelable. Identity is the account alone: equals and hashCode ignore
 * id, owner and relation, so two objects for the same account count as one element in a set.
 * writeToParcel and the Parcel constructor must keep the same field order, because the parcel
 * carries no field names. Helper methods derive a display name, a chat address and a new-friend
 * row from the stored fields.
 */
package common.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import app.common.util.ApiConfig;
import java.util.Locale;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * IM 联系人（greenDAO 实体，表 FRIENDS）：好友、关注、粉丝按 relation 区分（1 好友，2 关注，3 粉丝），每行属于 owner（当前登录的 innerAccount）。服务器 fans/fetch、fans/relationlistsmy 返回的也是它。
 */
@Entity
public class Friends implements Parcelable {
    /**
     * null until the database assigns a key on insert. It is written with writeValue so that the
     * null survives parceling.
     */
    @Id(autoincrement = true)
    public Long id;
    public String account;
    public String owner;
    public String mobile;
    public String userName;
    public String nickName;
    public String remarkName;
    public String avatar;
    public String pinyin;
    public String firstPinyin;
    public int relation;
    /**
     * isBother, isShield, hidden and talkSetting are int flags that default to 0 on a new object
     * and are copied through the parcel as ints.
     */
    public int isBother;
    public int isShield;
    public int hidden;
    public int talkSetting;

    public Friends() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getIsBother() {
        return isBother;
    }

    public void setIsBother(int isBother) {
        this.isBother = isBother;
    }

    public int getIsShield() {
        return isShield;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public int getTalkSetting() {
        return talkSetting;
    }

    public void setTalkSetting(int talkSetting) {
        this.talkSetting = talkSetting;
    }

    /** 是否互为好友（relation 为 1）。 */
    public boolean isMyFriends() {
        return relation == 1;
    }

    /** 显示名：备注名，其次昵称，再次用户名。 */
    public String getShowName() {
        // Empty and null are treated alike. With remarkName "" and nickName "Tom", the result is
        // "Tom"; if both are empty, userName is returned as it is, which may itself be null.
        if (!TextUtils.isEmpty(remarkName)) {
            return remarkName;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return userName;
    }

    /** 对方的聊天 JID：account@应用域（即 appid）。 */
    public String getBareJid() {
        // Example: account "u100" and app id "MyApp" give "u100@myapp". Locale.ROOT keeps the
        // lowercasing the same whatever the device language is.
        return account + "@" + ApiConfig.getAppId().toLowerCase(Locale.ROOT);
    }

    /** 用这个人的资料做一行“新的朋友”。 */
    public AddNewFriends getNewFriends() {
        // Copies only the profile fields and relation. id, owner, timestamp and isRead stay at
        // their defaults for the caller to fill in.
        AddNewFriends newFriends = new AddNewFriends();
        newFriends.account = account;
        newFriends.userName = userName;
        newFriends.nickName = nickName;
        newFriends.remarkName = remarkName;
        newFriends.avatar = avatar;
        newFriends.mobile = mobile;
        newFriends.relation = relation;
        newFriends.pinyin = pinyin;
        newFriends.firstPinyin = firstPinyin;
        return newFriends;
    }

    /** 同一个账号即同一个人。 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Friends)) {
            return false;
        }
        // TextUtils.equals treats two null accounts as equal, so two contacts without an account
        // compare equal.
        return TextUtils.equals(account, ((Friends) o).account);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal contacts always share a
        // hash, and a null account hashes to 0.
        return account == null ? 0 : account.hashCode();
    }

    @Override
    public String toString() {
        // Lists only a few identifying fields.
        return "Friends{account=" + account + ", nickName=" + nickName + ", remarkName=" + remarkName + ", relation=" + relation + "}";
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout: id, nine strings, then five ints. The
        // constructor below must read in exactly this order.
        dest.writeValue(this.id);
        dest.writeString(this.account);
        dest.writeString(this.owner);
        dest.writeString(this.mobile);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeString(this.remarkName);
        dest.writeString(this.avatar);
        dest.writeString(this.pinyin);
        dest.writeString(this.firstPinyin);
        dest.writeInt(this.relation);
        dest.writeInt(this.isBother);
        dest.writeInt(this.isShield);
        dest.writeInt(this.hidden);
        dest.writeInt(this.talkSetting);
    }

    protected Friends(Parcel in) {
        // readValue returns the boxed Long or null, which matches the nullable id written by
        // writeValue.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.account = in.readString();
        this.owner = in.readString();
        this.mobile = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
        this.remarkName = in.readString();
        this.avatar = in.readString();
        this.pinyin = in.readString();
        this.firstPinyin = in.readString();
        this.relation = in.readInt();
        this.isBother = in.readInt();
        this.isShield = in.readInt();
        this.hidden = in.readInt();
        this.talkSetting = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild Friends objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Friends> CREATOR = new Creator<Friends>() {
        @Override
        public Friends createFromParcel(Parcel source) {
            return new Friends(source);
        }

        @Override
        public Friends[] newArray(int size) {
            return new Friends[size];
        }
    };
}
