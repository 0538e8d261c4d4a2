/*
 * Stores the preview of one saved favourite as a greenDAO row, and lets the whole row travel
 * between screens as a Parcelable. The preview holds up to two messages in parallel slots, msg1*
 * and msg2*. Each slot has content, an int type, a sender, a remote image and a local image path.
 * msgIds links the preview to the full messages. The CREATOR and writeToParcel handle all eighteen
 * fields in one fixed order, including id and owner, so a row rebuilt from a Parcel keeps its
 * database key.
 */
package common.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 我的收藏中的一条（greenDAO 实体，表 IM_COLLECT_LIST）：前两条消息的摘要，msgIds 为收藏的消息 id（逗号分隔），消息本身存在 IM_COLLECT_MSGS。
 */
@Entity
public class ImCollectList implements Parcelable {
    /**
     * The id is null before insert, and writeValue in writeToParcel keeps that null through a
     * Parcel.
     */
    @Id(autoincrement = true)
    public Long id;
    public String owner;
    public String bareJid;
    public String chatInfo;
    /**
     * The field name is spelled collcetTime here, in its accessors and therefore in the generated
     * column. Renaming it changes the column.
     */
    public long collcetTime;
    public String collectTag;
    public String collectTitle;
    /**
     * First preview slot. msg1Type is a primitive, so an unused slot reads as type 0 rather than
     * null.
     */
    public String msg1Content;
    public int msg1Type;
    public String msg1Sender;
    public String msg1Img;
    public String msg1ImgLocal;
    /**
     * Second preview slot, which mirrors the first one field for field.
     */
    public String msg2Content;
    public int msg2Type;
    public String msg2Sender;
    public String msg2Img;
    public String msg2ImgLocal;
    /**
     * The ids are held in a single string column rather than a relation, so they have to be split
     * before any lookup.
     */
    public String msgIds;

    /**
     * The CREATOR starts from this empty instance and then assigns every field directly.
     */
    public ImCollectList() {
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

    public String getBareJid() {
        return bareJid;
    }

    public void setBareJid(String bareJid) {
        this.bareJid = bareJid;
    }

    public String getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(String chatInfo) {
        this.chatInfo = chatInfo;
    }

    public long getCollcetTime() {
        return collcetTime;
    }

    public void setCollcetTime(long collcetTime) {
        this.collcetTime = collcetTime;
    }

    public String getCollectTag() {
        return collectTag;
    }

    public void setCollectTag(String collectTag) {
        this.collectTag = collectTag;
    }

    public String getCollectTitle() {
        return collectTitle;
    }

    public void setCollectTitle(String collectTitle) {
        this.collectTitle = collectTitle;
    }

    public String getMsg1Content() {
        return msg1Content;
    }

    public void setMsg1Content(String msg1Content) {
        this.msg1Content = msg1Content;
    }

    public int getMsg1Type() {
        return msg1Type;
    }

    public void setMsg1Type(int msg1Type) {
        this.msg1Type = msg1Type;
    }

    public String getMsg1Sender() {
        return msg1Sender;
    }

    public void setMsg1Sender(String msg1Sender) {
        this.msg1Sender = msg1Sender;
    }

    public String getMsg1Img() {
        return msg1Img;
    }

    public void setMsg1Img(String msg1Img) {
        this.msg1Img = msg1Img;
    }

    public String getMsg1ImgLocal() {
        return msg1ImgLocal;
    }

    public void setMsg1ImgLocal(String msg1ImgLocal) {
        this.msg1ImgLocal = msg1ImgLocal;
    }

    public String getMsg2Content() {
        return msg2Content;
    }

    public void setMsg2Content(String msg2Content) {
        this.msg2Content = msg2Content;
    }

    public int getMsg2Type() {
        return msg2Type;
    }

    public void setMsg2Type(int msg2Type) {
        this.msg2Type = msg2Type;
    }

    public String getMsg2Sender() {
        return msg2Sender;
    }

    public void setMsg2Sender(String msg2Sender) {
        this.msg2Sender = msg2Sender;
    }

    public String getMsg2Img() {
        return msg2Img;
    }

    public void setMsg2Img(String msg2Img) {
        this.msg2Img = msg2Img;
    }

    public String getMsg2ImgLocal() {
        return msg2ImgLocal;
    }

    public void setMsg2ImgLocal(String msg2ImgLocal) {
        this.msg2ImgLocal = msg2ImgLocal;
    }

    public String getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }

    // 作为页面参数和选择结果（"selectContent"）在 Intent 里传递
    public static final Creator<ImCollectList> CREATOR = new Creator<ImCollectList>() {
        @Override
        public ImCollectList createFromParcel(Parcel in) {
            // Rebuilds the object through the public constructor and direct field writes instead
            // of a Parcel constructor. Its read order must still match writeToParcel below.
            ImCollectList c = new ImCollectList();
            // readValue returns the boxed id, or null if the written value was null, matching
            // writeValue.
            c.id = (Long) in.readValue(Long.class.getClassLoader());
            c.owner = in.readString();
            c.bareJid = in.readString();
            c.chatInfo = in.readString();
            // readLong pairs with writeLong for collcetTime. Reading it with a different width
            // would misalign every later field.
            c.collcetTime = in.readLong();
            c.collectTag = in.readString();
            c.collectTitle = in.readString();
            c.msg1Content = in.readString();
            // The two int types sit among the strings at fixed positions, so they must be read
            // with readInt exactly where writeInt put them.
            c.msg1Type = in.readInt();
            c.msg1Sender = in.readString();
            c.msg1Img = in.readString();
            c.msg1ImgLocal = in.readString();
            c.msg2Content = in.readString();
            c.msg2Type = in.readInt();
            c.msg2Sender = in.readString();
            c.msg2Img = in.readString();
            c.msg2ImgLocal = in.readString();
            c.msgIds = in.readString();
            return c;
        }

        @Override
        public ImCollectList[] newArray(int size) {
            return new ImCollectList[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the format that CREATOR reads back above, so the two must always
        // change together.
        dest.writeValue(id);
        dest.writeString(owner);
        dest.writeString(bareJid);
        dest.writeString(chatInfo);
        dest.writeLong(collcetTime);
        dest.writeString(collectTag);
        dest.writeString(collectTitle);
        dest.writeString(msg1Content);
        dest.writeInt(msg1Type);
        dest.writeString(msg1Sender);
        dest.writeString(msg1Img);
        dest.writeString(msg1ImgLocal);
        dest.writeString(msg2Content);
        dest.writeInt(msg2Type);
        dest.writeString(msg2Sender);
        dest.writeString(msg2Img);
        dest.writeString(msg2ImgLocal);
        // msgIds is written last, so any new field appended after it must also be read after
        // msgIds.
        dest.writeString(msgIds);
    }
}
