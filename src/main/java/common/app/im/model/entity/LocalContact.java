/*
 * Models a phone-book contact row and converts two sources into it: entries read from the device
 * and registered users returned by the server. Both converters return a new list and never null,
 * so callers can merge their results. equals and hashCode use only phone, so a device entry and a
 * server entry with the same number count as the same contact. compareTo orders contacts for an
 * alphabetic index by the stored pinyin fields.
 */
package common.app.im.model.entity;

import android.text.TextUtils;
import app.core.util.PinyinHelper;
import app.media.picker.ContactLoader;
import common.app.im.model.protocol.im_contact.PRContact;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 手机通讯录中的联系人（greenDAO 实体，表 LOCAL_CONTACT）：phone 去掉空格、+86 与 - 后保存；isRegister 为 1 表示已注册（account、nickName、avater 来自服务器），isFocus 为 1 表示已关注。
 */
@Entity
public class LocalContact implements Comparable<LocalContact> {
    @Id(autoincrement = true)
    public Long id;
    public String phone;
    public String name;
    /**
     * 0 or 1 in practice: contact2LocalContact sets 0 and rContact2LocalContact sets 1.
     */
    public int isRegister;
    public int isFocus;
    public String account;
    public String avater;
    public String nickName;
    /**
     * Filled only by contact2LocalContact; rContact2LocalContact leaves pinyin and firstPinyin
     * null, and compareTo treats null as empty, so those contacts sort first.
     */
    public String pinyin;
    public String firstPinyin;

    public LocalContact() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    /** 手机通讯录读到的联系人转成未注册的本地联系人（带名字的拼音与首字母）。 */
    public static List<LocalContact> contact2LocalContact(List<ContactLoader.Contact> contacts) {
        List<LocalContact> list = new ArrayList<>();
        // A null input yields an empty list rather than null.
        if (contacts == null) {
            return list;
        }
        for (ContactLoader.Contact contact : contacts) {
            LocalContact localContact = new LocalContact();
            localContact.name = contact.name;
            localContact.phone = contact.phone;
            localContact.isRegister = 0;
            localContact.pinyin = PinyinHelper.toPinyin(contact.name);
            // firstPinyin is taken from the computed pinyin, not the raw name, so both depend on
            // PinyinHelper's output.
            localContact.firstPinyin = PinyinHelper.getFirstLetter(localContact.pinyin);
            list.add(localContact);
        }
        return list;
    }

    /** 服务器 fans/find 找到的已注册联系人转成本地联系人；focus 为 true 表示已关注。 */
    public static List<LocalContact> rContact2LocalContact(List<PRContact> contacts, boolean focus) {
        List<LocalContact> list = new ArrayList<>();
        if (contacts == null) {
            return list;
        }
        for (PRContact contact : contacts) {
            LocalContact localContact = new LocalContact();
            localContact.name = contact.name;
            // The phone is copied exactly as the server sent it, so matching a device contact
            // through equals needs both numbers in the same form.
            localContact.phone = contact.phone;
            localContact.account = contact.account;
            localContact.nickName = contact.nickName;
            // The server field is avatar; the column keeps the spelling avater.
            localContact.avater = contact.avatar;
            localContact.isRegister = 1;
            // The one focus flag applies to every contact in the batch, so followed and unfollowed
            // results need separate calls.
            localContact.isFocus = focus ? 1 : 0;
            list.add(localContact);
        }
        return list;
    }

    /** 按拼音首字母、再按拼音排序。 */
    @Override
    public int compareTo(LocalContact o) {
        // Example: first letters "a" and "B" compare as "A" before "B", and that decides the
        // order; equal first letters fall through to the full pinyin.
        int c = compareText(firstPinyin, o.firstPinyin);
        return c != 0 ? c : compareText(pinyin, o.pinyin);
    }

    private static int compareText(String a, String b) {
        // Upper-casing makes the order case-insensitive; null or empty becomes "" and sorts before
        // any text.
        return (TextUtils.isEmpty(a) ? "" : a.toUpperCase()).compareTo(TextUtils.isEmpty(b) ? "" : b.toUpperCase());
    }

    /** 同一个手机号即同一个联系人。 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalContact)) {
            return false;
        }
        // Two contacts whose phones are both null are equal, because TextUtils.equals returns true
        // for two nulls.
        return TextUtils.equals(phone, ((LocalContact) o).phone);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the same phone gives the same hash, and a null phone gives 0.
        return phone == null ? 0 : phone.hashCode();
    }

    @Override
    public String toString() {
        return "LocalContact{name=" + name + ", phone=" + phone + ", account=" + account + ", isRegister=" + isRegister + ", isFocus=" + isFocus + "}";
    }

}
