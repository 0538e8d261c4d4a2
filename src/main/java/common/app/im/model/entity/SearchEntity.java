/*
 * Carries one searchable friend or group row for the greenDAO search table. A four-argument
 * constructor builds rows from an account, icon, type and display name.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 转发时本地搜索用的一行（greenDAO 实体，表 SEARCH_ENTITY）：好友（type 0）或群（type 1），带名字的拼音与首字母。
 */
@Entity
public class SearchEntity {
    /**
     * Null until greenDAO inserts the row.
     */
    @Id(autoincrement = true)
    public Long id;
    public String account;
    public String ico;
    /**
     * The class comment names only 0 and 1; nothing here rejects other values.
     */
    public int type;
    public String name;
    /**
     * Not set by the four-argument constructor, so pinyin, pinyinFirst and rowOwner stay null
     * until a caller fills them.
     */
    public String pinyin;
    public String pinyinFirst;
    public String rowOwner;

    public SearchEntity() {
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

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }

    public String getRowOwner() {
        return rowOwner;
    }

    public void setRowOwner(String rowOwner) {
        this.rowOwner = rowOwner;
    }

    /**
     * Leaves id null, so greenDAO treats the object as a new row when it is saved.
     */
    public SearchEntity(String account, String ico, int type, String name) {
        this.account = account;
        this.ico = ico;
        this.type = type;
        this.name = name;
    }

}
