package im.sdk.client.group;

/** Group (MUC room) events; ids may be full JIDs, callers keep the local part. */
public interface GroupChangeListener {

    void onGroupDestroyed(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);

    void onInvitationAccepted(String groupId, String inviter);

    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);

    void onMemberJoined(String groupId, String member);
}
