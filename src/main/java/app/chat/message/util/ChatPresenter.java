/*
 * Drives a chat screen from repository results and from content provider notifications. Each
 * repository request takes a ResultCallback that is also added to the shared CompositeDisposable,
 * so destroy cancels whatever is still pending. Sender names are resolved in two steps:
 * GroupMemberCallback checks the group member record, then FriendFallbackCallback checks the user
 * profile. Both steps write a NameIco into the view's member map and draw it through
 * showMemberAvatar. Provider URIs that end in the current chat id are matched exactly in the
 * observer, which then finishes the activity or refreshes the view.
 */
package app.chat.message.util;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.im.DrawableIds;
import app.im.StringIds;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.pojo.GoodsSend;
import common.app.lg4e.entity.Account;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppManager;
import app.core2.EventBus;
import lib.common.event.EventMessage;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ImageLoaderUtils;
import app.common.util.ApiConfig;
import app.common.util.Logger;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.redpacket.RedPacketInfo;

import im.client.core.AppInstance;

import org.tigase.messenger.chat.XsyMessage;

/**
 * Presenter for a single or group chat. setChat must run before start, because the observer builds
 * its URIs from chat.getId(). start registers the content observer. destroy unregisters it,
 * disposes the disposables and drops the view.
 */
public class ChatPresenter implements ChatActions {

    /**
     * Must be set before start. The observer reads getId for URI matching and getType, where 1
     * means a group, for reloading details.
     */
    public Chat chat;
    /**
     * Nulled by destroy; several callbacks check it before touching the screen.
     */
    public ChatView view;
    public ImDataRepository repository;
    /**
     * Holds every ResultCallback this presenter issues, including the fallback lookups added by
     * GroupMemberCallback.
     */
    public CompositeDisposable disposables;
    /**
     * The Handler binds to the Looper of the thread that builds the presenter, and onChange runs
     * on that thread.
     */
    public ContentObserver contentObserver = new ContentObserver(new Handler()) {

        // Left empty on purpose; all routing happens in the two-argument overload below.
        @Override
        public void onChange(boolean selfChange) {

        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Notifications that arrive after destroy, or while no activity is attached, are
            // dropped.
            if (view != null && view.getActivity() != null) {
                String cleanMsg = "content://com.youlaishop.app.notify.provider/cleanmsg/id/" + chat.getId();
                switch (uri.toString()) {
                    // Matches the bare deletion URI with no id, so any group dissolution closes
                    // this screen. It arrives through the /imgroup registration, which also covers
                    // descendant paths.
                    case "content://com.youlaishop.app.notify.provider/imgroup/del": // 群解散

                        view.getActivity().finish();
                        break;
                    case "content://com.youlaishop.app.notify.provider/imgroup": // 群咨询更新
                        // 刷新群名称
                        loadUserInfo(chat.getId(), 1 == chat.getType());
                        break;
                    case "content://com.youlaishop.app.notify.provider/friends": // 好友咨询更新
                        loadUserInfo(chat.getId(), 1 == chat.getType());
                        view.refreshMessages();
                        break;
                    // The remaining URIs carry a chat id and are compared in full. For chat id
                    // "g1", ".../msg/id/g1" refreshes messages, while ".../msg/id/g2" matches
                    // nothing and is ignored.
                    default:
                        // This break leaves the switch before the other id-specific strings are
                        // built.
                        if (cleanMsg.equals(uri.toString())) {
                            view.getActivity().finish();
                            break;
                        }
                        String refreshMsg = "content://com.youlaishop.app.notify.provider/msg/id/" + chat.getId();
                        String dismissGroup = "content://com.youlaishop.app.notify.provider/imgroup/del/" + chat.getId();
                        String refreshGourpIco = "content://com.youlaishop.app.notify.provider/msg/ico/id/" + chat.getId();
                        if (dismissGroup.equals(uri.toString())) {
                            view.getActivity().finish();
                        } else if (refreshMsg.equals(uri.toString())) {
                            view.refreshMessages();
                        } else if (refreshGourpIco.equals(uri.toString())) {
                            view.refreshIcons();
                        }
                        break;
                }
            }
        }
    };

    /**
     * The view is given this presenter at once, and the repository is the shared singleton
     * instance.
     */
    public ChatPresenter(ChatView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
        repository = ImDataRepository.getInstance();
    }

    /**
     * Static bridges used by the callback classes to reach the avatar drawing, the repository and
     * the disposables.
     */
    public static void showMemberName(ChatPresenter presenter, TextView name, ImageView headSculpture, String jid, NameIco nameIco) {
        presenter.showMemberAvatar(name, headSculpture, jid, nameIco);
    }

    public static ImDataRepository getRepository(ChatPresenter presenter) {
        return presenter.repository;
    }

    public static CompositeDisposable getDisposables(ChatPresenter presenter) {
        return presenter.disposables;
    }

    @Override
    public void setChat(Chat chat) {
        this.chat = chat;
    }

