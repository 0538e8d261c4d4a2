/*
 * Serializable bundle of what is needed to enter a group meeting room: group id, room name, the
 * user's owner and manager flags, mute state, whether the meeting has started, and the starter's
 * nickname. The constructor fills everything except the manager flag.
 */
package messager.app.im.pojo;

import java.io.Serializable;

/**
 * Function:进入会议室 bean
 */

public class JoinMettingBean implements Serializable {
    public String groupId;
    public boolean isOwer;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public boolean isManager;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOwer() {
        return isOwer;
    }

    public void setOwer(boolean ower) {
        isOwer = ower;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isJinYan() {
        return isJinYan;
    }

    public void setJinYan(boolean jinYan) {
        isJinYan = jinYan;
    }

    public String roomName;
    public boolean isJinYan;

    public boolean isStartMetting() {
        return isStartMetting;
    }

    public void setStartMetting(boolean startMetting) {
        isStartMetting = startMetting;
    }

    public boolean isStartMetting;
    public String senderNickName;

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    /**
     * isManager is not set here and stays false unless setManager is called. senderNickName must
     * not be null, since contains is called on it.
     */
    public JoinMettingBean(String groupId, String roomName, boolean isJinYan, boolean isOner,boolean isStartMetting,String senderNickName) {
        this.groupId = groupId;
        this.roomName = roomName;
        this.isJinYan = isJinYan;
        this.isOwer = isOner;
        this.isStartMetting=isStartMetting;
        // Strips the notice phrase so only the name remains: "Tom发起了群会议" becomes "Tom"; replace
        // removes every occurrence, not just the first.
        if(senderNickName.contains("发起了群会议")){
           senderNickName=senderNickName.replace("发起了群会议","");
        }
        this.senderNickName = senderNickName;
    }

}
