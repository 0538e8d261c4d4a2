/*
 * Declares the chat module's data-access contract: three chat type codes and nested interfaces for
 * sending messages, friend and follow relations, friend requests, search history, settings, saved
 * collections, phone contacts, shared helpers, pictures, red packets and transfers, group member
 * search, and group management. It holds no state and no code, so all behaviour comes from
 * implementers. Query and update methods return void and hand their result to a callback: usually
 * an RxJava DisposableObserver, sometimes a ResultCallback, and once a Consumer. Most ChatDao send
 * methods take one of the chat type codes first and take no callback, so their outcome is not
 * visible through the signature.
 */
package messager.app.im.model;

import common.app.base.model.http.bean.Result;
import common.app.base.share.bean.ShareData;
import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.BaseImGroup;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImCollectList;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.im.model.entity.ImPic;
import common.app.im.model.entity.ImSetting;
import common.app.im.model.entity.LocalContact;
import common.app.im.model.entity.SearchEntity;
import common.app.im.pojo.GoodsSend;
import common.app.im.pojo.Share2Con;
import common.app.pojo.ResultList;

import app.core2.support.callback.ResultCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.model.protocol.im_contact.PRContactList;
import messager.app.im.model.protocol.im_contact.PSContactList;
import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.pojo.GroupInvitateInfo;
import messager.app.im.pojo.UnNumBean;
import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;
import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.pojo.redpacket.TransferInfo;

import org.tigase.messenger.chat.XsyMessage;

/**
 * Interface fields are implicitly public static final and nested interfaces are implicitly public
 * static, so callers use ImDataContract.GROUPCHAT or ImDataContract.ChatDao with no instance.
 */
public interface ImDataContract {

    /**
     * 聊天类型
     */
    int CHAT = 0;
    /**
     * With CHAT these codes run 0, 1 and 2; any other int still compiles where a chat type is
     * expected, because parameters are plain ints.
     */
    int GROUPCHAT = 1;
    int CHATROOM = 2;
    /**
     * Source retention drops this marker from the class files, so it can't be read by reflection
     * at runtime; it only labels which int parameters take the codes above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ChatType{}

    /**
     * Outgoing message operations; each method builds one kind of message from loose fields,
     * except sendMessage, which takes a ready XsyMessage.
     */
    interface ChatDao {

        /**
         * 发送文本消息
         * @param chatType {@link ChatType}
         * @param text 文本
         * @param toId 接收id
         */
        void sendText(@ChatType int chatType, String text, String toId);

        /**
         * Unlike sendText, the chat type here is not marked with ChatType, and the two mention
         * flags are independent booleans, so a caller may set both.
         */
        void sendSpeakText(int chatType, String toId, String msgId, String msg, String account, boolean iMentionAll, boolean iMentionMe);

        /**
         * 发送中秋送月饼的文本
         * @param myMsg 留言
         * @param jsonString 收件人数据
         */
        void sendBuyMsg(@ChatType int chatType, String myMsg, String jsonString, String toId);

        /**
         * 发送图片
         * @param chatType
         * @param localePath
         * @param toId
         */
        void sendImage(@ChatType int chatType, String localePath, String toId, boolean isFire);

        /**
         * Same arguments as sendImage plus an int fireTime next to the isFire flag.
         */
        void sendYhjfImage(@ChatType int chatType, String localePath, String toId, boolean isFire, int fireTime);

        /**
         * Several images to several recipients: the paths come packed in one String, while the
         * recipients come as a List of ids.
         */
        void sendYhjfImages(@ChatType int chatType, String jsonLocalePaths, List<String> toIds, boolean isFire, int fireTime);

        /**
         * Multi-recipient form of sendImage, without the fireTime argument that sendYhjfImages
         * adds.
         */
        void sendImages(@ChatType int chatType, String jsonLocalePaths, List<String> toIds, boolean isFire);

        /**
         * 发送视频
         * @param chatType
         * @param localePath
         * @param localePathThumbnial
         * @param toId
         */
        void sendVideo(@ChatType int chatType,String localePath,String localePathThumbnial,String toId,int duration);

