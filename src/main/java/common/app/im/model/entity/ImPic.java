/*
 * Holds one picture row of a conversation for the greenDAO picture table. Each column has a getter
 * and setter, and mDealSuccess lives only in memory beside the stored columns.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 会话中出现过的图片（greenDAO 实体，表 IM_PIC），按 owner 与 chatId 归属，rDate 为收发时间，用于会话图片浏览。
 */
@Entity
public class ImPic {
    /**
     * Null on a new object; greenDAO assigns the key when the row is inserted.
     */
    @Id(autoincrement = true)
    public Long id;
    public String owner;
    public String chatId;
    public String url;
    public long rDate;
    @Transient
    public boolean mDealSuccess;

    public ImPic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRDate() {
        return rDate;
    }

    public void setRDate(long rDate) {
        this.rDate = rDate;
    }

    public boolean getMDealSuccess() {
        return mDealSuccess;
    }

    public boolean isMDealSuccess() {
        return mDealSuccess;
    }

    public void setMDealSuccess(boolean mDealSuccess) {
        this.mDealSuccess = mDealSuccess;
    }

    @Override
    public String toString() {
        // Leaves out id and mDealSuccess, so two rows with the same content print alike.
        return "ImPic{owner=" + owner + ", chatId=" + chatId + ", url=" + url + ", rDate=" + rDate + "}";
    }

}
