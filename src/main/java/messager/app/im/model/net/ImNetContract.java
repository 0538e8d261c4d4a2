/*
 * Declares the network-side calls of the messaging feature, grouped into nested interfaces for
 * contacts, groups, settings, shared calls, red packets and transfers, and message sending. Query
 * and update calls return RxJava Observables, so a caller gets its value or error by subscribing.
 * Most sending methods in ImChatDao return nothing. A few return an XsyMessage or an Observable,
 * and sendMessage reports through a SendResultCallBack.
 */
package messager.app.im.model.net;

import common.app.base.share.bean.ShareData;
import common.app.im.model.entity.BaseImGroup;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.im.model.entity.ImSetting;
import common.app.im.pojo.GoodsSend;
import common.app.im.pojo.Share2Con;
import common.app.pojo.ResultList;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.model.net.im_chat.SendResultCallBack;
import messager.app.im.model.protocol.im_contact.PRContactList;
import messager.app.im.model.protocol.im_contact.PSContactList;
import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.pojo.GroupInvitateInfo;
import messager.app.im.pojo.UnNumBean;
import messager.app.im.pojo.redpacket.PacketLost;
import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;
import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.pojo.redpacket.TransferInfo;

import org.tigase.messenger.chat.XsyMessage;

public interface ImNetContract {

    /**
     * Per-contact calls keyed by the other user's id or account. Each on/off switch is a pair of
     * methods, one per state, and every call returns an Observable.
     */
    interface ImChatFriends {
        /**
         * 单独设置消息免打扰
         *
         * @param toUser 对方id
         */
        Observable<Boolean> doSingleDisturb(String toUser);

        /**
         * 接触单个免打扰
         *
         * @param toUser 对方id
         */
        Observable<Boolean> doSingleUnDisturb(String toUser);

        /**
         * 单个消息屏蔽
         *
         * @param toUser 对方id
         */
        Observable<Boolean> doSingleShiled(String toUser);

        /**
         * 解除单个屏蔽
         *
         * @param toUser 对方id
         */
        Observable<Boolean> doSingleUnShiled(String toUser);

        Observable<Boolean> reMarkUserName(final String toUser, final String newName);

        /**
         * focusSomeOne and unFocusSomeOne form a pair over the same account argument, while
         * dealFriendsFocus takes the action as a free-form String type instead.
         */
        Observable<Boolean> focusSomeOne(String account);

        Observable<Boolean> unFocusSomeOne(String account);

        Observable<Boolean> dealFriendsFocus(String account, String type);

        /**
         * Sends the whole PSContactList in one call, and the reply arrives as a PRContactList.
         */
        Observable<PRContactList> synLocalContact(PSContactList contactData);


        /***
         * <p>查询聊天的粉丝列表</p>
         */
        Observable<List<Friends>> getChatFans();


        /***
         * <p>查询聊天的关注列表</p>
         */
        Observable<List<Friends>> getChatFllowers();


        /***
         * <p>查询聊天的密友列表</p>
         */
        Observable<List<Friends>> getChatFriends();


        /**
         * <p>获取所有联系人</p>
         */
        Observable<List<Friends>> getAllFriends();


        /***
         * <p>搜索关键字</p>
         */
        Observable<List<Friends>> search(String keyWord);

        /**
         * Looks up by userName and yields a single Friends, the same entity type that the list
         * queries above return.
         */
        Observable<Friends> getUserInfo(String userName);


        /***
         * <p>
         * 获取另一方状态
         * </p>
         */
        Observable<String> getTheOtherStatus(String toUser);
    }

    /**
     * Group calls, nearly all keyed by a group id passed as a String. Several take a raw Map of
     * parameters whose keys are not fixed by these signatures.
     */
    public interface ImChatGroup {
        /**
         * getSingleGroupInfo, getDetialGroupInfo and groupQrInfo all yield an ImGroup, while
         * groupInfo yields an ImGroupUnDao, so pick by the type the caller needs.
         */
        Observable<ImGroup> getSingleGroupInfo(String groupId);

        Observable<Boolean> doDisturb(String group);

        Observable<Boolean> doUnDisturb(String group);

        Observable<Boolean> doShiled(String groupId);

        Observable<Boolean> doUnShiled(String groupId);

