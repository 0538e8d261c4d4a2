/*
 * Declares the local-storage contracts of the chat module, one nested interface per data area. The
 * areas are friends, new-friend requests, groups, group members, settings and block list,
 * pictures, phone contacts, search entries, collected messages and collect lists. Every method
 * returns an RxJava Observable, so callers get results by subscribing. Most methods are scoped by
 * the owning user's id.
 */
package messager.app.im.model.local;

import common.app.base.model.http.bean.Result;
import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImCollectList;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImPic;
import common.app.im.model.entity.ImSetting;
import common.app.im.model.entity.LocalContact;
import common.app.im.model.entity.SearchEntity;

import io.reactivex.Observable;

import java.util.List;

import org.tigase.messenger.chat.XsyMessage;

public interface ImLocalContract {
    //好友相关数据库操作接口类
    interface IFrineds {
        Observable<List<Friends>> getAllFriends(String userId);

        Observable<List<Friends>> getAllFocus(String userId);

        Observable<List<Friends>> getAllFans(String userId);

        /**
         * Returns the same Friends type as the three calls above, but filtered by a
         * caller-supplied type string.
         */
        Observable<List<Friends>> getFriends(String userId, String type);

        Observable<Boolean> updateUserInfo(Friends friends, String userId);

        Observable<Boolean> saveFriend(Friends friends, String userId);

        Observable<Boolean> saveOnlineFriends(List<Friends> friends, String userId);

        Observable<List<Friends>> searchFriends(String userId, String search);

        Observable<List<Friends>> searchUser(String userId, String search);

        Observable<List<Friends>> searchFocus(String userId, String search);

        Observable<List<Friends>> searchFans(String userId, String search);

        /**
         * Emits one Friends record, selected by a status string rather than a friend id.
         */
        Observable<Friends> getLUserInfo(String userId, String status);

        /**
         * focusType is an int, unlike the string filters elsewhere in this interface.
         */
        Observable<Boolean> doFocusChange(String userId, int focusType, String uuid);
    }

    //新的朋友相关数据库操作接口类
    interface IAddNewFrineds {
        Observable<Boolean> updateNewFriendList(List<AddNewFriends> newFriends, String userId);

        /**
         * Emits the updated AddNewFriends entity, whereas the list variant above only emits a
         * Boolean.
         */
        Observable<AddNewFriends> updateNewFriend(AddNewFriends newFriends, String userId);

        Observable<List<AddNewFriends>> getNewFriends(String userId, String status);

        Observable<List<AddNewFriends>> getAllNewFriends(String userId);

        Observable<List<AddNewFriends>> getNewRequestFriends(String userId);

        Observable<Boolean> delNewFriend(AddNewFriends newFriends, String userId);
    }


    //群聊相关数据库操作接口类
    interface IGroup {
        Observable<Boolean> saveGroup(ImGroup imGroup, String userId);

        Observable<Boolean> saveOnlineGroups(List<ImGroup> imGroups, String userId);

        Observable<List<ImGroup>> getGroups(String userId, String imId);

        Observable<List<ImGroup>> getAllGroup(String userId);

        Observable<Boolean> delGroup(String imId, String userId);

        Observable<ImGroup> getGroupById(String userId, String friendId);

        Observable<List<ImGroup>> searchImGroup(String userId, String search);

        /**
         * Wraps the list in a Result, unlike the plain-list lookups above.
         */
        Observable<Result<List<ImGroup>>> searchGroupOnLine(String userId, String search);
    }

    //群成员附带的钱包地址方法
    interface IGroupMember {

        /**
         * Member calls are keyed by both the user id and the group id.
         */
        Observable<Boolean> saveGroupMember(GroupMember member, String userId, String groupId);

        Observable<Boolean> saveGroupMembers(List<GroupMember> members, String userId, String groupId);

        Observable<GroupMember> getGroupMember(String userId, String groupId, String memberId);

        Observable<Boolean> delMemberByIds(String userId, String groupId, String memberId);

        Observable<Boolean> delAllMembers(String userId, String groupId);

        Observable<List<GroupMember>> getAllGroupMember(String userId, String groupId);

        Observable<List<GroupMember>> getTopGroupMembers(String userId, String groupId);

        Observable<List<GroupMember>> searchGroupmember(String userId, String groupId, String searchString);

        /**
         * The only method in this interface without a group id; it emits a Friends record for the
         * given account id.
         */
        Observable<Friends> getUserWalletAddress(String accUserId);
    }



    //设置相关数据库操作接口类
    interface ISetting {
        Observable<ImSetting> getImSeeting(String userId);

        Observable<Boolean> updateImSeeting(ImSetting imSetting, String userId);

        Observable<Boolean> saveBlackUser(List<BlackUser> blackUsers, String userId);

        Observable<List<BlackUser>> getBlackUser(String userId);

        Observable<List<BlackUser>> searchBlackUser(String userId, String searchString);
    }

    //图片
    interface IPic {

        Observable<Boolean> savePic(ImPic imPic);

        /**
         * Unlike savePic, this emits the saved ImPic itself.
         */
        Observable<ImPic> savePicBackPack(ImPic imPic);

        Observable<List<ImPic>> getPics(String chatId, String type);

        /**
         * The ids arrive as a single String rather than a list.
         */
        Observable<Boolean> delPics(String userId, String ids);

    }

    //联系人数据库接口类
    interface IContact {
        /**
         * Contacts carry no user id and are looked up singly by mobile number.
         */
        Observable<Boolean> saveContacts(List<LocalContact> userInfos);

        Observable<Boolean> saveContact(LocalContact localContact);

        Observable<LocalContact> getContact(String mobile);

        Observable<List<LocalContact>> getAllContacts();

        Observable<List<LocalContact>> getRegisterContact();
    }

    interface ISearchEntity {
        /**
         * Search entries are saved in batches and read back by search id for each user.
         */
        Observable<Boolean> saveSearchEntity(List<SearchEntity> searchEntities, String userId);

        Observable<List<SearchEntity>> searchEntity(String searchId, String userId);
    }

    interface ICollectMsgs {
        /**
         * Collected messages are stored as XsyMessage lists and read back by collect id.
         */
        Observable<Boolean> saveMessages(List<XsyMessage> xsyMessages, String userId);

        Observable<List<XsyMessage>> getMesseges(String collectId, String userId);
    }

    interface IMyCollectList {
        Observable<Boolean> deleteMyCollects(ImCollectList collect, String userId);

        Observable<List<ImCollectList>> getMyCollects(String userId);

        /**
         * Stores a batch of messages under one collectId together with a type and an extra string.
         * searchMyCollects also filters by a type string.
         */
        Observable<Boolean> insertMyCollects(List<XsyMessage> messages, String userId, String collectId,
                                      String type, String extra);

        Observable<List<ImCollectList>> searchMyCollects(String userId, String search, String type);
    }
}
