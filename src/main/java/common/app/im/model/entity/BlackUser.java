/*
 * Holds one blocked user as a greenDAO entity and orders such users alphabetically for lists.
 * compareTo compares firstPinYin first and falls back to pinyin only on a tie. Case is ignored,
 * and null or empty values are treated as the empty string, so they sort before any letter.
 */
package common.app.im.model.entity;

import android.text.TextUtils;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 黑名单用户（greenDAO 实体，表 BLACK_USER），来自 user/fans/ShieldLists，每行属于 owner。
 */
@Entity
public class BlackUser implements Comparable<BlackUser> {
    /**
     * Autoincrement key; it is null until the row is inserted.
     */
    @Id(autoincrement = true)
    public Long id;
    public String account;
    public String owner;
    public String userName;
    public String nickName;
    public String avatar;
    public String pinyin;
    public String firstPinYin;

    public BlackUser() {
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

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    /** 按拼音首字母、再按拼音排序。 */
    @Override
    public int compareTo(BlackUser o) {
        // Example: a user with "b"/"ba" against one with "B"/"bo". The first letters both become
        // "B" and tie, then "BA" against "BO" is negative, so the first user sorts earlier.
        int c = compareText(firstPinYin, o.firstPinYin);
        return c != 0 ? c : compareText(pinyin, o.pinyin);
    }

    private static int compareText(String a, String b) {
        // TextUtils.isEmpty covers both null and "", so a missing value never throws and sorts as
        // "". Upper-casing makes "a" and "A" compare equal.
        return (TextUtils.isEmpty(a) ? "" : a.toUpperCase()).compareTo(TextUtils.isEmpty(b) ? "" : b.toUpperCase());
    }

}
