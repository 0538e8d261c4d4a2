/*
 * Implements the group-chat network calls: listing and inspecting groups and members, creating and
 * deleting groups, editing settings, moderating members and handling group articles. Each method
 * builds one RequstData request and returns its RxJava Observable; the class holds no state
 * besides the TAG constant. Requests under user/groupchat go through getResponseBody, group and
 * member paths through getImResponseBody, and grouparticle paths through getArticleResponseBody.
 * Fixed values in the arrays select variants of one endpoint, for example is_get_member, auth and
 * the shield and disturb flags. Only getGroupIMemberbyId reshapes the reply, taking one member out
 * of a list.
 */
package messager.app.im.model.net.im_group;

import com.google.gson.reflect.TypeToken;

import common.app.im.model.base.RequstData;
import common.app.im.model.entity.BaseImGroup;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.pojo.ResultList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import messager.app.im.model.net.ImNetContract;
import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.pojo.GroupInvitateInfo;
import messager.app.im.pojo.UnNumBean;

public class ImChatGroupImpl implements ImNetContract.ImChatGroup {
    public static final String TAG = "ImChatGroupImpl";

    @Override
    public Observable<List<String>> getGroupIds(String id) {
        // The reply is parsed as a list of strings for the given id; the anonymous TypeToken
        // subclass keeps the List<String> type for Gson.
        return RequstData.getImResponseBody("member/memberListsFlag", new String[]{"id"}, new String[]{id}, new TypeToken<List<String>>() {
        });
    }

    /**
     * Overload that sends is_icreate as given; the no-argument version below calls the same
     * groupListMy path without that field.
     */
    @Override
    public Observable<List<ImGroup>> getJionedGroup(String isIcreate) {
        return RequstData.getImResponseBody("group/groupListMy", new String[]{"is_icreate"}, new String[]{isIcreate}, new TypeToken<List<ImGroup>>() {
        });
    }

    @Override
    public Observable<List<ImGroup>> getJionedGroup() {
        return RequstData.getImResponseBody("group/groupListMy", new TypeToken<List<ImGroup>>() {
        });
    }

    @Override
    public Observable<GroupMember> updateMemberGroup(String id, String uid) {
        return RequstData.getImResponseBody("member/memberSingle", new String[]{"id", "uid"}, new String[]{id, uid}, GroupMember.class);
    }

    @Override
    public Observable<List<GroupMember>> getAllGroupMembers(String id) {
        return RequstData.getImResponseBody("member/memberLists", new String[]{"id"}, new String[]{id}, new TypeToken<List<GroupMember>>() {
        });
    }

