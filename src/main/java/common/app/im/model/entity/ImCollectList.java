package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 我的收藏中的一条（greenDAO 实体，表 IM_COLLECT_LIST）：前两条消息的摘要，msgIds 为收藏的消息 id（逗号分隔），消息本身存在 IM_COLLECT_MSGS。
 */
@Entity
public class ImCollectList {
    @Id(autoincrement = true)
    public Long id;
    public String owner;
    public String bareJid;
    public String chatInfo;
    public long collcetTime;
    public String collectTag;
    public String collectTitle;
    public String msg1Content;
    public int msg1Type;
    public String msg1Sender;
    public String msg1Img;
    public String msg1ImgLocal;
    public String msg2Content;
    public int msg2Type;
    public String msg2Sender;
    public String msg2Img;
    public String msg2ImgLocal;
    public String msgIds;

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

}
