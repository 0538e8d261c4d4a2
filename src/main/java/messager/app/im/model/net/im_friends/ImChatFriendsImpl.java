/*
 * Calls contact, follow, shield and remark endpoints, one method per action, each returning the
 * RxJava Observable built by RequstData. The first three lists use getResponseBody; every other
 * call uses getImResponseBody with field names and values given as two arrays in matching order.
 * Several methods share one endpoint and differ only in a fixed flag value.
 */
package messager.app.im.model.net.im_friends;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.app.im.model.base.RequstData;
import common.app.im.model.entity.Friends;

import io.reactivex.Observable;

import java.util.List;

import messager.app.im.model.net.ImNetContract;
import messager.app.im.model.protocol.im_contact.PRContactList;
import messager.app.im.model.protocol.im_contact.PSContactList;

public class ImChatFriendsImpl implements ImNetContract.ImChatFriends {

    @Override
    public Observable<List<Friends>> getChatFans() {
        // The trailing {} makes an anonymous TypeToken subclass, which lets Gson keep the full
        // List<Friends> type that erasure would otherwise drop; the same idiom recurs below.
        return RequstData.getResponseBody("user/fans/FansListsMy", new TypeToken<List<Friends>>() {
        });
    }

    @Override
    public Observable<List<Friends>> getChatFllowers() {
        return RequstData.getResponseBody("user/fans/FollowListsMy", new TypeToken<List<Friends>>() {
        });
    }

    @Override
    public Observable<List<Friends>> getChatFriends() {
        return RequstData.getResponseBody("user/fans/FriendListsMy", new TypeToken<List<Friends>>() {
        });
    }

    @Override
    public Observable<Friends> getUserInfo(String uid) {
        return RequstData.getImResponseBody("fans/fetch", new String[]{"uid"}, new String[]{uid}, Friends.class);
    }

    @Override
    public Observable<List<Friends>> search(String keyword) {
        return RequstData.getImResponseBody("fans/search", new String[]{"search_item"}, new String[]{keyword}, new TypeToken<List<Friends>>() {
        });
    }

    @Override
    public Observable<Boolean> focusSomeOne(String id) {
        // focusSomeOne sends type "1" and unFocusSomeOne sends "0" to the same fans/follow
        // endpoint; nothing else differs.
        return RequstData.getImResponseBody("fans/follow", new String[]{"id", "type"}, new String[]{id, "1"}, boolean.class);
    }

    @Override
    public Observable<Boolean> unFocusSomeOne(String id) {
        return RequstData.getImResponseBody("fans/follow", new String[]{"id", "type"}, new String[]{id, "0"}, boolean.class);
    }

    @Override
    public Observable<List<Friends>> getAllFriends() {
        // Asks for relation "0" on fans/relationlistsmy; the value is fixed, so callers cannot
        // request another relation.
        return RequstData.getImResponseBody("fans/relationlistsmy", new String[]{"relation"}, new String[]{"0"}, new TypeToken<List<Friends>>() {
        });
    }

    @Override
    public Observable<PRContactList> synLocalContact(PSContactList psContactList) {
        // The contacts field is turned into one JSON string by a fresh Gson instance and sent as
        // the single "list" field; the reply is parsed as PRContactList.
        return RequstData.getImResponseBody("fans/find", new String[]{"list"}, new String[]{new Gson().toJson(psContactList.contacts)}, new TypeToken<PRContactList>() {
        });
    }

    @Override
    public Observable<Boolean> doSingleUnShiled(String id) {
        // Shield and disturb settings share fans/shield; each call sends only one flag, is_shield
        // or is_not_disturb, as "0" or "1", so the other flag is not part of the request.
        return RequstData.getImResponseBody("fans/shield", new String[]{"id", "is_shield"}, new String[]{id, "0"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doSingleShiled(String id) {
        return RequstData.getImResponseBody("fans/shield", new String[]{"id", "is_shield"}, new String[]{id, "1"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doSingleUnDisturb(String id) {
        return RequstData.getImResponseBody("fans/shield", new String[]{"id", "is_not_disturb"}, new String[]{id, "0"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doSingleDisturb(String id) {
        return RequstData.getImResponseBody("fans/shield", new String[]{"id", "is_not_disturb"}, new String[]{id, "1"}, boolean.class);
    }

    @Override
    public Observable<String> getTheOtherStatus(String fansId) {
        return RequstData.getImResponseBody("fans/getIsFansOnline", new String[]{"fansId"}, new String[]{fansId}, new TypeToken<String>() {
        });
    }

    @Override
    public Observable<Boolean> dealFriendsFocus(String id, String type) {
        // Unlike the follow calls above, type is passed through as the caller gives it.
        return RequstData.getImResponseBody("fans/followProcess", new String[]{"id", "type"}, new String[]{id, type}, new TypeToken<Boolean>() {
        });
    }

    @Override
    public Observable<Boolean> reMarkUserName(String id, String remark) {
        return RequstData.getImResponseBody("member/memberRemark", new String[]{"id", "remark"}, new String[]{id, remark}, boolean.class);
    }

}
