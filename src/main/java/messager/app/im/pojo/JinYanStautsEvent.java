/*
 * Event object describing a mute-status change: which user, in which group, whether it applies to
 * everyone, and whether muting is now on or off.
 */
package messager.app.im.pojo;

/**
 * Function:禁言状态改变事件
 */

public class JinYanStautsEvent {

    public String uid;
    public boolean isAll;

    public String groupId;

    public boolean isJinYan() {
        return isJinYan;
    }

    public void setJinYan(boolean jinYan) {
        isJinYan = jinYan;
    }

    public boolean isJinYan;

    /**
     * Arguments are user id, group id, all-members flag, then mute flag; the two booleans are easy
     * to swap at call sites.
     */
    public JinYanStautsEvent(String userId,String gId, boolean all,boolean jinYan) {
        this.uid = userId;
        this.isJinYan = jinYan;
        this.isAll = all;
        groupId=gId;
    }

    public String getUid() {

        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