        /**
         * 发送语音
         * @param chatType
         * @param localePath
         * @param toId
         */
        void sendVoice(@ChatType int chatType,String localePath,String toId,int time);

        /**
         * Extends sendVoice's arguments with an answerId string and an int fireTime.
         */
        void sendYhjfVoice(@ChatType int chatType,String localePath,String toId,int time,String answerId,int fireTime);

        /**
         * Carries an answerId and fireTime but no text body parameter.
         */
        void sendYhjfText(@ChatType int chatType,String answerId,String toId,int fireTime);

        /**
         * 发送位置
         * @param chatType
         * @param address
         * @param lat
         * @param lon
         * @param toId
         */
        void sendLocation(@ChatType int chatType,String address,float lat,float lon,String toId);

        /**
         * 发送分享
         * @param chatType {@link ChatType}
         * @param uId 个人用户Id
         * @param thirdShareData 分享内容
         */
        void sendShare(@ChatType int chatType, String uId, Share2Con thirdShareData);

        /**
         * 发送文件
         * @param chatType
         * @param localePath
         * @param toId
         */
        void sendFile(@ChatType int chatType,String localePath,String toId);

        /**
         * Amounts on the chat side are passed as String, unlike the float mSum taken by the
         * IRedPacket send methods.
         */
        void sendReadPacket(@ChatType int chatType, String redpacketType, String money,String toId);

        /**
         * Refers to an existing packet by redpacketId rather than by type.
         */
        void sendReadPacketReceive(@ChatType int chatType, String redpacketId,String money,String toId);

        /**
         * Takes both toChatId and toId, so the chat receiving the transfer and the message
         * recipient are supplied separately.
         */
        void sendTransfer(@ChatType int chatType, String toChatId, String remark, String money, String toId);

        /**
         * Reject and collect share one parameter list and both identify the transfer by sendId.
         */
        void sendTransferReject(@ChatType int chatType, String sendId,String remark,String money,String toId);

        void sendTransferCollect(@ChatType int chatType, String sendId,String remark,String money,String toId);

        /**
         * The group form carries both redpacketType and redpacketId, where sendReadPacketReceive
         * carries only the id.
         */
        void sendGroupReadPacketReceive(@ChatType int chatType, String redpacketType, String redpacketId, String money, String toId);


        /**
         * The system message kind is a free String, not a chat type code.
         */
        void sendSystemMsg(@ChatType int chatType, String type, String otherId, String toId);

        /**
         * This and the following group event senders take a session id and a message text instead
         * of a recipient id.
         */
        void sendGroupNameChange(@ChatType int chatType, String seesionId, String msg);

        void sendCreateGroup(@ChatType int chatType, String sessionId, String msg);

        void sendDelMember(@ChatType int chatType, String sessionId, String msg);

        void sendInvateMember(@ChatType int chatType, String sessionId, String msg);

        /**
         * Carries the entering user's avatar URL and nickname in place of a message text.
         */
        void sendEnterRoom(@ChatType int chatType, String sessionId, String avatarUrl, String nickName);

        void sendFocus(@ChatType int chatType, String sessionId, String msg);

        void sendLocalNotice(@ChatType int chatType, String sessionId, String msg);

        /**
         * The only one of these group notices without a chat type argument; it adds a head image
         * URL and a user id.
         */
        void sendInvitateGroupConfim(String sessionId, String msg, String headUrl, String uId);

        /**
         * Candy count and total users arrive as Strings, so any number parsing is left to the
         * implementer.
         */
        void sendLiveCandySend(@ChatType int chatType, String sessionId, String candyCount, String totalUsers, String msg);

        void sendLiveCandyBack(@ChatType int chatType, String sessionId, String candyCount, String msg);

        void sendLiveRewardSend(@ChatType int chatType, String sessionId, String msg, String name);

        void sendLiveProductZhiDing(@ChatType int chatType, String sessionId, String msg, String name, String url);

        /**
         * Gift kind is an int code, and unlike the other live senders this one also takes a toId.
         */
        void sendLiveGift(@ChatType int chatType, String sessionId, String msg, int giftType, String gifUrl, String name, String toId);

        void sendLikeMsg(@ChatType int chatType, String sessionId, String msg, String msgType);

