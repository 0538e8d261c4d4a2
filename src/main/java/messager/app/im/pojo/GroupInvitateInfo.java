package messager.app.im.pojo;

import d.i.c.s.c_2;

import java.util.List;

public class GroupInvitateInfo {

    @c_2(value = "mInviteId", alternate = "invite_id")
    public int mInviteId;
    @c_2(value = "mUserId", alternate = "user_id")
    public String mUserId;
    @c_2(value = "mUserNick", alternate = "user_nick")
    public String mUserNick;
    @c_2(value = "mInviteNum", alternate = "invite_num")
    public String mInviteNum;
    @c_2(value = "mUserAvatar", alternate = "user_avatar")
    public String mUserAvatar;

    @c_2(value = "mInvitateItemInfos", alternate = "target_users")
    public List<InvitateItemInfo> mInvitateItemInfos;

    public static class InvitateItemInfo{
        @c_2(value = "mUserId", alternate = "user_id")
        public String mUserId;
        @c_2(value = "mUserNick", alternate = "user_nick")
        public String mUserNick;
        @c_2(value = "mUserAvatar", alternate = "user_avatar")
        public String mUserAvatar;
    }
}
