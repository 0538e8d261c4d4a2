package im.sdk.client.chat;

/** Roster subscription events from other users (their account ids). */
public interface AddFriendsListener {

    void onFriendRequest(String userId);

    void onFriendAccepted(String userId);

    void onFriendDeleted(String userId);
}