        void sendSelectGroupMemberText(@ChatType int chatType, String sessionId, String msg, String content);

        /**
         * Picks single or group through a boolean instead of a chat type code, and is one of the
         * few senders that reports back, delivering the sent XsyMessage to the observer.
         */
        void sendProduct(String otherGId, GoodsSend goodsSend, boolean isGroup, DisposableObserver<XsyMessage> dataCallback);

        /**
         * Two overloads share the first three arguments; this one ends with an ext String and the
         * next with an isgroup flag, so the last argument's type selects the version.
         */
        void sendVoiceMsg(String msg, String sessionId, boolean sendImg, String ext);

        void sendVoiceMsg(String msg, String sessionId, boolean sendImg, boolean isgroup);

        /**
         * Reports through a single Consumer, which only has an accept method, so the signature
         * offers no separate error or completion path.
         */
        void sendRevokeMessage(int chatType,String fId,String toId,String remark, Consumer<XsyMessage> callback);

        /**
         * 发送消息
         * @param xsyMessage
         */
        void sendMessage(XsyMessage xsyMessage);
    }

    /**
     * Friend, follow and fan queries and relation changes; every method delivers its result to a
     * DisposableObserver, which the caller can dispose to stop receiving it.
     */
    interface ImChatFriends {

        /**
         * 获取好友列表
         * @param groupIds
         * @param dataCallback
         */
        void getFriends(String groupIds, DisposableObserver<List<Friends>> dataCallback);

        /**
         * Delivers one Friends for a userId, like getUserInfo but under a separate name and
         * parameter.
         */
        void getOnlineUserInfo(String userId, DisposableObserver<Friends> callback);

        /**
         * 获取单个好友信息
         * @param chatUserId
         * @param dataCallback
         */
        void getUserInfo(String chatUserId, DisposableObserver<Friends> dataCallback);

        /**
         * 获取所有关注者
         * @param dataCallback
         */
        void getChatFriends(DisposableObserver<List<Friends>> dataCallback);

        /**
         * 获取所有关注列表
         * @param dataCallback
         */
        void getChatFllowers(DisposableObserver<List<Friends>> dataCallback);

        /**
         * 获取粉丝列表
         * @param dataCallback
         */
        void getChatFans(DisposableObserver<List<Friends>> dataCallback);

        /**
         * 搜索好友
         * @param keyword
         * @param dataCallback
         */
        void search(String keyword, DisposableObserver<List<Friends>> dataCallback);

        /**
         * Same keyword-to-list shape as search, kept as a separate operation.
         */
        void searchLocalFriends(String keyword, DisposableObserver<List<Friends>> dataCallback);

        /**
         * 搜索好友
         * @param keyword
         * @param dataCallback
         */
        void searchFriends(String keyword, DisposableObserver<List<Friends>> dataCallback);

        /**
         * 搜索关注
         * @param keyword
         * @param dataCallback
         */
        void searchFocus(String keyword, DisposableObserver<List<Friends>> dataCallback);

        /**
         * 搜索粉丝
         * @param keyword
         * @param dataCallback
         */
        void searchFans(String keyword, DisposableObserver<List<Friends>> dataCallback);

        /**
         * 同意添加好友
         */
        void agreeAddFriends(String chatId, DisposableObserver<Boolean> dataCallback);

        /**
         * Counterpart of agreeAddFriends with the same chatId and Boolean callback.
         */
        void disAgreeAddFriends(String chatId,DisposableObserver<Boolean> dataCallback);



        /**
         * 取消关注(更新关系)
         * @param fId
         * @param dataCallback
         */
        void unFocusSomeOne(Friends fId, int relation, DisposableObserver<Boolean> dataCallback);

        /**
         * String overload of unFocusSomeOne: takes only an id, without a Friends object or
         * relation code.
         */
        void unFocusSomeOne(String fId, DisposableObserver<Boolean> dataCallback);

        /**
         * 关注(更新关系)
         * @param fId
         * @param toId
         * @param dataCallback
         */
        void focusSomeOne(Friends fId, int toId, DisposableObserver<Boolean> dataCallback);

        /**
         * String overload that takes only the target id, without the Friends object and int of the
         * version above.
         */
        void focusSomeOne(String toId, DisposableObserver<Boolean> dataCallback);

