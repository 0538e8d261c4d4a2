/*
 * Holds unread counts for new fans and for invitations, both zero until set.
 */
package messager.app.im.pojo;

/**
 * Function:未读数量模型
 */

public class UnNumBean {
    public int fans = 0;
    public int invites = 0;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getInvites() {
        return invites;
    }

    public void setInvites(int invites) {
        this.invites = invites;
    }
}