    @Override
    public Observable<ImGroup> getDetialGroupInfo(String id) {
        // is_get_member "1" here and "0" in getSingleGroupInfo is the only difference between the
        // two group/groupInfo requests.
        return RequstData.getImResponseBody("group/groupInfo", new String[]{"id", "is_get_member"}, new String[]{id, String.valueOf(1)}, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> getSingleGroupInfo(String id) {
        return RequstData.getImResponseBody("group/groupInfo", new String[]{"id", "is_get_member"}, new String[]{id, String.valueOf(0)}, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> createGroup(Map<String, String> map) {
        // The caller builds the whole field map; the reply is read as an ImGroup.
        return RequstData.getResponseBody("user/groupchat/GroupAdd", map, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> delGroupMembers(String id, String idStr) {
        // Sends exactly the same path and fields as leaveGroup below, so the two methods produce
        // identical requests.
        return RequstData.getResponseBody("user/groupchat/MemberDelete", new String[]{"id", "id_str"}, new String[]{id, idStr}, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> addGroupMembers(Map<String, String> map) {
        return RequstData.getResponseBody("user/groupchat/MemberAdd", map, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> leaveGroup(String id, String idStr) {
        return RequstData.getResponseBody("user/groupchat/MemberDelete", new String[]{"id", "id_str"}, new String[]{id, idStr}, ImGroup.class);
    }

    @Override
    public Observable<Boolean> updateGroupInfo(String id, String announcement) {
        // Only the announcement field is sent with the id; other group fields are changed through
        // the group/groupUpdate calls further down.
        return RequstData.getResponseBody("user/groupchat/GroupUpdate", new String[]{"id", "announcement"}, new String[]{id, announcement}, Boolean.class);
    }

    @Override
    public Observable<Boolean> destoryGroup(String id) {
        return RequstData.getResponseBody("user/groupchat/GroupDelete", new String[]{"id"}, new String[]{id}, boolean.class);
    }

    @Override
    public Observable<Boolean> updateMaster4Group(String gid, String uid) {
        return RequstData.getImResponseBody("group/groupOwner", new String[]{"gid", "uid"}, new String[]{gid, uid}, Boolean.class);
    }

    @Override
    public Observable<Boolean> updateNickName4Group(String id, String nickname) {
        // Nickname goes to group/groupSet, the same path the disturb and shield calls use, not to
        // group/groupUpdate.
        return RequstData.getImResponseBody("group/groupSet", new String[]{"id", "nickname"}, new String[]{id, nickname}, boolean.class);
    }

    @Override
    public Observable<Boolean> updateIco(String id, String avatar) {
        return RequstData.getImResponseBody("group/groupUpdate", new String[]{"id", "avatar"}, new String[]{id, avatar}, Boolean.class);
    }

    @Override
    public Observable<Boolean> updateGroupSet(Map map) {
        // Raw Map with no compile-time key or value types; whatever the caller puts in is sent to
        // group/groupUpdate.
        return RequstData.getImResponseBody("group/groupUpdate", map, boolean.class);
    }

    @Override
    public Observable<Boolean> updateGroupName(String id, String name) {
        return RequstData.getImResponseBody("group/groupUpdate", new String[]{"id", "name"}, new String[]{id, name}, boolean.class);
    }

    @Override
    public Observable<Boolean> groupMemberInvitate(String id) {
        // The auth field takes "1" here, "2" in groupfreeInvitate and "0" in groupInvitateOwner,
        // all on group/groupUpdate; groupInvitateType lets the caller send the map directly.
        return RequstData.getImResponseBody("group/groupUpdate", new String[]{"id", "auth"}, new String[]{id, String.valueOf(1)}, Boolean.class);
    }

    @Override
    public Observable<Boolean> groupfreeInvitate(String id) {
        return RequstData.getImResponseBody("group/groupUpdate", new String[]{"id", "auth"}, new String[]{id, String.valueOf(2)}, Boolean.class);
    }

    @Override
    public Observable<Boolean> groupInvitateOwner(String id) {
        return RequstData.getImResponseBody("group/groupUpdate", new String[]{"id", "auth"}, new String[]{id, String.valueOf(0)}, Boolean.class);
    }

    @Override
    public Observable<Boolean> groupInvitateType(Map<String, String> map) {
        return RequstData.getImResponseBody("group/groupUpdate", map, Boolean.class);
    }

    @Override
    public Observable<ImGroup> groupQrInfo(String id) {
        return RequstData.getImResponseBody("group/chkUserInGroup", new String[]{"id"}, new String[]{id}, ImGroup.class);
    }

    @Override
    public Observable<ImGroup> groupAudit(String inviteId, int allow) {
        // allow + "" turns the int into text, e.g. 1 becomes "1", because the value arrays hold
        // only strings.
        return RequstData.getResponseBody("user/groupchat/MemberInviteAudit", new String[]{"invite_id", "is_allow"}, new String[]{inviteId, allow + ""}, ImGroup.class);
    }

    @Override
    public Observable<ImGroupUnDao> groupInfo(String id) {
        return RequstData.getResponseBody("user/groupchat/GroupInfo", new String[]{"id"}, new String[]{id}, ImGroupUnDao.class);
    }

    @Override
    public Observable<GroupInvitateInfo> invitateInfo(String inviteId) {
        return RequstData.getImResponseBody("member/memberInviteInfo", new String[]{"invite_id"}, new String[]{inviteId}, GroupInvitateInfo.class);
    }

    @Override
    public Observable<String> getGroupAvatar(String id) {
        return RequstData.getResponseBody("user/groupchat/GroupAvatar", new String[]{"id"}, new String[]{id}, String.class);
    }

    @Override
    public Observable<Boolean> delGroupArticle(Map map) {
        // Article calls use getArticleResponseBody and pass the caller's map unchanged; Del and
        // Top read a boolean reply.
        return RequstData.getArticleResponseBody("user/grouparticle/Del", map, boolean.class);
    }

    @Override
    public Observable<Boolean> doTopGroupArticle(Map map) {
        return RequstData.getArticleResponseBody("user/grouparticle/Top", map, boolean.class);
    }

    @Override
    public Observable<ResultList<GroupArticleBean>> getGroupArticles(Map map) {
        // Both list calls parse the reply as a ResultList of GroupArticleBean; Lists and ListsMy
        // differ only in path.
        return RequstData.getArticleResponseBody("user/grouparticle/Lists", map, new TypeToken<ResultList<GroupArticleBean>>() {
        });
    }

    @Override
    public Observable<ResultList<GroupArticleBean>> getMyGroupArticles(Map map) {
        return RequstData.getArticleResponseBody("user/grouparticle/ListsMy", map, new TypeToken<ResultList<GroupArticleBean>>() {
        });
    }


    @Override
    public Observable<Boolean> doDisturb(String id) {
        // Group disturb and shield flags are set on group/groupSet, one flag per call, "1" in
        // doDisturb and doShiled and "0" in their Un counterparts, like the fans/shield calls for
        // single chats.
        return RequstData.getImResponseBody("group/groupSet", new String[]{"id", "is_not_disturb"}, new String[]{id, "1"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doShiled(String id) {
        return RequstData.getImResponseBody("group/groupSet", new String[]{"id", "is_shield"}, new String[]{id, "1"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doUnDisturb(String id) {
        return RequstData.getImResponseBody("group/groupSet", new String[]{"id", "is_not_disturb"}, new String[]{id, "0"}, boolean.class);
    }

    @Override
    public Observable<Boolean> doUnShiled(String id) {
        return RequstData.getImResponseBody("group/groupSet", new String[]{"id", "is_shield"}, new String[]{id, "0"}, boolean.class);
    }

    @Override
    public Observable<UnNumBean> getUnNum() {
        // No fields are sent; the reply is parsed as UnNumBean.
        return RequstData.getImResponseBody("group/associative", UnNumBean.class);
    }

    @Override
    public Observable<GroupMember> getGroupIMemberbyId(String id, String idStr) {
        // Fetches member/memberLists filtered by id_str and reduces the list to one member.
        return RequstData.getImResponseBody("member/memberLists", new String[]{"id", "id_str"}, new String[]{id, idStr}, new TypeToken<List<GroupMember>>() {
        }).flatMap(new Function<List<GroupMember>, ObservableSource<GroupMember>>() {
            @Override
            public ObservableSource<GroupMember> apply(List<GroupMember> groupMembers) throws Exception {
                // A null or empty list yields a new blank GroupMember instead of an error, so a
                // successful reply emits exactly one member; e.g. a reply of three members emits
                // only the first, a reply of zero members emits the blank one.
                if (groupMembers != null && groupMembers.size() > 0)
                    return Observable.just(groupMembers.get(0));
                else
                    return Observable.just(new GroupMember());
            }
        });
    }

    @Override
    public Observable<BaseImGroup> getAllGroupOnLine(int page) {
        // page is converted to text; the reply is one BaseImGroup object for that page rather than
        // a list.
        return RequstData.getImResponseBody("group/groupListsFav", new String[]{"page"}, new String[]{String.valueOf(page)}, new TypeToken<BaseImGroup>() {
        });
    }


    @Override
    public Observable<Boolean> memberSpeakSet(String groupId, String idStr, String opt) {
        // Three-field form without mute_time; the overload below adds mute_time between id_str and
        // opt, and both send opt as given.
        return RequstData.getImResponseBody("member/memberSpeakSet", new String[]{"group_id", "id_str", "opt"}, new String[]{groupId, idStr, opt}, boolean.class);
    }

    @Override
    public Observable<Boolean> memberSpeakSet(String groupId, String idStr, String muteTime, String opt) {
        return RequstData.getImResponseBody("member/memberSpeakSet", new String[]{"group_id", "id_str", "mute_time", "opt"}, new String[]{groupId, idStr, muteTime, opt}, boolean.class);
    }

    @Override
    public Observable<List<GroupMember>> memberNotSpeakLists(String groupId) {
        return RequstData.getImResponseBody("member/memberNotSpeakLists", new String[]{"group_id"}, new String[]{groupId}, new TypeToken<List<GroupMember>>() {
        });
    }

    @Override
    public Observable<Boolean> memberroleset(String groupId, String id, String setType) {
        // set_type is passed through as given, so which role change is requested depends on the
        // caller's value.
        return RequstData.getImResponseBody("member/memberroleset", new String[]{"group_id", "id", "set_type"}, new String[]{groupId, id, setType}, boolean.class);
    }

    @Override
    public Observable<List<Friends>> getGroupManager(String groupId) {
        // Managers come back as Friends objects rather than GroupMember, unlike the
        // member/memberLists calls.
        return RequstData.getImResponseBody("member/managerList", new String[]{"group_id"}, new String[]{groupId}, new TypeToken<List<Friends>>() {
        });
    }

}