        /**
         * 置顶聊天
         * @param dataCallback
         */
        void doSingleShiled(Friends friends,DisposableObserver<Boolean> dataCallback);

        /**
         * 取消置顶的聊天
         * @param localCache
         */
        void doSingleUnShiled(Friends localCache,DisposableObserver<Boolean> dataCallback);

        /**
         * 消息免打扰
         * @param dataCallback
         */
        void doSingleDisturb(Friends friends,DisposableObserver<Boolean> dataCallback);

        /**
         * 取消免打扰
         * @param dataCallback
         */
        void doSingleUnDisturb(Friends friends,DisposableObserver<Boolean> dataCallback);

        /**
         * 备注昵称
         * @param friends
         * @param remark
         * @param dataCallback
         */
        void reMarkUserName(Friends friends,String remark,DisposableObserver<Boolean> dataCallback);

        /**
         * Follows a phone contact given as a LocalContact rather than a Friends record.
         */
        void localFocus(LocalContact lcfriend,DisposableObserver<Boolean> dataCallback);

        /**
         * Sends a PSContactList and delivers a PRContactList in return.
         */
        void synLocalContact(PSContactList psContactList, DisposableObserver<PRContactList> dataCallback);

    }

    /**
     * Pending friend requests: one method reads them and one writes a list back.
     */
    interface ImAddNewFriends {

        void getNewRequestFriends(DisposableObserver<List<AddNewFriends>> dataCallback);

        /**
         * Takes the same element type that getNewRequestFriends delivers, so a fetched list can be
         * passed back after changes.
         */
        void updateNewFriendList(List<AddNewFriends> result, DisposableObserver<Boolean> dataCallback);

    }

    /**
     * Search history store: saveSearchEntity writes entries and searchEntity reads them by
     * keyword.
     */
    interface ISearchEntity {

        void saveSearchEntity(List<SearchEntity> result, DisposableObserver<Boolean> dataCallback);

        void searchEntity(String keyword, DisposableObserver<List<SearchEntity>> dataCallback);

    }

    /**
     * Each setter takes a whole ImSetting rather than a single flag and reports a Boolean;
     * getImSeeting reads the settings back.
     */
    interface ISetting {

