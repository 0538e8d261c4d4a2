/*
 * Stores one friend-request row as a greenDAO entity. Its fields are public and also exposed
 * through getters and setters, so code can fill them either way; Friends.getNewFriends assigns
 * them directly. The id stays null until the row is inserted and the database assigns it.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * “新的朋友”一行（greenDAO 实体，表 ADD_NEW_FRIENDS）：收到的好友请求，isRead 为 "1" 表示已看过，timestamp 为收到时间。
 */
@Entity
public class AddNewFriends {
    /**
     * Long rather than long, so null can mean the row has not been inserted yet.
     */
    @Id(autoincrement = true)
    public Long id;
    public String account;
    /**
     * Friends.getNewFriends does not set owner, timestamp or isRead. Whoever builds a row that way
     * must fill these three in before saving it.
     */
    public String owner;
    public String userName;
    public String nickName;
    public String remarkName;
    public String avatar;
    public String mobile;
    public String pinyin;
    public String firstPinyin;
    /**
     * A new object starts with relation 0, so isMyFriends is false until relation is set to 1.
     */
    public int relation;
    /**
     * A new object holds 0 here until the receive time is set.
     */
    public long timestamp;
    /**
     * A String, which is null on a new object, so the row does not count as seen until the flag is
     * set.
     */
    public String isRead;

    public AddNewFriends() {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /** 是否已互为好友（relation 为 1）。 */
    public boolean isMyFriends() {
        // Any relation other than 1, including the default 0, returns false.
        return relation == 1;
    }

}
