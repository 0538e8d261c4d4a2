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

import h.a.l_2;

import java.util.List;

import org.tigase.messenger.chat.XsyMessage;

public interface ImLocalContract {
    //好友相关数据库操作接口类
    interface IFrineds {
        l_2<List<Friends>> getAllFriends(String userId);

        l_2<List<Friends>> getAllFocus(String userId);

        l_2<List<Friends>> getAllFans(String userId);

        l_2<List<Friends>> getFriends(String userId, String type);

        l_2<Friends> updateUserInfo(Friends friends, String userId);

        l_2<Boolean> saveFriend(Friends friends, String userId);

        l_2<Boolean> saveOnlineFriends(List<Friends> friends, String userId);

        l_2<List<Friends>> searchFriends(String userId, String search);

        l_2<List<Friends>> searchUser(String userId, String search);

        l_2<List<Friends>> searchFocus(String userId, String search);

        l_2<List<Friends>> searchFans(String userId, String search);

        l_2<Friends> getLUserInfo(String userId, String status);

        l_2<Boolean> doFocusChange(String userId, int focusType, String uuid);
    }

    //新的朋友相关数据库操作接口类
    interface IAddNewFrineds {
        l_2<Boolean> updateNewFriendList(List<AddNewFriends> newFriends, String userId);

        l_2<AddNewFriends> updateNewFriend(AddNewFriends newFriends, String userId);

        l_2<List<AddNewFriends>> getNewFriends(String userId, String status);

        l_2<List<AddNewFriends>> getAllNewFriends(String userId);

        l_2<List<AddNewFriends>> getNewRequestFriends(String userId);

        l_2<Boolean> delNewFriend(AddNewFriends newFriends, String userId);
    }


    //群聊相关数据库操作接口类
    interface IGroup {
        l_2<Boolean> saveGroup(ImGroup imGroup, String userId);

        l_2<Boolean> saveOnlineGroups(List<ImGroup> imGroups, String userId);

        l_2<List<ImGroup>> getGroups(String userId, String imId);

        l_2<List<ImGroup>> getAllGroup(String userId);

        l_2<Boolean> delGroup(String imId, String userId);

        l_2<ImGroup> getGroupById(String userId, String friendId);

        l_2<List<ImGroup>> searchImGroup(String userId, String search);

        l_2<Result<List<ImGroup>>> searchGroupOnLine(String userId, String search);
    }

    //群成员附带的钱包地址方法
    interface IGroupMember {

        l_2<Boolean> saveGroupMember(GroupMember member, String userId, String groupId);

        l_2<Boolean> saveGroupMembers(List<GroupMember> members, String userId, String groupId);

        l_2<GroupMember> getGroupMember(String userId, String groupId, String memberId);

        l_2<Boolean> delMemberByIds(String userId, String groupId, String memberId);

        l_2<Boolean> delAllMembers(String userId, String groupId);

        l_2<List<GroupMember>> getAllGroupMember(String userId, String groupId);

        l_2<List<GroupMember>> getTopGroupMembers(String userId, String groupId);

        l_2<List<GroupMember>> searchGroupmember(String userId, String groupId, String searchString);

        l_2<Friends> getUserWalletAddress(String accUserId);
    }



    //设置相关数据库操作接口类
    interface ISetting {
        l_2<ImSetting> getImSeeting(String userId);

        l_2<Boolean> updateImSeeting(ImSetting imSetting, String userId);

        l_2<Boolean> saveBlackUser(List<BlackUser> blackUsers, String userId);

        l_2<List<BlackUser>> getBlackUser(String userId);

        l_2<List<BlackUser>> searchBlackUser(String userId, String searchString);
    }

    //图片
    interface IPic {

        l_2<Boolean> savePic(ImPic imPic);

        l_2<ImPic> savePicBackPack(ImPic imPic);

        l_2<List<ImPic>> getPics(String chatId, String type);

        l_2<Boolean> delPics(String userId, String ids);

    }

    //联系人数据库接口类
    interface IContact {
        l_2<Boolean> saveContacts(List<LocalContact> userInfos);

        l_2<Boolean> saveContact(LocalContact localContact);

        l_2<LocalContact> getContact(String mobile);

        l_2<List<LocalContact>> getAllContacts();

        l_2<List<LocalContact>> getRegisterContact();
    }

    interface ISearchEntity {
        l_2<Boolean> saveSearchEntity(List<SearchEntity> searchEntities, String userId);

        l_2<List<SearchEntity>> searchEntity(String searchId, String userId);
    }

    interface ICollectMsgs {
        l_2<Boolean> saveMessages(List<XsyMessage> xsyMessages, String userId);

        l_2<List<XsyMessage>> getMesseges(String collectId, String userId);
    }

    interface IMyCollectList {
        l_2<Boolean> deleteMyCollects(ImCollectList collect, String userId);

        l_2<List<ImCollectList>> getMyCollects(String userId);

        l_2<Boolean> insertMyCollects(List<XsyMessage> messages, String userId, String collectId,
                                      String type, String extra);

        l_2<List<ImCollectList>> searchMyCollects(String userId, String search, String type);
    }
}