        /**
         * 设置新消息提醒
         * @param dataCallback
         */
        void setRNotice(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        /**
         * 设置接受消息语音
         * @param dataCallback
         */
        void setReceiver2Voice(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        /**
         * 设置接收新消息震动
         * @param dataCallback
         */
        void setVibrateAvailable(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        /**
         * 语音消息扬声器模式
         * @param dataCallback
         */
        void setVoiceAvailable(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        /**
         * 通知开启提醒
         *
         * @param dataCallback
         */
        void setSNotice(ImSetting setting, DisposableObserver<Boolean> dataCallback);

        /**
         * 回车键发送消息
         * @param dataCallback
         */
        void setEnter4SendMsg(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        /**
         * 消息免打扰
         * @param dataCallback
         */
        void setDisturbPattern(ImSetting setting,DisposableObserver<Boolean> dataCallback);

        //获取黑名单的列表
        void getBlackUser(DisposableObserver<List<BlackUser>> back);

        /**
         * Keyword filter over the same BlackUser type that getBlackUser returns.
         */
        void searchBlackUser(String key, DisposableObserver<List<BlackUser>> back);

        void getImSeeting(DisposableObserver<ImSetting> dataCallback);
    }

    /**
     * Saved collections: a collection groups XsyMessage items under a collect id, and
     * ImCollectList entries describe the collections.
     */
    interface ImCollects {

        /**
         * Stores a list of messages together with publicId, img and url strings in one call.
         */
        void insertCollects(List<XsyMessage> mesgs, String publicId ,String img,String url,DisposableObserver<Boolean> dataCallback);

        /**
         * Delivers the messages saved under the collect id.
         */
        void getMesseges(String collectId,DisposableObserver<List<XsyMessage>> dataCallback);

        void deleteCollect(ImCollectList collectList,DisposableObserver<Boolean> dataCallback);

        void getMyCollects(DisposableObserver<List<ImCollectList>> dataCallback);

        /**
         * Filters the collections of the given user id by keyword.
         */
        void searchMyCollects(String uId, String keyword,DisposableObserver<List<ImCollectList>> dataCallback);

        void saveMessages(List<XsyMessage> mesgs, DisposableObserver<Boolean> dataCallback);
    }

    /**
     * Phone contact store; the saveContact overloads take either one LocalContact or a list.
     */
    interface LContactD {
        /**
         * 获取本机的全部通讯录的好友信息
         * @param dataCallback
         */
        void getAllContacts(DisposableObserver<List<LocalContact>> dataCallback);

        /**
         * 获取某个本机联系人的信息
         * @param toId
         * @param dataCallback
         */
        void getContact(String toId, DisposableObserver<LocalContact> dataCallback);

        /**
         * 获取那些可以发送消息的联系人
         * @param dataCallback
         */
        void getRegisterContact(DisposableObserver<List<LocalContact>> dataCallback);

        void saveContact(LocalContact localContact, DisposableObserver<Boolean> dataCallback);

        void saveContact(List<LocalContact> localContacts, DisposableObserver<Boolean> dataCallback);
    }

    /**
     * This interface mixes DisposableObserver and ResultCallback in its methods.
     */
    interface ImCommon{
        void getSmsShare(DisposableObserver<ShareData> dataCallback);

        /**
         * The request is a raw String-to-String map, so its keys are set by the caller, not by
         * this signature.
         */
        void addGroupManager(Map<String, String> requestBody, ResultCallback<Boolean> dataCallback);

        void checkGuidValid(ResultCallback<Boolean> callback);
    }

    /**
     * Saved pictures; removal works by image id, while saving takes a whole ImPic.
     */
    interface IPic {

        void savePic(ImPic pic,DisposableObserver<Boolean> back);

        /**
         * Same input as savePic but delivers an ImPic back instead of a Boolean.
         */
        void savePicBackPack(ImPic pic,DisposableObserver<ImPic> back);
        void getPics(String uId,DisposableObserver<List<ImPic>> callback);

        void delPics(String imgid,DisposableObserver<Boolean> back);
    }


    /**
     * Red packet and transfer service calls; most deliver a typed result object, the rest a
     * Boolean.
     */
    interface IRedPacket{

        void getRedPacketInfo(String id,DisposableObserver<RedPacketInfo> dataCallback);

        void getTransferInfo(String id,DisposableObserver<TransferInfo> dataCallback);

        /**
         * Receive and send history share the same id and int typeId arguments but deliver
         * different list types.
         */
        void getReceiveRedPacketList(String id, int typeId, DisposableObserver<RedPactetRList> dataCallback);

        void getSendRedPacketList(String id, int typeId, DisposableObserver<RedPactetSList> dataCallback);

        void drawRedPacket(String id,DisposableObserver<Boolean> dataCallback);

        void drawSingleRedPacket(String id,DisposableObserver<Boolean> dataCallback);

        /**
         * All four arguments are Strings, including the hasReject flag.
         */
        void transferReject(String sendId,String gId,String rPacket,String hasReject,DisposableObserver<Boolean> dataCallback);

        void packet(String objid,String objType,DisposableObserver<Boolean> dataCallback);

        /**
         * Delivers a TencentSignBean for the given type string.
         */
        void getTenVideoSign(String type,DisposableObserver<TencentSignBean> dataCallback);

        /**
         * The amount is a float here; a value such as 0.1 has no exact float form, so the stored
         * amount is the nearest float.
         */
        void sendSingelRedPacket(String eId,float mSum,String toPid,DisposableObserver<RedPaketSBack> dataCallback);

        /**
         * Unlike ChatDao.sendTransfer, this one delivers a RedPaketSBack, and takes money as a
         * String.
         */
        void sendTransfer(String eId,String type, String money,DisposableObserver<RedPaketSBack> dataCallback);

        void sendGroupRedPacket(String eId,float mSum,String toPid,String type,DisposableObserver<RedPaketSBack> dataCallback);

        /**
         * The packet count num is a String while the total mSum is a float.
         */
        void sendGroupRandomRedPacket(String eId, float mSum, String num, String toGid, DisposableObserver<RedPaketSBack> dataCallback);

        void receiveConfirm(String rpacketid,DisposableObserver<Boolean> dataCallback);

    }

    interface IGroupMember{

        /**
         * Searches members of the group gId by the content string.
         */
        void searchGroupmember(String content,String gId,DisposableObserver<List<GroupMember>> dataCallback);

    }

    /**
     * Group lifecycle, membership, settings and articles; most calls deliver through
     * DisposableObserver, with the ResultCallback ones covered by the comment inside.
     */
    interface ImChatGroup{
        /**
         * Group creation parameters arrive as a raw String map, and the created ImGroup is
         * delivered back.
         */
        void createGroup(Map<String, String> requestBody, DisposableObserver<ImGroup> dataCallback);

        /**
         * 查询离线时增量的群消息,包括离线期间群的变化
         * @param dataCallback
         */
        void getGroups(String groupIds, DisposableObserver<List<ImGroup>> dataCallback);

        /**
         * Delivers one UnNumBean and takes no arguments.
         */
        void getUnNum(DisposableObserver<UnNumBean> callback);

        /**
         * 查询已经加入了某个群的所有用户信息
         * @param groupId
         * @param dataCallback
         */
        void getAllGroupMembers(String groupId, DisposableObserver<List<GroupMember>> dataCallback);

        /**
         * 更新群信息
         * @param groupId
         * @param dataCallback
         */
        void updateGroupInfo(String groupId, String content, DisposableObserver<Boolean> dataCallback);

        /**
         * 群成员被踢除后是否保留其聊天记录
         * @param groupId
         * @param auth
         * @param dataCallback
         */
        void setGroupAuthSee(ImGroup groupId, int auth, DisposableObserver<Boolean> dataCallback);

        /**
         * 获取所有有关系的群(加入或者创建的,发送消息时使用)
         * @param dataCallback
         */
        void getJionedGroup(DisposableObserver<List<ImGroup>> dataCallback);

        /**
         * Overload that narrows the joined group lookup to one gId while keeping the list result.
         */
        void getJionedGroup(String gId, DisposableObserver<List<ImGroup>> dataCallback);

        /**
         * 获取单个群的信息
         * @param auth
         * @param dataCallback
         */
        void getSingleGroupInfo(String auth, DisposableObserver<ImGroup> dataCallback);

        /**
         * Same id-to-ImGroup shape as getSingleGroupInfo, kept as a separate operation.
         */
        void getDetialGroupInfo(String groupId, DisposableObserver<ImGroup> dataCallback);

        /**
         * 根据群名称搜索群
         * @param keyword
         * @param dataCallback
         */
        void searchImGroup(String keyword, DisposableObserver<List<ImGroup>> dataCallback);

        /**
         * 群好友请求列表
         * @param status
         * @param dataCallback
         */
        void getAllGroup(int status, DisposableObserver<BaseImGroup> dataCallback);

        /**
         * Shares the int status code with getAllGroup and delivers the affected ImGroup.
         */
        void groupAudit(String id, int status, DisposableObserver<ImGroup> dataCallback);

        /**
         * 修改群头像
         * @param imGroup
         * @param dataCallback
         */
        void changeGroupIco(ImGroup imGroup, DisposableObserver<Boolean> dataCallback);

        /**
         * 群会话置顶
         * @param dataCallback
         */
        @Deprecated
        void doShiled(String groupId,DisposableObserver<Boolean> dataCallback);

        /**
         * 群会话取消置顶
         * @param dataCallback
         */
        @Deprecated
        void doUnShiled(String groupId,DisposableObserver<Boolean> dataCallback);

        /**
         * 群离线接收
         * @param dataCallback
         */
        void doDisturb(ImGroup imGroup,DisposableObserver<Boolean> dataCallback);

        /**
         * 群免打扰取消
         * @param dataCallback
         */
        void doUnDisturb(ImGroup imGroup,DisposableObserver<Boolean> dataCallback);

        /**
         * 设置群背景
         * @param img
         * @param dataCallback
         */
        void setGroupBg(ImGroup imGroup, String img, DisposableObserver<Boolean> dataCallback);



        /**
         * Delivers a single String for the keyword.
         */
        void getGroupAvatar(String keyword, DisposableObserver<String> dataCallback);

        void getGroupFriend(String keyword, String gId, DisposableObserver<GroupMember> dataCallback);

        /**
         * Delivers an ImGroupUnDao, a different type from the ImGroup used by the other group
         * queries.
         */
        void groupInfo(String id, DisposableObserver<ImGroupUnDao> dataCallback);

        /**
         * Has no callback, so completion and errors are not reported through this signature.
         */
        void refershGroupUser(String uids, String chatId);

        /**
         * Group member methods report through ResultCallback here and in the invitation methods
         * below, while the rest use DisposableObserver.
         */
        void saveGroupMember(GroupMember groupMember, String toGId, ResultCallback<Boolean> dataCallback);

        /**
         * Nickname change, leaving, destroying and owner change all key the group by chatId and
         * report a Boolean.
         */
        void updateNickName4Group(String chatId, String newNickName, DisposableObserver<Boolean> dataCallback);

        void leaveGroup(String chatId, DisposableObserver<Boolean> dataCallback);

        void destoryGroup(String chatId, DisposableObserver<Boolean> dataCallback);

        void updateMaster4Group(String chatId, String uId, DisposableObserver<Boolean> dataCallback);

        /**
         * Role is a String, and the argument order is uid, role, groupId.
         */
        void memberroleset(String uid, String role, String groupId, DisposableObserver<Boolean> dataCallback);

        /**
         * Delivers the updated GroupMember for the given num.
         */
        void updateMemberGroup(String num, String groupId, DisposableObserver<GroupMember> dataCallback);

        /**
         * The only group query whose list arrives wrapped in Result.
         */
        void searchGroupOnLine(String chatId, DisposableObserver<Result<List<ImGroup>>> dataCallback);

        void updateOnlineGroupInfo(String chatId, DisposableObserver<ImGroup> dataCallback);

        void groupQrInfo(String chatId, DisposableObserver<ImGroup> dataCallback);

        /**
         * Member ids arrive as a single uIds String, and the updated ImGroup is delivered back.
         */
        void delGroupMembers(String chatId, String uIds, DisposableObserver<ImGroup> dataCallback);

        /**
         * Takes the raw request map plus a separate size int alongside it.
         */
        void addGroupMembers(Map<String, String> requestBody, int size, DisposableObserver<ImGroup> dataCallback);

        void groupInvitateOwner(String chatId, ResultCallback<Boolean> dataCallback);

        void groupMemberInvitate(String chatId,ResultCallback<Boolean> dataCallback);

        void groupfreeInvitate(String chatId,ResultCallback<Boolean> dataCallback);

        /**
         * Invitation details come back as a GroupInvitateInfo through an observer, unlike the
         * three ResultCallback invitation calls above.
         */
        void invitateInfo(String chatId,DisposableObserver<GroupInvitateInfo> callback);

        /**
         * Takes the ImGroup object and the new name, where updateGroupInfo takes a group id and
         * content.
         */
        void updateGroupName(ImGroup imGroup, String nName, DisposableObserver<Boolean> dataCallback);

        /**
         * Delivers the group ids of the given user as Strings through a ResultCallback.
         */
        void getGroupIds(String uid,ResultCallback<List<String>> callback);
        //获取群管理员
        void getGroupManager(String chatId, DisposableObserver<List<Friends>> dataCallback);

        /**
         * The def argument is a String, as are the uid and gId.
         */
        void memberSpeakSet(String uid, String gId, String def, DisposableObserver<Boolean> callback);

        /**
         * Article calls take a raw, untyped Map; the two list calls deliver a ResultList of
         * GroupArticleBean.
         */
        void getGroupArticles(Map requestBody, DisposableObserver<ResultList<GroupArticleBean>> callback);

        void getMyGroupArticles(Map requestBody, DisposableObserver<ResultList<GroupArticleBean>> callback);

        /**
         * Top and delete share the raw Map input and the Boolean result.
         */
        void doTopGroupArticle(Map requestBody, DisposableObserver<Boolean> callback);

        void delGroupArticle(Map requestBody, DisposableObserver<Boolean> callback);
    }
}
