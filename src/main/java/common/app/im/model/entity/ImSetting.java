/*
 * Stores one user's chat preferences as a greenDAO row: int switches, a disturb mode, and a
 * begin/end pair for the quiet period. The class only carries values, and reading, writing and
 * interpreting them happen in callers. Every field is therefore a plain column with a getter and
 * setter.
 */
package common.app.im.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 当前用户的聊天设置（greenDAO 实体，表 IM_SETTING，每个 owner 一行），来自 chat/chatUser；各开关 1 开 0 关，beginTime/endTime 为免打扰时段。
 */
@Entity
public class ImSetting {
    /**
     * Null on a new object and filled on insert; owner carries no unique annotation here, so the
     * one-row-per-owner rule is kept by callers.
     */
    @Id(autoincrement = true)
    public Long id;
    public String owner;
    /**
     * The switches are ints, not booleans; a freshly constructed object has every switch at 0,
     * which by the stated convention means off.
     */
    public int voiceAvailable;
    public int vibrateAvailable;
    public int receiver2Voice;
    public int rNotice;
    public int sNotice;
    public int enter4SendMsg;
    public int disturbPattern;
    /**
     * Stored as raw longs; nothing here checks that beginTime comes before endTime.
     */
    public long beginTime;
    public long endTime;

    public ImSetting() {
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

    public int getVoiceAvailable() {
        return voiceAvailable;
    }

    public void setVoiceAvailable(int voiceAvailable) {
        this.voiceAvailable = voiceAvailable;
    }

    public int getVibrateAvailable() {
        return vibrateAvailable;
    }

    public void setVibrateAvailable(int vibrateAvailable) {
        this.vibrateAvailable = vibrateAvailable;
    }

    public int getReceiver2Voice() {
        return receiver2Voice;
    }

    public void setReceiver2Voice(int receiver2Voice) {
        this.receiver2Voice = receiver2Voice;
    }

    public int getRNotice() {
        return rNotice;
    }

    public void setRNotice(int rNotice) {
        this.rNotice = rNotice;
    }

    public int getSNotice() {
        return sNotice;
    }

    public void setSNotice(int sNotice) {
        this.sNotice = sNotice;
    }

    public int getEnter4SendMsg() {
        return enter4SendMsg;
    }

    public void setEnter4SendMsg(int enter4SendMsg) {
        this.enter4SendMsg = enter4SendMsg;
    }

    public int getDisturbPattern() {
        return disturbPattern;
    }

    public void setDisturbPattern(int disturbPattern) {
        this.disturbPattern = disturbPattern;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Prints the quiet period as a space followed by "begin-end", so a default object ends
        // with " 0-0}".
        return "ImSetting{owner=" + owner + ", voice=" + voiceAvailable + ", vibrate=" + vibrateAvailable + ", receiver2Voice=" + receiver2Voice
                + ", rNotice=" + rNotice + ", sNotice=" + sNotice + ", enter4SendMsg=" + enter4SendMsg + ", disturb=" + disturbPattern
                + " " + beginTime + "-" + endTime + "}";
    }

}