        /**
         * Yields only group ids for an account, not the ImGroup objects that the getJionedGroup
         * calls return.
         */
        Observable<List<String>> getGroupIds(String account);

        /**
         * Overloaded: this form takes no account, and the next form takes one explicitly.
         */
        Observable<List<ImGroup>> getJionedGroup();

        Observable<ImGroup> getDetialGroupInfo(String groupId);

        Observable<List<ImGroup>> getJionedGroup(String account);

        Observable<String> getGroupAvatar(String groupId);

        Observable<List<GroupMember>> getAllGroupMembers(String groupId);

        /**
         * Here the member id comes first and the group id second, as in updateMaster4Group, but
         * updateMemberGroup and memberroleset take the group first, so check argument order.
         */
        Observable<GroupMember> getGroupIMemberbyId(String MemberId, String groupId);

        Observable<Boolean> updateMaster4Group(String masterId, String groupId);

        Observable<GroupMember> updateMemberGroup(String group, String member);

        Observable<Boolean> updateNickName4Group(String name, String group);


        Observable<Boolean> memberroleset(String group, String member, String role);

        /**
         * Takes a raw Map, unlike groupInvitateType, which types its map as String to String.
         */
        Observable<Boolean> updateGroupSet(Map params);

        Observable<Boolean> updateIco(String group, String url);

        /**
         * 获取已经禁言成员列表
         */
        Observable<List<GroupMember>> memberNotSpeakLists(String group);

        Observable<Boolean> groupfreeInvitate(String group);

        Observable<Boolean> groupMemberInvitate(String group);

        Observable<Boolean> groupInvitateOwner(String group);

        Observable<Boolean> groupInvitateType(Map<String, String> params);

        Observable<Boolean> updateGroupName(String group_id, String group_name);

        Observable<Boolean> updateGroupInfo(String group_id, String explain);

        Observable<Boolean> destoryGroup(String groupId);

        Observable<ImGroup> createGroup(Map<String, String> params);

        Observable<ImGroup> addGroupMembers(Map<String, String> params);

        /**
         * Member ids travel as one String rather than a list; this call yields an ImGroup, as do
         * addGroupMembers, leaveGroup and groupAudit.
         */
        Observable<ImGroup> delGroupMembers(String group_id, String ids);

        Observable<ImGroup> leaveGroup(String group_id, String user_id);

        /**
         * The audit status is an int, and its accepted values are not fixed by this signature.
         */
        Observable<ImGroup> groupAudit(String group_id, int status);

        /**
         * Overloaded: the four-argument form adds a time String, and ban is a String in both
         * forms.
         */
        Observable<Boolean> memberSpeakSet(String groupId, String ids, String ban);

        Observable<Boolean> memberSpeakSet(String groupId, String ids, String ban, String time);

        Observable<ImGroupUnDao> groupInfo(String groupId);

        Observable<ImGroup> groupQrInfo(String qrcode);

        Observable<GroupInvitateInfo> invitateInfo(String invitatCode);

        Observable<List<Friends>> getGroupManager(String groupId);

        Observable<UnNumBean> getUnNum();

        /**
         * Paged by an int page number, and returns a BaseImGroup rather than a list.
         */
        Observable<BaseImGroup> getAllGroupOnLine(int page);

        /***
         * <p>获取群公告</p>
         */
        Observable<ResultList<GroupArticleBean>> getGroupArticles(Map infoMap);


        /***
         * <p>获取我发布的群公告</p>
         */
        Observable<ResultList<GroupArticleBean>> getMyGroupArticles(Map infoMap);


        /***
         * <p>删除群公告</p>
         */
        Observable<Boolean> delGroupArticle(Map infoMap);


        /***
         * <p>置顶群公告</p>
         */
        Observable<Boolean> doTopGroupArticle(Map infoMap);

    }

    /**
     * Settings switches come as Open/Close pairs with no arguments, each returning a Boolean.
     * Unlike the local settings store, whose methods take a dataOwner, no owner is passed here.
     */
    interface ISetting {
        Observable<List<BlackUser>> getBlackUser();


        Observable<Boolean> setEnter4SendMsgOpen();

        Observable<Boolean> setEnter4SendMsgClose();


        Observable<Boolean> setVoiceAvailableOpen();