    /**
     * 获取并设置群成员信息
     *
     * @param title         群成员名称控件
     * @param headSculpture 群成员头像控件
     * @param message       消息实体
     * @param memberMap     群成员集合
     */
    @Override
    public void showMemberInfo(final TextView title, final ImageView headSculpture, final XsyMessage message, final androidx.collection.ArrayMap<String, NameIco> memberMap) {
        // The sender jid keys both the cache and the view-tag check in the callbacks, and the chat
        // jid selects the group to search.
        String jid = message.getSenderJid();
        String chatJid = message.getChatJid();
        GroupMemberCallback resultCallback = new GroupMemberCallback(this, jid, title, memberMap, headSculpture);
        repository.getGroupFriend(chatJid, jid, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void start() {
        registerObservers();
    }

    @Override
    public void destroy() {
        // Must run before view is nulled, because unregistering goes through view.getContext().
        unregisterObservers();
        disposables.dispose();
        view = null;
    }

    @Override
    public void sendLocalNotice(int mMsgId, String toId, String id) {
        repository.sendLocalNotice(mMsgId, toId, id);
    }

    @Override
    public void sendCollectMsg(int mMsgId, String fromId, String toId, String bodyType) {
        repository.sendCollectMsg(mMsgId, fromId, toId, bodyType);
    }

    @Override
    public void sendReadPacketReceive(int msgId, String toId, String id, String extraType) {
        repository.sendReadPacketReceive(msgId, toId, id, extraType);
    }

    @Override
    public void sendGroupReadPacketReceive(int msgId, String toId, String id, String extraType, String userNickName) {
        repository.sendGroupReadPacketReceive(msgId, toId, id, extraType, userNickName);
    }

    @Override
    public void sendInvateMember(int msgId, String toId, String extraType) {
        repository.sendInvateMember(msgId, toId, extraType);
    }

    @Override
    public void sendCreateGroup(int msgId, String toId, String extraType) {
        repository.sendCreateGroup(msgId, toId, extraType);
    }

    @Override
    public void sendInvitateGroupConfim(String userId, String groupId, String userNickName, String extraType) {
        repository.sendInvitateGroupConfim(userId, groupId, userNickName, extraType);
    }

    @Override
    public void sendProduct(String title, GoodsSend goods, final boolean active) {
        // The callback checks view because the result may arrive after destroy; the active flag is
        // passed straight back to the view.
        repository.sendProduct(title, goods, active,new ResultCallback<XsyMessage>() {
            @Override
            public void onResult(XsyMessage xsyMessage) {
                if (view == null) return;
                view.onProductSent(xsyMessage,active);
            }
        });
    }

    @Override
    public void revokeMessage(int mMsgId, String toId, String id, String messageBody) {
        // Only a SUCCESS status changes anything: the stored history message is found by id,
        // marked with MSG_TYPE=REVOKE_ACTION and saved through the chat manager.
        repository.sendRevokeMessage(mMsgId, toId, id, messageBody, message -> {
            if (message.getStatus() == XsyMessage.Status.SUCCESS) {
                String mChat = message.getChatJid();
                String chat;
                // mMsgId selects the key: 1 gives Chat.groupKey(chatJid) and any other value gives
                // Chat.singleKey(chatJid).
                if (mMsgId == 1) {
                    chat = Chat.groupKey(mChat);
                } else {
                    chat = Chat.singleKey(mChat);
                }
                XsyMessage hisMessage = AppInstance.getInstance().getChatManager().getChat(chat).getMessage(id, false);
                hisMessage.putExtra("MSG_TYPE", "REVOKE_ACTION");
                AppInstance.getInstance().getChatManager().updateMessage(hisMessage);
                if (view == null) return;
                // view is checked again inside the UI-thread task, since destroy may run between
                // posting it and running it.
                view.getActivity().runOnUiThread(() -> { if (view != null) view.refreshMessages(); });
            }
        });
    }

    @Override
    public void loadUserInfo(final String id, boolean isGroup) { //查询用户昵称
        // The group branch sends two requests: one for group details and one for the QR-code group
        // info whose membership flag and errors feed showQrError.
        if (isGroup) {
            final ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>() {
                @Override
                public void onResult(ImGroup group) {
                    view.showGroup(group);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            repository.getSingleGroupInfo(id, resultCallback);
            disposables.add(resultCallback);
            final ResultCallback<ImGroup> groupResultCallback = new ResultCallback<ImGroup>() {
                @Override
                public void onResult(ImGroup imGroup) {
                    if (imGroup != null) {
                        // A null group is ignored. An mInGroup of 0 calls showQrError with an
                        // empty message.
                        if (imGroup.mInGroup == 0) {
                            view.showQrError("", id);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (throwable != null) {
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            // Only this exact failure message reaches the view; any other failure
                            // is dropped without notice.
                            if ("群信息错误".equals(throwable.getMessage())) {
                                view.showQrError(throwable.getMessage(), id);
                            }
                        }
                    }
                }
            };
            repository.groupQrInfo(id, groupResultCallback);
            disposables.add(groupResultCallback);
        } else {
            final ResultCallback<Friends> resultCallback = new ResultCallback<Friends>() {
                @Override
                public void onResult(Friends friends) {
                    view.showFriend(friends);
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };
            repository.getUserInfo(id, resultCallback);
            disposables.add(resultCallback);
        }

    }

    @Override
    public void checkMuteStatus(final String groupId) {
        // An empty or null group id sends no request and leaves the stored mute flag unchanged.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        ResultCallback<List<GroupMember>> resultCallback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onResult(List<GroupMember> resBean) {
                Account account = AppManager.getInstance().getAccount();
                // With no account, myAccount is empty, the loop is skipped and the user counts as
                // not muted.
                String myAccount = account !=null ? account.innerAccount : "";

                boolean isMyNoSpeak = false;
                if (resBean != null && resBean.size() > 0 && !TextUtils.isEmpty(myAccount)) {
                    for (GroupMember member : resBean) {
                        // The list holds the group's muted members, so a member whose account
                        // equals the user's innerAccount marks the user as muted.
                        if (member.account.equals(myAccount)) {
                            isMyNoSpeak = true;
                            break;
                        }
                    }
                }
                //记录当前群的禁言状态
                if (isMyNoSpeak) {
                    ApiConfig.setJinYan(groupId, true);
                    // The mute flag is saved even after destroy; only the event is skipped once
                    // the view is gone.
                    if (view==null)return;
                    EventBus.getDefault().post(new EventMessage(24));
                } else if (ApiConfig.isJinYan(groupId)) {
                    ApiConfig.setJinYan(groupId, false);
                    if (view==null)return;
                    EventBus.getDefault().post(new EventMessage(24));
                }
            }
        };
        repository.memberNotSpeakLists(groupId, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void loadRedPacket(final XsyMessage message, final String id) {
        // Needs a live view at call time, because the loading text comes from its activity and the
        // view is passed to the callback.
        String loading = view.getActivity().getString(StringIds.red_packet_loading);
        ResultCallback<RedPacketInfo> resultCallback = new ResultCallback<RedPacketInfo>(view,loading) {
            @Override
            public void onResult(RedPacketInfo redPacketInfo) {
                view.showRedPacket(message, id, redPacketInfo);
            }
        };
        repository.getRedPacketInfo(id, resultCallback);
        disposables.add(resultCallback);
    }
    @Override
    public void showUserName(final String memberAcc, final TextView tvName, final androidx.collection.ArrayMap<String, NameIco> memberMap) {
        ResultCallback<Friends> resultCallback = new ResultCallback<Friends>() {
            @Override
            public void onResult(Friends friends) {
                // The tag check skips the result if the TextView has been rebound to another
                // member, and a null profile is ignored.
                if (memberAcc.equals(tvName.getTag()) && friends != null) {
                    NameIco nameIco = new NameIco();
                    nameIco.ico = friends.avatar;
                    nameIco.tag = false;
                    nameIco.name = friends.nickName;
                    if (!TextUtils.isEmpty(friends.remarkName)) {
                        nameIco.name = friends.remarkName;
                    }
                    String template = view.getContext().getString(StringIds.revoke_group_msg);
                    tvName.setText(String.format(template, nameIco.name));
                    memberMap.put(memberAcc, nameIco);
                }
            }
        };
        repository.getUserInfo(memberAcc, resultCallback);
        disposables.add(resultCallback);
    }

    /**
     * An empty icon URL falls back to the default head drawable instead of loading a blank image.
     */
    public final void showMemberAvatar(TextView name, ImageView headSculpture, String jid, NameIco nameIco) {
        Logger.debug("zzz", "加载群成员信息" + nameIco.toString());
        name.setText(nameIco.name);
        if (!TextUtils.isEmpty(nameIco.ico) ) {
            ImageLoaderUtils.loadHeadImage(view.getContext(), nameIco.ico, headSculpture);
        } else {
            headSculpture.setImageResource(DrawableIds.ic_head);
        }

    }

    /**
     * Each of the five base URIs is registered with notifyForDescendants true, so id-suffixed
     * paths such as .../msg/id/<chatId> and .../imgroup/del reach the observer. Registration uses
     * the application context and needs a non-null view.
     */
    public final void registerObservers() {
        List<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse("content://com.youlaishop.app.notify.provider/imgroup"));
        uriList.add(Uri.parse("content://com.youlaishop.app.notify.provider/friends"));
        uriList.add(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"));
        uriList.add(Uri.parse("content://com.youlaishop.app.notify.provider/msg/ico/id"));
        uriList.add(Uri.parse("content://com.youlaishop.app.notify.provider/cleanmsg/id"));
        for (int i = 0; i < uriList.size(); i++) {
            view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uriList.get(i), true, contentObserver);
        }
    }

    public final void unregisterObservers() {
        // One unregister call removes this observer from every URI it was registered for.
        view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
    }
}