        Observable<Boolean> setVoiceAvailableClose();


        Observable<Boolean> setVibrateAvailableOpen();

        Observable<Boolean> setVibrateAvailableClose();


        Observable<Boolean> setRNoticeOpen();

        Observable<Boolean> setRNoticeClose();

        Observable<Boolean> setSNoticeOpen();

        Observable<Boolean> setSNoticeClose();


        Observable<Boolean> setReceiver2VoiceOpen();

        Observable<Boolean> setReceiver2VoiceClose();


        /**
         * Yields the ImSetting entity, of which the local store keeps one row per owner.
         */
        Observable<ImSetting> getImSeeting();

        Observable<Boolean> disturbPattern();

        /**
         * Overload taking start and end as long values; the no-argument form above passes no
         * range.
         */
        Observable<Boolean> disturbPattern(long startT, long endT);

    }

    /**
     * Calls shared across features: SMS share data, a Boolean check and adding group managers with
     * a String-to-String map of parameters.
     */
    interface ImCommon {
        Observable<ShareData> getSmsShare();

        Observable<Boolean> checkGuidValid();

        Observable<Boolean> addGroupManager(Map<String, String> params);
    }

    /**
     * Red packet and transfer calls. Sends yield a RedPaketSBack, and follow-up actions such as
     * draw, confirm and reject take the packet or transfer id and yield a Boolean.
     */
    interface IRedPacket {
        /**
         * Money amounts are float, while count is a String; the random variant names its amount
         * singleAmount and the fixed one amount.
         */
        Observable<RedPaketSBack> sendGroupRandomRedPacket(String groupId, float singleAmount, String count, String itsBlessing);

        Observable<RedPaketSBack> sendGroupRedPacket(String groupId, float amount, String count, String itsBlessing);

        Observable<RedPaketSBack> sendSingelRedPacket(String receivedId, float amount, String itsBlessing);

        Observable<Boolean> drawRedPacket(String packetId);

        Observable<Boolean> drawSingleRedPacket(String packetId);

        /**
         * Received lists are queried by a String id plus an int type, and sent lists by a String
         * offset plus an int.
         */
        Observable<RedPactetRList> getReceiveRedPacketList(String queryId, int type);

        Observable<RedPactetSList> getSendRedPacketList(String offset, int i);

        Observable<RedPacketInfo> getRedPacketInfo(String packetId);

        Observable<Boolean> receiveConfirm(String packetId);

        /**
         * Takes its amount as a String named mount, unlike the float amounts of the packet sends.
         */
        Observable<RedPaketSBack> sendTransfer(String receiveId, String mount, String blessing);

        Observable<Boolean> transferReject(String transferId);

        Observable<TransferInfo> getTransferInfo(String transferId);

        Observable<Boolean> letBalance2Wallet();

        /**
         * Signing for a video URL sits in this interface and yields a TencentSignBean.
         */
        Observable<TencentSignBean> getTenVideoSign(final String oUrl);

        Observable<List<PacketLost>> getLostList();

        Observable<Boolean> packet(String code, String psw);
    }

    /**
     * Message sending. Most methods are void, so the caller gets no result or error back from
     * them. sendRevokeMessage and sendYhjfReadMessage return an XsyMessage, sendProduct returns an
     * Observable, and sendMessage reports through its callback.
     */
    public interface ImChatDao {

        XsyMessage sendRevokeMessage(int typeSession, String cId, String msgId, String content);

        void sendReadPacketReceive(int typeSession, String cId, String msgId, String content);

        void sendSystemMsg(int typeSession, String cId, String topic, String text);

        /**
         * Most senders take an int session type first, though its parameter name varies across
         * methods: type, msgType, sessionType, session_type, session.
         */
        void sendText(int type, String uId, String text);

        void sendSpeakText(int type, String uId, String msgDate, String content, String str, boolean isTizi, boolean is_group_tizi);

        /**
         * The only sender that returns an Observable; isUpdate is passed along with the goods.
         */
        Observable<XsyMessage> sendProduct(String toId, GoodsSend goods, boolean isUpdate);

        void sendImage(int msgType, String toId, String sendImg, boolean isSecret);


        void sendVoice(int type, String sId, String rId, int times, String localPath);


        void sendLocation(int type, String sId, float latitude, float longitude, String str);

        void sendEnterRoom(int type, String sId, String msgTopic, String msgText);

        void sendRelationChange(int sessionType, String uId);

        void sendCreateGroup(int sessionType, String sId, String rIds);

        void sendInvateMember(int sessionType, String sId, String rIds);

        void sendDelMember(int sessionType, String sId, String rIds);

        void sendGroupNameChange(int sessionType, String sId, String groupName);


        void refershGroupUser(String sId, String disAccount);

        void sendLikeMsg(int sessionType, String uId, String msgText, String count);

        void sendFile(int type, String to_session, String msgText);


        void sendScreenShotMsg(int sessionType, String contactNumber, String msgTopic, String msgText);


        void sendGroupReadPacketReceive(int sessionType, String cId, String msgTopic, String msgText, String msgDate1);


        void sendReadPacket(int sessionType, String cId, String msgTopic, String msgText);


        void sendBuyMsg(int sessionType, String sId, String rId, String msgText);

        void sendFocus(int sessionType, String sId, String rId);

        /**
         * Takes an already built XsyMessage and reports back through callBack instead of a return
         * value.
         */
        void sendMessage(XsyMessage chatMessage, int session_type, SendResultCallBack callBack);


        void sendLiveGift(int session_type, String anchor, String gift_id, int combo_size, String id, String text, String s);


        void sendStartMettingMsg(int session_type, String anchor, String topic, String meetingPwd, String text);

        void sendEndMettingMsg(int session_type, String anchor, String topic, String meetingPwd, String text);

        /**
         * Overloaded: the fourth argument is either a boolean isStartByMTC or a String duration.
         */
        void sendVoiceMsg(String cId, String path, boolean withOutConfirm, boolean isStartByMTC);

        void sendVoiceMsg(String cId, String path, boolean withOutConfirm, String duration);

        void sendCollectMsg(int session_type, String anchor, String topic, String text);

        void sendInvitateGroupConfim(String inviteCode, String userId, String infoCode, String text);

        void sendVideo(int session_type, String anchor, String path, String cover_path, int duration);

        void sendTransfer(int session_type, String anchor, String topic, String title, String text);

        void sendTransferCollect(int session_type, String anchor, String topic, String title, String text);

        void sendTransferReject(int session_type, String anchor, String topic, String title, String text);

        /**
         * Several images go as a list with one originPic flag, while sendImage sends a single
         * image path.
         */
        void sendImages(int msgType, String anchor, List<String> images, boolean originPic);

        void sendOnlineFile(int session_type, String anchor, String title, String name, String filePath);

        void sendOnlineVideo(int session_type, String anchor, String title, String name, String filePath, String duration);

        void sendZhuanFaMsg(int session_type, String anchor, String title, String text);

        void sendShare(int session_type, String anchor, Share2Con share);

        void sendLiveRewardSend(int session_type, String anchor, String id, String txt);

        void sendSelectGroupMemberText(int session_type, String anchor, String oUrl, String txt);

        void sendLiveProductZhiDing(int session_type, String anchor, String topic, String id, String txt);

        /**
         * The Yhjf senders mirror sendImages, sendImage, sendVoice and sendText, each with a
         * trailing int flag added.
         */
        void sendYhjfImages(int msgType, String anchor, List<String> images, boolean originPic, int flag);

        void sendYhjfImage(int msgType, String anchor, String sendImg, boolean isSecret, int flag);

        void sendYhjfVoice(int type, String sId, String rId, int times, String localPath, int flag);

        void sendYhjfText(int type, String uId, String text, int flag);

        /**
         * Unlike the void Yhjf senders, this returns an XsyMessage.
         */
        XsyMessage sendYhjfReadMessage(int session, String anchor, String id, String txt);

        /**
         * The three live candy senders share one signature: session type, anchor, id and text.
         */
        void sendLiveCandySend(int session_type, String anchor, String id, String text);

        void sendLiveCandyDelaySend(int session_type, String anchor, String id, String text);

        void sendLiveCandyBack(int session_type, String anchor, String id, String text);

        void copyMsg(int session, String pid, String myId, String oId);

        void sendLocalNotice(int msgType, String sId, String content);

    }
}
