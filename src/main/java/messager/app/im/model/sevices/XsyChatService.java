/*
 * Runs the chat client as a sticky Android foreground service. Started with a login name and
 * password in its Intent extras, it logs in to the chat SDK. On success it registers the group and
 * friend listeners and syncs friends, joined groups and their members into local storage under the
 * owner account. Listeners attached in onCreate turn incoming messages, conversation changes and
 * message-state changes into local updates, event-bus posts, system notifications and content-URI
 * change notices that screens observe. A connection listener can force a logout, which mLock and
 * mIsFirst limit to one token wipe per start; onDestroy disposes the bus subscription and detaches
 * the chat-manager and group listeners.
 */
package messager.app.im.model.sevices;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImSetting;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.lg4e.model.impl.local.LgLocalContract;


import app.common.util.ApiConfig;
import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.common.util.NotificationUtils;
import core.base.util.RxUtils;

import app.core2.AppManager;
import app.core2.EventBus;

import app.core2.support.callback.ResultCallback;
import app.common.event.model.ActionEvent;
import app.core.event.bean.ErrorInfo;
import app.core.event.bean.UnreadCountEvent;
import lib.common.event.EventMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import chat.app.StringIds;
import app.chat.ChatSdk;
import app.chat.ChatServiceManager;
import app.im.settings.GroupLoadCallback;
import app.im.settings.ImSettingAccessor;
import app.chat.message.util.MessageHelper;
import app.common.FormatUtils;
import chat.app.module.message.call.trtc.TrtcConfig;

import app.chat.util.MessageUtils;
import im.client.core.AppInstance;
import im.sdk.client.ConnectionCallback;
import xmpp.client.core.LoginCallback;
import im.sdk.client.chat.AddFriendsListener;
import im.sdk.client.chat.ChatManager;
import im.sdk.client.chat.ConversationListener;
import im.sdk.client.chat.MessageListener;
import im.sdk.client.chat.MessageStateListener;
import im.sdk.client.group.GroupChangeListener;

import messager.app.im.model.ImDataRepository;
import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.model.local.ImLocalContract;
import messager.app.im.model.local.im_addfriends.ImAddNewFriendsImpl;
import messager.app.im.model.local.im_friends.ImFriendsImpl;
import messager.app.im.model.local.im_group.ImGroupmpl;
import messager.app.im.model.local.im_group_member.ImGroupMembermpl;
import messager.app.im.model.local.im_setting.ImLSettingImpl;
import messager.app.im.model.net.ImNetContract;
import messager.app.im.model.net.im_friends.ImChatFriendsImpl;
import messager.app.im.model.net.im_group.ImChatGroupImpl;
import messager.app.im.model.net.im_redpacket.ImRedPacketImpl;
import messager.app.im.model.net.im_setting.ImSettingImpl;
import messager.app.im.pojo.DelXsyMsg;
import messager.app.im.pojo.EaseNotifier;
import messager.app.im.pojo.JinYanStautsEvent;
import messager.app.im.pojo.JoinMettingBean;
import messager.app.im.pojo.RefershGroupUser;
import messager.app.im.pojo.VoiceVideoCall;
import messager.app.im.pojo.redpacket.PacketLost;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.trtcvideo.TRTCMainActivity;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance is shared by all SDK callbacks and bound clients through MyBinder. mOwner is
 * assigned only in initData after a successful login, and every local friend, group and member
 * write in the listeners uses it as the owner key.
 */
public class XsyChatService extends Service {
    public static final String TAG = "logEaseService";

    public final boolean USE_PREVENT_LOSS = false;
    public Context mContext;
    /**
     * Copied from the start Intent by onStartCommand and passed unchanged to the SDK login; they
     * stay in memory for the service's lifetime.
     */
    public String mName, mPwd;


    /**
     * Reacts to friend events from the SDK. Each event looks up the user's online profile through
     * the repository, but only a friend request acts on the result. processNormalMsg also calls
     * onFriendRequest directly for incoming messages that MessageHelper.isFocus accepts.
     */
    public AddFriendsListener mAddFriendsListener = new AddFriendsListener() {
        @Override
        public void onFriendRequest(String userId) {
            ImDataRepository.getInstance().getOnlineUserInfo(userId, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends result) {
                    // A request from someone the profile already marks as a friend stores nothing,
                    // so it adds no new-friend entry.
                    if (!result.isMyFriends()) {
                        // The new-friend row is saved under mOwner. Both the result and any error
                        // are dropped, so a failed save leaves no trace.
                        new ImAddNewFriendsImpl()
                                .updateNewFriend(result.getNewFriends(), mOwner)
                                .compose(RxUtils.applySchedulers())
                                .subscribe(newFriends -> {
                                }, throwable -> {
                                });
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }

        // The profile is fetched but the callback leaves the result unused; the same holds for
        // onFriendDeleted below.
        @Override
        public void onFriendAccepted(String userId) {
            ImDataRepository.getInstance().getOnlineUserInfo(userId, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends result) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }

        @Override
        public void onFriendDeleted(String userId) {
            ImDataRepository.getInstance().getOnlineUserInfo(userId, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends result) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    };

    /**
     * Keeps the local group and member tables in line with server group events. Server ids are
     * reduced with MessageUtils.toLocalPart before they are used as keys, and every write is
     * scoped to mOwner.
     */
    public GroupChangeListener mEMGroupChangeListener = new GroupChangeListener() {
        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            Logger.d(TAG, "onGroupDestroyed()" + groupId + ",groupName:" + groupName);
            // Local rows are keyed by the local part of the id, so the same conversion has to be
            // used here as in the save paths further down.
            String localGroupId = MessageUtils.toLocalPart(groupId);
            ImLocalContract.IGroup localGroup = new ImGroupmpl();
            ImLocalContract.IGroupMember localMember = new ImGroupMembermpl();
            // Member rows are deleted only after delGroup reports true; when no group row was
            // removed, its member rows stay as they are.
            localGroup.delGroup(localGroupId, mOwner).doOnNext(deleted -> {
                if (deleted) {
                    // The member delete is its own fire-and-forget subscription whose outcome goes
                    // to onResult and onFail, so only failures are logged.
                    localMember.delAllMembers(localGroupId, mOwner).subscribe(this::onResult, this::onFail);
                }
            }).compose(RxUtils.applyBackgroundSchedulers())
                    .subscribe(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            Logger.d(TAG, "onUserRemoved()" + groupId + ",groupName:" + groupName);
            String localGroupId = MessageUtils.toLocalPart(groupId);
            ImLocalContract.IGroup localGroup = new ImGroupmpl();
            ImLocalContract.IGroupMember localMember = new ImGroupMembermpl();
            // The SDK's group entry is removed first. An exception there is printed and swallowed,
            // so the local cleanup below still runs.
            try {
                AppInstance.getInstance().getGroupManager().removeGroup(localGroupId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            localGroup.delGroup(localGroupId, mOwner).doOnNext(deleted -> {
                if (deleted) {
                    localMember.delAllMembers(localGroupId, mOwner).subscribe(this::onResult, this::onFail);
                }
            }).compose(RxUtils.applyAsyncSchedulers())
                    .subscribe(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }

        @Override
        public void onInvitationAccepted(String groupId, String inviter) {
            // Same reload as onAutoAcceptInvitationFromGroup: fetch the group's server info, save
            // it, then fetch and save its full member list.
            String localGroupId = MessageUtils.toLocalPart(groupId);
            MessageUtils.toLocalPart(inviter);
            ImNetContract.ImChatGroup chatGroup = new ImChatGroupImpl();
            ImLocalContract.IGroupMember localMember = new ImGroupMembermpl();
            ImLocalContract.IGroup localGroup = new ImGroupmpl();
            // Inside doOnNext, the group save and the member fetch-and-save start as two separate
            // subscriptions, so their writes are not ordered relative to each other.
            chatGroup.getSingleGroupInfo(localGroupId).doOnNext(imGroup -> {
                localGroup.saveGroup(imGroup, mOwner).compose(RxUtils.applySchedulers())
                        .subscribe(this::onResult, this::onFail);
                chatGroup.getAllGroupMembers(localGroupId)
                        .doOnNext(members -> localMember.saveGroupMembers(members, localGroupId, mOwner)
                                .subscribe(this::onResult, this::onFail))
                        .compose(RxUtils.applySchedulers())
                        .subscribe(this::onResult, this::onFail);
            }).compose(RxUtils.applySchedulers())
                    .subscribe(new ResultCallback<ImGroup>() {
                        @Override
                        public void onSuccess(ImGroup result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            Logger.i(TAG, "========onAutoAcceptInvitationFromGroup=========");
            String localGroupId = MessageUtils.toLocalPart(groupId);
            ImNetContract.ImChatGroup chatGroup = new ImChatGroupImpl();
            ImLocalContract.IGroup localGroup = new ImGroupmpl();
            ImLocalContract.IGroupMember localMember = new ImGroupMembermpl();
            chatGroup.getSingleGroupInfo(localGroupId).doOnNext(imGroup -> {
                localGroup.saveGroup(imGroup, mOwner).compose(RxUtils.applySchedulers())
                        .subscribe(this::onResult, this::onFail);
                chatGroup.getAllGroupMembers(localGroupId)
                        .doOnNext(members -> localMember.saveGroupMembers(members, localGroupId, mOwner)
                                .subscribe(this::onResult, this::onFail))
                        .compose(RxUtils.applySchedulers())
                        .subscribe(this::onResult, this::onFail);
            }).compose(RxUtils.applySchedulers())
                    .subscribe(new ResultCallback<ImGroup>() {
                        @Override
                        public void onSuccess(ImGroup result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            String localGroupId = MessageUtils.toLocalPart(groupId);
            String localMemberId = MessageUtils.toLocalPart(member);
            // An empty local member id ends the handler, so a malformed member id never starts a
            // server reload.
            if (TextUtils.isEmpty(localMemberId)) {
                return;
            }
            ImNetContract.ImChatGroup chatGroup = new ImChatGroupImpl();
            ImLocalContract.IGroup localGroup = new ImGroupmpl();
            ImLocalContract.IGroupMember localMember = new ImGroupMembermpl();
            // reload the group only when the member is not stored locally yet
            localMember.getGroupMember(localGroupId, localMemberId, mOwner).doOnNext(groupMember -> {
                // A stored row whose account is empty counts as missing too. The GroupLoadCallback
                // is handed this listener object, since `this` inside the lambda refers to the
                // anonymous listener and not to the service.
                if (groupMember == null || TextUtils.isEmpty(groupMember.account)) {
                    chatGroup.getSingleGroupInfo(localGroupId).doOnNext(imGroup -> {
                        localGroup.saveGroup(imGroup, mOwner).compose(RxUtils.applySchedulers())
                                .subscribe(this::onResult, this::onFail);
                        chatGroup.getAllGroupMembers(localGroupId)
                                .doOnNext(members -> localMember.saveGroupMembers(members, localGroupId, mOwner)
                                        .subscribe(this::onResult, this::onFail))
                                .compose(RxUtils.applySchedulers())
                                .subscribe(this::onResult, this::onFail);
                    }).compose(RxUtils.applySchedulers()).subscribe(new GroupLoadCallback(this));
                }
            }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                    .subscribe(groupMember -> {
                    }, throwable -> {
                    });
        }

        // Shared error sink for the nested saves in this listener. It only logs the stack trace,
        // so a failed save is never retried.
        public final void onFail(Throwable throwable) {
            Logger.i(TAG, Log.getStackTraceString(throwable));
        }

        // Success sink for the same saves; results are not inspected.
        public final void onResult(Object result) {
        }
    };

    /**
     * Every conversation change in the SDK is forwarded as a content change on the
     * conversation-list URI, and observers of that URI reload on it.
     */
    public ConversationListener mConversationListener = new ConversationListener() {
        @Override
        public void onConversationUpdate() {
            notifyChange(Uri.parse("content://com.youlaishop.app.notify.provider/conversion"));
        }
    };

    /**
     * A state change is published under the msg/id URI with the message id appended as the last
     * path segment: id "42" gives .../msg/id/42.
     */
    public MessageStateListener mXsyMessageStateListener = new MessageStateListener() {
        @Override
        public void onMessageStateChanged(String id) {
            notifyChange(Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), id));
        }
    };

    /**
     * Repository singleton, assigned in onCreate and used for user, group and validity lookups.
     */
    public ImDataRepository mDataRepository;

    /**
     * SDK helper singleton, assigned in onCreate. It supplies the notifier used for system
     * notifications and receives the IM settings fetched there.
     */
    public ChatSdk mInitData;

    public static final String PARAM_LG_NAME = "PARAM_LG_NAME";
    public static final String PARAM_LG_PWD = "PARAM_LG_PWD";
    /**
     * Base URI for per-conversation change notices. processNormalMsg and the lost-packet handlers
     * append a user or group id to it, for example a group id "88" gives .../msg/id/88.
     */
    public Uri mConversionUri = Uri.parse("content://com.youlaishop.app.notify.provider/msg/id");
    /**
     * Unique ids of messages to show as revoked. When a matching message arrives, showNotice
     * removes its id and rewrites that message as a REVOKE_ACTION text.
     */
    public HashMap<String, Integer> revokeMsgIds = new HashMap<>();

    /**
     * Reassigned from AppInstance each time notifyUnReadCount runs.
     */
    public ChatManager mEMChatManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh MyBinder, and all of them return this same service instance.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        // Runs before any login. The message, conversation and message-state listeners are added
        // here, while the group and friend listeners are added only after login succeeds.
        super.onCreate();
        mContext = this;
        // Clears the shared in-call flag that processNormalMsg checks before it auto-joins an
        // incoming call.
        TRTCMainActivity.isInCall = false;
        Logger.i(TAG, "EaseService onCreate()========22222=====");
        mDataRepository = ImDataRepository.getInstance();
        // mApplication has to be set here: the settings save below, initData and imLogout all read
        // its account.
        mApplication = AppManager.getInstance();
        AppInstance.getInstance().getChatManager().addMessageListener(mXsyMessageListener);
        AppInstance.getInstance().getChatManager().addConversationListener(mConversationListener);
        AppInstance.getInstance().getChatManager().addMessageStateListener(mXsyMessageStateListener);


        mInitData = ChatSdk.getInstance();
        // The bus subscription is kept in mDisposable so onDestroy can dispose it. Every bus
        // object is routed to success().
        Disposable subscribe = subscribeEvents();
        addSubscription(subscribe);

        // The notifier's texts come from this provider. Only the displayed text, a type-based
        // digest from getMessageDigest, and the launch intent are built; the other methods return
        // null or 0.
        mInitData.getNotifier()
                .setNotificationInfoProvider(new EaseNotifier.XsyImNotificationInfoProvider() {

                    @Override
                    public String getTitle(XsyMessage message) {
                        return null;
                    }

                    @Override
                    public int getSmallIcon(XsyMessage message) {
                        return 0;
                    }

                    @Override
                    public String getDisplayedText(XsyMessage message) {
                        return getMessageDigest(message);
                    }

                    @Override
                    public String getLatestText(XsyMessage message, int fromUsersNum, int messageNum) {
                        return null;

                    }

                    @Override
                    public Intent getLaunchIntent(XsyMessage message) {
                        // Single chats open the sender's chat. A transfer-balance message whose
                        // body URL contains "groupchat" uses the flagged chat intent instead.
                        // Every non-single chat type opens the group chat keyed by the target id.
                        if (XsyMessage.ChatType.Chat == message.getChatType()) {
                            if (MessageHelper.isTransferBalance(message)) {
                                if (message.getBody() != null && !TextUtils.isEmpty(message.getBody().getUrl())) {
                                    if (message.getBody().getUrl().contains("groupchat")) {
                                        return ConversionFragment.getChatIntentWithFlag(mContext, message.getFromId(), message.getFromId());
                                    }
                                }
                            }
                            return ConversionFragment.getSingleChatIntent(mContext, message.getFromId(), message.getFromId());
                        } else {
                            return ConversionFragment.getGroupChatIntent(mContext, message.getTargetId(), message.getTargetId());
                        }
                    }
                });

        ImNetContract.ISetting kImSetting = new ImSettingImpl();
        ImLocalContract.ISetting imSetting = new ImLSettingImpl();
        // Server settings are saved locally under the signed-in inner account and pushed into
        // ChatSdk, both as the current settings and as a settings accessor. getAccount() is
        // dereferenced here without a null check.
        kImSetting.getImSeeting().doOnNext(imSetting1 -> {
            imSetting.updateImSeeting(imSetting1, mApplication.getAccount().innerAccount).subscribe(this::success, this::faliure);
            ChatSdk.getInstance().setSetting(imSetting1);
            ChatSdk.getInstance().setSettingsProvider(new ImSettingAccessor(this, imSetting1));
        }).compose(RxUtils.applyAsyncSchedulers())
                .subscribe(new ResultCallback<ImSetting>() {
                    @Override
                    public void onSuccess(ImSetting result) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }


    /**
     * Lets a bound component reach this running service directly within the same process.
     */
    public class MyBinder extends Binder {
        public XsyChatService getService() {
            return XsyChatService.this;
        }
    }

    @Override
    public void onDestroy() {
        // The bus subscription is disposed first, then the five listeners added in onCreate and
        // after login are detached. The connection listener set at login is not cleared here.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        Logger.d(TAG, "EaseService onDestroy()");
        if (mXsyMessageListener != null) {
            AppInstance.getInstance().getChatManager().removeMessageListener(mXsyMessageListener);
        }
        AppInstance.getInstance().getChatManager().removeConversationListener(mConversationListener);
        AppInstance.getInstance().getChatManager().removeMessageStateListener(mXsyMessageStateListener);
        AppInstance.getInstance().getGroupManager().removeGroupChangeListener(mEMGroupChangeListener);
        AppInstance.getInstance().getChatManager().removeAddFriendsListener(mAddFriendsListener);
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }


    /**
     * On API 26 and later, startForegroundService is required and obliges the service to call
     * startForeground promptly; onStartCommand does that through setForeground before anything
     * else. Any exception from starting is logged and swallowed.
     */
    public static void startEaseService(Context context, String name, String pwd) {
        try {
            Intent intent = new Intent(context, XsyChatService.class);
            intent.putExtras(getBundle(name, pwd));
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "start chat service failed", e);

        }
    }

    /**
     * Packs the login credentials under the two keys that onStartCommand reads back.
     */
    public static Bundle getBundle(String name, String pwd) {
        Bundle kBundle = new Bundle();
        kBundle.putString(PARAM_LG_NAME, name);
        kBundle.putString(PARAM_LG_PWD, pwd);
        return kBundle;
    }

    /**
     * Guards mIsFirst so that overlapping forced-logout callbacks wipe the token and stop the
     * service only once.
     */
    public Lock mLock = new ReentrantLock();
    /**
     * Reset to true on every onStartCommand and set to false by the first imLogout that gets the
     * lock.
     */
    public boolean mIsFirst = true;

    public AppManager mApplication = null;
    /**
     * Owner key for local storage. It is null until initData runs after a successful login.
     */
    public String mOwner;

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // setForeground runs on every start, including restarts, because a service started with
        // startForegroundService must enter the foreground quickly.
        setForeground();

        mIsFirst = true;
        // A null Intent, as on a sticky restart by the system, skips login entirely. The base
        // Service returns START_STICKY, so the system restarts the service after it is killed.
        if (intent == null) {
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }
        mName = intent.getStringExtra(PARAM_LG_NAME);
        mPwd = intent.getStringExtra(PARAM_LG_PWD);
        xsyImLogin();
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * Logs in with the stored credentials. On success it installs the connection, group and friend
     * listeners, then initData starts the sync, and ActionEvent 4 is posted. ActionEvent 4 is also
     * posted when progress reaches 100, so bus listeners can see it twice for one login.
     */
    private void xsyImLogin() {
        AppInstance.getInstance().login(mName, mPwd, new LoginCallback() {
            @Override
            public void onSuccess() {
                AppInstance.getInstance().setConnectionListener(new ConnectionListener());
                AppInstance.getInstance()
                        .getGroupManager()
                        .addGroupChangeListener(mEMGroupChangeListener);
                AppInstance.getInstance()
                        .getChatManager()
                        .addAddFriendsListener(mAddFriendsListener);
                initData();
                EventBus.getInstance().post(new ActionEvent(4));
            }

            @Override
            public void onProgress(int progress, String status) {
                if (100 == progress) {
                    EventBus.getInstance().post(new ActionEvent(4));
                }
            }


            @Override
            public void onError(int code, String message) {
                // Failure is only logged, after which the callback's thread sleeps for two
                // seconds; no new login attempt is started here.
                Logger.i(TAG, code + "onError" + message);
                try {
                } catch (Throwable kThrowable) {
                    throw kThrowable;
                } finally {
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException kE) {
                        kE.printStackTrace();
                    }
                }

            }
        });
    }

    private void initData() {
        // Sets the owner key used by every later local write. initFriends then chains on to
        // initGroup, so the group sync starts only after friends were fetched.
        mOwner = mApplication.getAccount().innerAccount;
        initFriends();
        // The unread count is published two seconds later through a Handler on the calling
        // thread's looper.
        Handler kHandler = new Handler();
        kHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyUnReadCount();
            }
        }, 2000);
    }

    private void initFriends() {
        ImNetContract.ImChatFriends chatFriend = new ImChatFriendsImpl();
        ImLocalContract.IFrineds kIFrineds = new ImFriendsImpl();
        // Friends are fetched and saved locally inside doOnNext. initGroup runs only from
        // onSuccess, so a failed friend fetch also skips the whole group and member sync.
        chatFriend.getAllFriends()
                .doOnNext(new Consumer<List<Friends>>() {
                    @Override
                    public void accept(List<Friends> result) throws Exception {
                        kIFrineds.saveOnlineFriends(result, mOwner)
                                .subscribe();
                    }
                })
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(new ResultCallback<List<Friends>>() {
                    @Override
                    public void onSuccess(List<Friends> result) {
                        initGroup();
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    private void initGroup() {
        ImNetContract.ImChatGroup imGroup = new ImChatGroupImpl();
        ImLocalContract.IGroup localGroup = new ImGroupmpl();
        // The fetched joined-group list drives three steps in order: the groups are saved under
        // mOwner, a member fetch starts per group, and the group ids are synced to the SDK.
        imGroup.getJionedGroup()

                .doOnNext(new Consumer<List<ImGroup>>() {
                    @Override
                    public void accept(List<ImGroup> result) throws Exception {
                        localGroup.saveOnlineGroups(result, mOwner).subscribe();
                        initGroupMembers(imGroup, result, mOwner);
                        initJoinGroups(result);
                    }

                })
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(new ResultCallback<List<ImGroup>>() {
                    @Override
                    public void onSuccess(List<ImGroup> result) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    /**
     * Sends one member request per group, each subscribed independently. A failure in one group is
     * dropped and does not stop the others. The team argument is the owner key, and no scheduler
     * is applied here.
     */
    private void initGroupMembers(ImNetContract.ImChatGroup group, List<ImGroup> result, String team) {
        ImLocalContract.IGroupMember kIGroupMember = new ImGroupMembermpl();
        for (int i = 0; i < result.size(); i++) {
            ImGroup kImGroup = result.get(i);
            group.getAllGroupMembers(kImGroup.groupId)
                    .doOnNext(new Consumer<List<GroupMember>>() {
                        @Override
                        public void accept(List<GroupMember> result) throws Exception {
                            // Members are stored keyed by the group id of the loop's ImGroup. Save
                            // errors are only logged at debug level.
                            kIGroupMember.saveGroupMembers(result, kImGroup.groupId, team)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean result) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            Logger.d(TAG, throwable + "");
                                        }
                                    });
                        }
                    })
                    .subscribe(new Consumer<List<GroupMember>>() {
                        @Override
                        public void accept(List<GroupMember> result) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

    }

    private void initJoinGroups(List<ImGroup> result) {
        // A null or empty list makes no sync call to the SDK.
        if (result != null && result.size() > 0) {
            List<String> kArrayList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {

                kArrayList.add(result.get(i).groupId);
            }
            AppInstance.getInstance()
                    .getGroupManager()
                    .syncJoinedGroups(kArrayList);
        }
    }


    /**
     * Set on the SDK after each successful login. It reacts to connection status codes rather than
     * to onConnected, whose body is empty.
     */
    public class ConnectionListener implements ConnectionCallback {
        @Override
        public void onConnected() {

        }


        @Override
        public void onStatusChanged(int status) {
            // Status 207 is ignored. Status 206 logs USER_LOGIN_ANOTHER_DEVICE and may force a
            // logout. Every other status posts ActionEvent 6 when the network is connected and
            // ActionEvent 5 when it is not.
            switch (status) {
                case 207:
                    break;
                case 206:
                    Account account = mApplication.getAccount();

                    // The server check runs only while an access token is stored. A true result
                    // from checkGuidValid logs out.
                    if (account != null && !TextUtils.isEmpty(account.accessToken)) {

                        mDataRepository.checkGuidValid(new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if (result) {
                                    imLogout();
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                String message = error.getMessage();
                                // On failure, an empty message does nothing; only a message equal
                                // to one of the two fixed server texts logs out.
                                if (TextUtils.isEmpty(message)) {
                                } else {
                                    if ("用户无效或已禁用".equals(message) || "请登录".equals(message)) {
                                        imLogout();
                                    }
                                }
                            }
                        });
                    }
                    Logger.i(TAG, "==========USER_LOGIN_ANOTHER_DEVICE===========");

                    break;

                default:
                    if (NetworkUtils.isConnected(XsyChatService.this)) {
                        EventBus.getInstance().post(new ActionEvent(6));
                    } else {
                        EventBus.getInstance().post(new ActionEvent(5));
                    }
            }
        }
    }


    private void imLogout() {
        // The error event and stopChatClient happen on every call. For example, two 206 callbacks
        // in a row each post the error, but only the first one clears the token, stops the service
        // and saves the account, as mIsFirst under mLock decides.
        Account account = mApplication.getAccount();

        EventBus.getInstance()
                .post(new ErrorInfo(
                        getString(StringIds.error_login),
                        getString(StringIds.err_user_login_another_device),
                        10002));

        ChatServiceManager.getInstance().stopChatClient();
        mLock.lock();
        if (mIsFirst) {
            mIsFirst = false;
            LgLocalContract impl = new AccountImpl();
            // account comes from getAccount() and is written without a null check. The blank token
            // is persisted through insertOrUpdateAccount, and the save result goes to success().
            account.accessToken = "";
            stopSelf();
            impl.insertOrUpdateAccount(account)
                    .compose(RxUtils.applyAsyncSchedulers())
                    .subscribe(kTNLoginResult ->

                                    success(kTNLoginResult)
                            ,
                            throwable ->
                                    faliure(throwable));

        }
        mLock.unlock();

    }

    /**
     * Sink for save errors; it ignores them.
     */
    private void faliure(Throwable throwable) {

    }

    /**
     * Receives both event-bus objects (through subscribeEvents) and Rx save results, so anything
     * other than an ActionEvent or a DelXsyMsg falls through. ActionEvent 105 republishes the
     * unread counts, and a DelXsyMsg marks its conversation read up to that message.
     */
    private void success(Object result) {
        if (result instanceof ActionEvent) {
            int action = ((ActionEvent) result).action;
            switch (action) {
                case 0:

                    break;

                case 105:
                    notifyUnReadCount();
                    break;
                default:
                    break;
            }
        } else if (result instanceof DelXsyMsg) {
            XsyMessage message = ((DelXsyMsg) result).mMessage;
            if (message != null) {
                String mConversationId = message.getConversationId();
                XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(mConversationId);

                if (conversation != null) {
                    conversation.markReadTo(message.getMsgId());
                }
            }
        }
    }


    /**
     * onNotice hands each batch of new messages to showNotice. Command messages are handled inline
     * below, and delivery reports are ignored.
     */
    public MessageListener mXsyMessageListener = new MessageListener() {
        @Override
        public void onNotice(List<XsyMessage> list) {
            showNotice(list);
        }

        @Override
        public void onMessagesDelivered(List<XsyMessage> list) {

        }

        @Override
        public void onCmdMessagesReceived(List<XsyMessage> messages) {
            // The loop condition checks messages for null on every pass, so a null list does
            // nothing.
            for (int i = 0; messages != null && i < messages.size(); i++) {
                XsyMessage message = messages.get(i);
                final String fromId = message.getFromId();
                final String toId = message.getTargetId();
                String uniqueId = message.getMsgId();
                MessageBody body = message.getBody();
                // The action is taken from the MSG_TYPE extra and falls back to the body text when
                // that extra is empty.
                String action = message.getExtra("MSG_TYPE");
                if (TextUtils.isEmpty(action)) {
                    action = body.getText();
                }
                // Refreshes one member of one group and posts RefershGroupUser with the refreshed
                // member so that screens showing the group can redraw it.
                if ("REFERSH_GROUP_USER".equals(action)) {
                    final String groupId = message.getExtra("REFERSH_GROUP_ID");
                    final String userId = message.getExtra("REFERSH_USER_ID");
                    ImDataRepository.getInstance().updateMemberGroup(groupId, userId, new ResultCallback<GroupMember>() {
                        @Override
                        public void onSuccess(GroupMember result) {
                            EventBus.getInstance().post(new RefershGroupUser(groupId, result));
                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });


                } else if ("REVOKE_ACTION".equals(action)) {
                    try {
                        String msgIdDel = message.getExtra("CUSTOM_MSG_ID");
                        // The conversation is found by its domain-qualified id: the sender with
                        // the account domain for single chats and any other type, and the target
                        // group with the server domain for group chats.
                        String msgIdDeal = "";
                        if (message.getChatType() == XsyMessage.ChatType.Chat) { //单聊
                            msgIdDeal = MessageUtils.withAccountDomain(fromId);
                        } else if (message.getChatType() == XsyMessage.ChatType.GroupChat) { //群聊
                            msgIdDeal = MessageUtils.withServerDomain(toId);
                        } else {
                            msgIdDeal = MessageUtils.withAccountDomain(fromId);
                        }

                        XsyImConversation kConversation = AppInstance.getInstance().getChatManager().getConversation(msgIdDeal);

                        // A missing conversation throws here, and the catch below prints it and
                        // ends this message's handling.
                        XsyMessage dealMes = kConversation.getMessage(msgIdDel, false);

                        // The revoke is applied only when the original message exists and was sent
                        // by the same user as the revoke command, so one member cannot revoke
                        // another's message.
                        if (dealMes == null || fromId == null || !fromId.equals(dealMes.getFromId())) {
                            continue;
                        }

                        // The original is kept rather than deleted: its MSG_TYPE becomes
                        // REVOKE_ACTION, and the updated message is saved in the conversation.
                        dealMes.putExtra("MSG_TYPE", "REVOKE_ACTION");

                        kConversation.updateMessage(dealMes);


                        // The change is announced under msg/id with the group id for groups and
                        // the sender id otherwise, matching the keys processNormalMsg uses.
                        if (message.getChatType() == XsyMessage.ChatType.GroupChat) {
                            Uri uri = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), message.getTargetId());
                            notifyChange(uri);
                        } else {
                            Uri kWithAppendedPathSyn = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), message.getFromId());
                            notifyChange(kWithAppendedPathSyn);
                        }

                    } catch (Exception kE) {
                        kE.printStackTrace();
                    }


                } else if ("MESSAGE_RELATION_CHANGE".equals(action)) {
                    // The profile is fetched but the callback leaves the result unused.
                    ImDataRepository.getInstance().getOnlineUserInfo(fromId, new ResultCallback<Friends>() {
                        @Override
                        public void onSuccess(Friends result) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });


                }
            }
        }
    };

    /**
     * Deferred until the SDK is ready. When logged in, it posts the unread conversation count and
     * the unread message count. Otherwise it posts the total unread count in the first slot and 0
     * in the second. Exceptions are printed and dropped.
     */
    private void notifyUnReadCount() {
        AppInstance.getInstance().runWhenReady(() -> {
            try {
                mEMChatManager = AppInstance.getInstance().getChatManager();
                if (AppInstance.getInstance().isLoggedIn()) {
                    int conversationUnread = mEMChatManager.getUnreadConversationCount();
                    int totalUnread = mEMChatManager.getUnreadMsgCount();
                    EventBus.getInstance().post(new UnreadCountEvent(conversationUnread, totalUnread));
                } else {
                    int totalUnread = mEMChatManager.getTotalUnreadCount();
                    EventBus.getInstance().post(new UnreadCountEvent(totalUnread, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    /**
     * Messages that are not shown are handled by marking their conversation read up to them and
     * refreshing the conversation list. Null input, or a conversation that does not exist, does
     * nothing.
     */
    private void processNeedDelMsg(XsyMessage message) {
        if (message == null) {
            return;
        }
        String mConversationId = message.getConversationId();
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(mConversationId);

        if (conversation != null) {
            conversation.markReadTo(message.getMsgId());
            Uri UriSyn = Uri.parse("content://com.youlaishop.app.notify.provider/conversion");
            notifyChange(UriSyn);
        }
    }

    // re-inserts red packet and transfer messages reported as lost by the server
    private void dealRedTransferLost() {
        // Entries with mMessgaeType 1 are rebuilt as received messages, and all others as receipts
        // the current user sent. URIs are collected without duplicates and announced once after
        // the loop.
        new ImRedPacketImpl().getLostList().doOnNext(lostList -> {
            List<Uri> uris = new ArrayList<>();
            int i = 0;
            for (int j = 0; j < lostList.size(); j++) {
                PacketLost lost = lostList.get(j);
                if (1 == lost.mMessgaeType) {
                    dealReceiveLost(lost, uris);
                } else {
                    dealSendLost(lost, uris);
                }
            }
            for (; i < uris.size(); i++) {
                notifyChange(uris.get(i));
            }
        }).compose(RxUtils.applySchedulers()).subscribe();
    }

    private void dealReceiveLost(PacketLost lost, List<Uri> uris) {
        // mIsTransfer equal to 1 takes the transfer branch with TRANSFER_* types, and any other
        // value is rebuilt as READ_PACKET_ACTION. In both branches, when the current account is
        // the sender, a text send message to mGroupId is built; otherwise a received text message
        // from mSendId is built.
        if (1 == lost.mIsTransfer) {
            XsyMessage message;
            if (AppInstance.getInstance().getCurrentAccount().equals(lost.mSendId)) {
                message = XsyMessage.createTxtSendMessage(lost.mRemarket, lost.mGroupId);
            } else {
                message = XsyMessage.createReceiveMessage(XsyMessage.Type.TXT, lost.mSendId);
            }
            if (message == null) {
                return;
            }
            // mStatus 3 gives the reject text with TRANSFER_MONEY_COLLECTION_REJECT, 1 keeps the
            // remark with TRANSFER_BANLANCE, and any other value gives the collected text with
            // TRANSFER_MONEY_COLLECTION. content and msgType must match what is put on the
            // message, because both also feed the duplicate check below.
            int status = lost.mStatus;
            String msgType = "TRANSFER_BANLANCE";
            MessageBody body;
            String content;
            if (3 == status) {
                body = new MessageBody(getString(StringIds.transfer_detial_send_rejct));
                message.putExtra("MSG_TYPE", "TRANSFER_MONEY_COLLECTION_REJECT");
                content = getString(StringIds.transfer_detial_send_rejct);
                msgType = "TRANSFER_MONEY_COLLECTION_REJECT";
            } else if (1 == status) {
                body = new MessageBody(lost.mRemarket);
                message.putExtra("MSG_TYPE", "TRANSFER_BANLANCE");
                content = lost.mRemarket;
            } else {
                body = new MessageBody(getString(StringIds.transfer_detial_receive_receive));
                message.putExtra("MSG_TYPE", "TRANSFER_MONEY_COLLECTION");
                content = getString(StringIds.transfer_detial_receive_receive);
                msgType = "TRANSFER_MONEY_COLLECTION";
            }
            message.addBody(body);
            // The amount is formatted through FormatUtils.formatDecimal. The payment id goes in as
            // the CUSTOM_MSG_ID attribute, which is the key the duplicate check searches for.
            message.putExtra("TRANSFER_BANLANCE_TAG", FormatUtils.formatDecimal(lost.mBalance));
            message.putAttribute("CUSTOM_MSG_ID", lost.mPayId);
            message.setChatType(XsyMessage.ChatType.Chat);
            MessageHelper.prepareReceived(message);
            message.setUnread(true);
            // The duplicate check looks for JSON fragments in the conversation. For example, payId
            // 77 with a reject gives "CUSTOM_MSG_ID":"77" and
            // "MSG_TYPE":"TRANSFER_MONEY_COLLECTION_REJECT", so a rerun over an entry already
            // restored saves nothing.
            String msgIdPart = "\"CUSTOM_MSG_ID\":\"" + lost.mPayId + "\"";
            String typePart = "\"MSG_TYPE\":\"" + msgType + "\"";
            String sendId = lost.mSendId;
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation != null && conversation.containsMessage(content, msgIdPart, typePart, sendId)) {
                Logger.d(TAG, "转账 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                return;
            }
            // Only messages found to be new are saved, and only then is the sender's conversation
            // URI queued.
            AppInstance.getInstance().getChatManager().saveMessage(message);
            Uri uri = Uri.withAppendedPath(mConversionUri, lost.mSendId);
            if (!uris.contains(uri)) {
                uris.add(uri);
            }
        } else {
            XsyMessage message;
            if (AppInstance.getInstance().getCurrentAccount().equals(lost.mSendId)) {
                message = XsyMessage.createTxtSendMessage(lost.mRemarket, lost.mGroupId);
            } else {
                message = XsyMessage.createReceiveMessage(XsyMessage.Type.TXT, lost.mSendId);
            }
            if (message == null) {
                return;
            }
            message.addBody(new MessageBody(lost.mRemarket));
            message.putAttribute("CUSTOM_MSG_ID", lost.mPayId);
            String remark = lost.mRemarket;
            String msgIdPart = "\"CUSTOM_MSG_ID\":\"" + lost.mPayId + "\"";
            String sendId = lost.mSendId;
            // mChatType 2 takes the group path: the target is mGroupId and the notice URI uses the
            // group id. Any other value stays a single chat announced under the sender id.
            if (2 == lost.mChatType) {
                message.setTargetId(lost.mGroupId);
                message.putExtra("MSG_TYPE", "READ_PACKET_ACTION");
                message.setChatType(XsyMessage.ChatType.GroupChat);
                MessageHelper.prepareReceived(message);
                message.setUnread(true);
                XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
                if (conversation != null && conversation.containsMessage(remark, msgIdPart, "\"MSG_TYPE\":\"READ_PACKET_ACTION\"", sendId)) {
                    Logger.d(TAG, "群红包 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                    return;
                }
                AppInstance.getInstance().getChatManager().saveMessage(message);
                Uri uri = Uri.withAppendedPath(mConversionUri, lost.mGroupId);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } else {
                message.putExtra("MSG_TYPE", "READ_PACKET_ACTION");
                message.setChatType(XsyMessage.ChatType.Chat);
                message.setUnread(true);
                MessageHelper.prepareReceived(message);
                message.setUnread(true);
                XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
                if (conversation != null && conversation.containsMessage(remark, msgIdPart, "\"MSG_TYPE\":\"READ_PACKET_ACTION\"", sendId)) {
                    Logger.d(TAG, "个人红包 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                    return;
                }
                AppInstance.getInstance().getChatManager().saveMessage(message);
                Uri uri = Uri.withAppendedPath(mConversionUri, lost.mSendId);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
    }

    private void dealSendLost(PacketLost lost, List<Uri> uris) {
        // Rebuilds the current user's receipts. A transfer receipt runs from mFromUid to the
        // current account with the collected text and TRANSFER_MONEY_COLLECTION, and is checked
        // and announced under mFromUid.
        if (1 == lost.mIsTransfer) {
            XsyMessage message = XsyMessage.createSendMessage(XsyMessage.Type.TXT);
            String content = getString(StringIds.transfer_detial_receive_receive);
            MessageBody body = new MessageBody(content);
            message.setFromId(lost.mFromUid);
            message.setTargetId(AppInstance.getInstance().getCurrentAccount());
            message.addBody(body);
            message.putExtra("MSG_TYPE", "TRANSFER_MONEY_COLLECTION");
            message.putExtra("TRANSFER_BANLANCE_TAG", FormatUtils.formatDecimal(lost.mBalance));
            message.putAttribute("CUSTOM_MSG_ID", lost.mPayId);
            message.setChatType(XsyMessage.ChatType.Chat);
            MessageHelper.prepareSent(message);
            message.setUnread(true);
            String msgIdPart = "\"CUSTOM_MSG_ID\":\"" + lost.mPayId + "\"";
            String fromUid = lost.mFromUid;
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation != null
                    && conversation.containsMessage(content, msgIdPart, "\"MSG_TYPE\":\"TRANSFER_MONEY_COLLECTION\"", fromUid)) {
                Logger.d(TAG, "转账回执 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                return;
            }
            AppInstance.getInstance().getChatManager().saveMessage(message);
            Uri uri = Uri.withAppendedPath(mConversionUri, lost.mFromUid);
            if (!uris.contains(uri)) {
                uris.add(uri);
            }
        } else {
            XsyMessage message = XsyMessage.createSendMessage(XsyMessage.Type.TXT);
            // The same text is kept in content because the duplicate check compares the body text
            // along with the id and type fragments.
            MessageBody body = new MessageBody("领取了" + lost.mSendUserNmae + "的红包");
            String content = "领取了" + lost.mSendUserNmae + "的红包";
            message.addBody(body);
            message.setFromId(lost.mFromUid);
            message.putExtra("MSG_TYPE", "READ_PACKET_BACK");
            message.putAttribute("CUSTOM_MSG_ID", lost.mPayId);
            String msgIdPart = "\"CUSTOM_MSG_ID\":\"" + lost.mPayId + "\"";
            String fromUid = lost.mFromUid;
            // In group chats the receipt targets mGroupId and carries the packet's sender in
            // MESSAGE_PACK_FROM. It is announced under the group id.
            if (2 == lost.mChatType) {
                message.setChatType(XsyMessage.ChatType.GroupChat);
                message.setTargetId(lost.mGroupId);
                MessageHelper.prepareSent(message);
                message.setUnread(true);
                message.putExtra("MESSAGE_PACK_FROM", lost.mSendId);
                XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
                if (conversation != null && conversation.containsMessage(content, msgIdPart, "\"MSG_TYPE\":\"READ_PACKET_BACK\"", fromUid)) {
                    Logger.d(TAG, "群红包回执 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                    return;
                }
                AppInstance.getInstance().getChatManager().saveMessage(message);
                Uri uri = Uri.withAppendedPath(mConversionUri, lost.mGroupId);
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } else {
                // In single chats the receipt targets the current account and is announced under
                // mFromUid.
                message.setChatType(XsyMessage.ChatType.Chat);
                message.setTargetId(AppInstance.getInstance().getCurrentAccount());
                MessageHelper.prepareSent(message);
                XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
                if (conversation != null && conversation.containsMessage(content, msgIdPart, "\"MSG_TYPE\":\"READ_PACKET_BACK\"", fromUid)) {
                    Logger.d(TAG, "个人红包回执 已经添加过了 " + lost.mSendId + ", " + lost.mPayId + ", " + lost.mChatType);
                    return;
                }
                // Saved once as built. If it is not a read-burn message, it is marked unread,
                // saved again and its conversation queued, so read-burn receipts never trigger a
                // refresh.
                AppInstance.getInstance().getChatManager().saveMessage(message);
                if (!MessageHelper.isHasReadBurn(message)) {
                    message.setUnread(true);
                    AppInstance.getInstance().getChatManager().saveMessage(message);
                    Uri uri = Uri.withAppendedPath(mConversionUri, lost.mFromUid);
                    if (!uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
        }
    }

    /**
     * Transformer that subscribes and observes on the computation scheduler; apply it with
     * compose.
     */
    public static <T> ObservableTransformer<T, T> io_computation() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }


    /**
     * Applies the side effects of an incoming displayable message and returns the URI to announce.
     * Single chats return the sender's URI, or the target's for the user's own sent messages;
     * every other type returns the group's. The system notification is raised later, from the user
     * or group lookup, and only when that contact or group has isBother equal to 0.
     */
    private Uri processNormalMsg(XsyMessage message) {

        if (message == null) {
            return null;
        }
        // A group advert marks the sender's conversation read up to this message. It is then
        // copied into each group listed in MESSAGE_GROUP_ID, which is comma separated so "a,b"
        // gives two groups, or into every locally stored group when that extra is empty.
        if (MessageHelper.isGroupAdver(message)) {
            String  mConversationId = MessageUtils.withAccountDomain(message.getFromId());
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(mConversationId);
            if (conversation != null) {
                conversation.markReadTo(message.getMsgId());
            }

            String mGroupIds = message.getExtraOrDefault("MESSAGE_GROUP_ID", "");
            if (!TextUtils.isEmpty(mGroupIds)) {
                String[] mSplit = mGroupIds.split(",");
                // the groups get a copy: the received message stays as it is for the sender's chat
                // and the lines below
                XsyMessage advert = XsyMessage.GSON.fromJson(XsyMessage.GSON.toJson(message), XsyMessage.class);
                Observable.create(
                        (ObservableEmitter<String> emitter) -> {
                            // The same copy is retargeted in place for each group before
                            // addMessage, with sender name and avatar cleared. Groups without a
                            // conversation are skipped.
                            for (int i = 0; i < mSplit.length; i++) {
                                advert.setSenderName("");
                                advert.setSenderAvatar("");
                                String mIditem = mSplit[i];
                                advert.setChatType(XsyMessage.ChatType.GroupChat);
                                advert.setTargetId(mIditem);
                                mIditem = MessageUtils.withServerDomain(mIditem);
                                XsyImConversation hKconversation = AppInstance.getInstance().getChatManager().getConversation(mIditem);
                                if (hKconversation != null) {
                                    hKconversation.addMessage(advert);
                                }
                            }
                        }
                )
                        .compose(RxUtils.applySchedulers())
                        .subscribe();
            } else {
                ImLocalContract.IGroup kIGroup = new ImGroupmpl();
                XsyMessage advert = XsyMessage.GSON.fromJson(XsyMessage.GSON.toJson(message), XsyMessage.class);
                kIGroup.getAllGroup(mOwner)
                        .doOnNext(kImGroups -> {
                            if (kImGroups != null && kImGroups.size() > 0) {
                                for (int i = 0; i < kImGroups.size(); i++) {
                                    advert.setSenderName("");
                                    advert.setSenderAvatar("");
                                    ImGroup mIditem = kImGroups.get(i);
                                    advert.setChatType(XsyMessage.ChatType.GroupChat);
                                    advert.setTargetId(mIditem.groupId);
                                    String mGroupIdSync = MessageUtils.withServerDomain(mIditem.groupId);
                                    XsyImConversation mConversation = AppInstance.getInstance().getChatManager().getConversation(mGroupIdSync);
                                    if (mConversation != null) {
                                        mConversation.addMessage(advert);
                                    }
                                }
                            } else {
                                Logger.d(TAG, "imGroups = null || size = 0");
                            }
                            Uri UriSynGet = Uri.parse("content://com.youlaishop.app.notify.provider/conversion");
                            notifyChange(UriSynGet);
                        }).compose(RxUtils.applySchedulers())
                        .subscribe();
            }
        }
        // Treats the message as a friend request from its sender, which reuses the new-friend
        // storage path.
        if (MessageHelper.isIncoming(message) && MessageHelper.isFocus(message)) {
            if (mAddFriendsListener != null) {
                String fromUid = message.getFromId();
                mAddFriendsListener.onFriendRequest(fromUid);
            }

        }
        // A forbid or lift message sets or clears the target's flag through ApiConfig.setJinYan,
        // then posts EventMessage 24 either way.
        if (MessageHelper.isReceivedForbidden(message)) {
            ApiConfig.setJinYan(message.getTargetId(), true);
            EventBus.getInstance().post(new EventMessage(24));
        } else if (MessageHelper.isReceivedRemoveForbidden(message)) {

            ApiConfig.setJinYan(message.getTargetId(), false);
            EventBus.getInstance().post(new EventMessage(24));
        }
        // prepare runs only once per message, guarded by isPrepared.
        if (!MessageHelper.isPrepared(message)) {
            MessageHelper.prepare(message);
        }
        // Single chats run prepareSingleChat unless the message is a read-packet-back receipt. In
        // group chats only such receipts are passed to matchesPackFrom with the current account.
        if (XsyMessage.ChatType.Chat == message.getChatType()) {
            if (!MessageHelper.isReadPacketBack(message)) {
                MessageHelper.prepareSingleChat(message);
            }
        } else {
            if (MessageHelper.isReadPacketBack(message)) {
                MessageHelper.matchesPackFrom(message, AppInstance.getInstance().getCurrentAccount());

            }
        }
        if (MessageHelper.isVideoRequest(message) || MessageHelper.isVoiceRequest(message)) {
            if (!message.isProcessed()) {
                // Call requests are handled once (while isProcessed is false) and only when
                // younger than 60 * 1000 / 2 = 30000 ms. With no active call and
                // ApiConfig.isLiveing false, the room is joined; otherwise a busy reply of type
                // MESSAGE_CALL_REQUEST_REJECT goes back to the caller.
                if (System.currentTimeMillis() - message.getTimestamp() < 60 * 1000 / 2) {
                    if (!TRTCMainActivity.isInCall && !ApiConfig.isLiveing()) {

                        if (MessageHelper.isVideoRequest(message)) {
                            // 1024 + getTargetId() is string concatenation, so target "57" gives
                            // "102457" and room 102457. A non-numeric target throws
                            // NumberFormatException, and a value past int range is cut down by
                            // intValue. Room type 3 is used for video and 5 for voice.
                            startJoinRoomInternal(new BigDecimal(1024 + message.getTargetId()).intValue(),
                                    message.getFromId(), 3);
                        } else {
                            startJoinRoomInternal(new BigDecimal(1024 + message.getTargetId()).intValue(),
                                    message.getFromId(), 5);
                        }
                    } else {
                        ImDataRepository.getInstance().sendVoiceMsg(message.getFromId(), "正在通话中", true, "MESSAGE_CALL_REQUEST_REJECT");

                    }
                }
            }

        } else if (MessageHelper.isVoiceCall(message)) {
            EventBus.getInstance().post(new VoiceVideoCall(message.getFromId(), false));

        }

        // For the user's own sent messages the conversation partner is the target, so the URI uses
        // the target id instead of the sender.
        if (XsyMessage.ChatType.Chat == message.getChatType()) {
            String mUid = message.getFromId();
            if (message.getDirect() == XsyMessage.Direct.SEND) {
                mUid = message.getTargetId();
            }
            Uri mGroupId = Uri.withAppendedPath(mConversionUri, mUid);
            mDataRepository.getUserInfo(mUid, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends result) {
                    if (result.isBother == 0) {
                        // The display name falls back step by step: the remark name wins, then the
                        // nickname, then the user name, then "". For example, no remark and
                        // nickname "Ann" gives "Ann".
                        String mUserName = "";
                        if (!TextUtils.isEmpty(result.getUserName())) {
                            mUserName = result.getUserName();
                        }
                        String mNickName = mUserName;
                        if (!TextUtils.isEmpty(result.getNickName())) {
                            mNickName = result.getNickName();
                        }

                        String remarkName = mNickName;
                        if (!TextUtils.isEmpty(result.getRemarkName())) {
                            remarkName = result.getRemarkName();
                        }
                        message.setDisplayName(remarkName);
                        // Transfer-balance messages are always titled with the system-notice
                        // string, whatever the contact's name.
                        if (MessageHelper.isTransferBalance(message)) {
                            message.setDisplayName(getString(StringIds.system_notice));
                        }
                        mInitData.getNotifier().onNewMsg(message);
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
            return mGroupId;
        } else {
            String mIdKeyGroups = message.getTargetId();

            // An @-mention sets the group conversation's at-me flag and saves the conversation
            // through updateConversation.
            if (MessageHelper.isGroupAtMe(message)) {
                String mConversationIdSave = MessageUtils.withServerDomain(mIdKeyGroups);
                XsyImConversation kSaveMessage = AppInstance.getInstance().getChatManager().getConversation(mConversationIdSave);
                if (kSaveMessage != null) {
                    kSaveMessage.setGroupAtMe(true);
                    AppInstance.getInstance().getChatManager().updateConversation(kSaveMessage);
                }
            }
            Uri mGroupIdSave = Uri.withAppendedPath(mConversionUri, mIdKeyGroups);
            mDataRepository.getSingleGroupInfo(mIdKeyGroups, new ResultCallback<ImGroup>() {
                @Override
                public void onSuccess(ImGroup group) {
                    if (group.isBother == 0) {
                        message.setDisplayName(group.getGroupName());
                        if (MessageHelper.isTransferBalance(message)) {
                            message.setDisplayName(getString(StringIds.system_notice));
                        }
                        mInitData.getNotifier().onNewMsg(message);
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
            return mGroupIdSave;
        }
    }

    private void startJoinRoomInternal(int roomId, String m_uid, int romType) {
        Log.i("xxxxxx", roomId + "----" + m_uid);
        // Fetches a signature for the peer, then opens TRTCMainActivity with the configured app
        // id, the signature, the room, the uid returned with the signature and the room type.
        // FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task of its own. A failed
        // fetch is only logged.
        ImDataRepository.getInstance().getTenVideoSign(m_uid, new ResultCallback<TencentSignBean>() {
            @Override
            public void onSuccess(TencentSignBean tencentSignBean) {
                Intent intent = new Intent(mContext, TRTCMainActivity.class);
                int sdkAppId = TrtcConfig.SDK_APP_ID;
                String sign = tencentSignBean.getSign();

                intent.putExtra("sdk_app_id", sdkAppId);
                intent.putExtra("user_sig", sign);
                intent.putExtra("room_id", roomId);
                intent.putExtra("user_id", tencentSignBean.getUid());
                intent.putExtra("app_scene", 0);
                //开发者可以设置是使用内部采集器还是使用自己的自定义采集器
                intent.putExtra("custom_capture", false);
                intent.putExtra("romtype", romType);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.i("xxxxxx", roomId + "开始跳转" + m_uid);
                startActivity(intent);
            }


            @Override
            public void onError(Throwable error) {
                Log.i("xxxxxx", error.toString());
            }
        });
    }

    private void showNotice(List<XsyMessage> list) {
        List<Uri> mUriList = new ArrayList<>();
        boolean hasMsg = false;
        XsyMessage message;
        // Messages are handled in list order, and each continue skips only the remaining steps for
        // that message. Messages routed to processNeedDelMsg do not set hasMsg, so a batch made
        // only of them publishes no unread count.
        for (int i = 0; i < list.size(); i++) {
            message = list.get(i);
            // A pending revoke id rewrites the arriving message as a REVOKE_ACTION text and is
            // consumed, so it applies at most once.
            if (revokeMsgIds.containsKey(message.getUniqueId())) {
                revokeMsgIds.remove(message.getUniqueId());
                message.putExtra("MSG_TYPE", "REVOKE_ACTION");
                message.setMsgType(XsyMessage.Type.TXT);
            }
            if (MessageHelper.isMeetingStart(message)) {
                Account currentAccount = AppManager.getInstance().getAccount();
                // A missing account skips the whole message, not just the meeting step.
                if (currentAccount == null) {
                    continue;
                }
                // JoinMettingBean is posted only when CUSTOM_MSG_ID differs from the current inner
                // account. Its fifth argument is true for a meeting start and false for a meeting
                // end.
                if (!currentAccount.getInnerAccount().equals(message.getExtraOrDefault("CUSTOM_MSG_ID", ""))) {
                    //不是自己 不是自己
                    JoinMettingBean event = new JoinMettingBean(MessageUtils.toLocalPart(message.getConversationId()),
                            message.getExtraOrDefault("METTING_ROOM_NAME", ""), true,
                            false, true, message.getBody().getContent());
                    EventBus.getInstance().post(event);
                }
            } else if (MessageHelper.isMeetingEnd(message)) {
                Account currentAccount = AppManager.getInstance().getAccount();
                if (currentAccount == null) {
                    continue;
                }
                if (!currentAccount.getInnerAccount().equals(message.getExtraOrDefault("CUSTOM_MSG_ID", ""))) {
                    //不是自己 不是自己
                    JoinMettingBean event = new JoinMettingBean(MessageUtils.toLocalPart(message.getConversationId()),
                            message.getExtraOrDefault("METTING_ROOM_NAME", ""), true,
                            false, false, message.getBody().getContent());
                    EventBus.getInstance().post(event);
                }
            }

            // The four forbid variants post JinYanStautsEvent with the two flags (false, true),
            // (true, true), (false, false) and (true, false) in this order of checks, keyed by
            // CUSTOM_MSG_ID and the group's local id.
            if (MessageHelper.isForbidden(message)) {
                JinYanStautsEvent event = new JinYanStautsEvent(message.getExtraOrDefault("CUSTOM_MSG_ID", ""),
                        MessageUtils.toLocalPart(message.getConversationId()), false, true);
                EventBus.getInstance().post(event);
            } else if (MessageHelper.isForbiddenAll(message)) {
                JinYanStautsEvent event = new JinYanStautsEvent(message.getExtraOrDefault("CUSTOM_MSG_ID", ""),
                        MessageUtils.toLocalPart(message.getConversationId()), true, true);
                EventBus.getInstance().post(event);
            } else if (MessageHelper.isForbiddenRemove(message)) {
                JinYanStautsEvent event = new JinYanStautsEvent(message.getExtraOrDefault("CUSTOM_MSG_ID", ""),
                        MessageUtils.toLocalPart(message.getConversationId()), false, false);
                EventBus.getInstance().post(event);
            } else if (MessageHelper.isForbiddenAllRemove(message)) {
                JinYanStautsEvent event = new JinYanStautsEvent(message.getExtraOrDefault("CUSTOM_MSG_ID", ""),
                        MessageUtils.toLocalPart(message.getConversationId()), true, false);
                EventBus.getInstance().post(event);
            }

            if (message.getChatType() == XsyMessage.ChatType.GroupChat) {
                if (MessageHelper.isGroupInviteConfirm(message) || MessageHelper.isGroupCollect(message) || MessageHelper.isGroupForward(message)) {
                    Account currentAccount = AppManager.getInstance().getAccount();
                    if (currentAccount == null) {
                        continue;
                    }
                    // Group invite-confirm, collect and forward messages whose CUSTOM_MSG_ID is
                    // another account are marked read and dropped. Those naming the current
                    // account go on to normal handling.
                    if (!message.getExtraOrDefault("CUSTOM_MSG_ID", "").equals(currentAccount.innerAccount)) {

                        processNeedDelMsg(message);
                        continue;
                    }
                }
            }


            // Read-burn messages and forbid messages from others are only marked read. Top-chat
            // messages post an event, and everything else goes through processNormalMsg and counts
            // toward the unread refresh.
            if (MessageHelper.isHasReadBurn(message)
                    || MessageHelper.isRemoveForbiddenFromOther(message)
                    || MessageHelper.isForbiddenFromOther(message)) {
                processNeedDelMsg(message);
            } else if (message.getChatType() == XsyMessage.ChatType.TopChat) {
                processTopChatMsg(message);
            } else {
                Uri mUri = processNormalMsg(message);
                if (mUri != null) {
                    mUriList.add(mUri);
                }
                if (message.getChatType() == XsyMessage.ChatType.GroupChat) {
                    // A group invite bumps the invite-unread counter for that group's local id.
                    if (MessageHelper.isGroupInvite(message)) {
                        ApiConfig.addInviteGroupUnreadMsg(MessageUtils.toLocalPart(message.getConversationId()));
                    }
                }
                hasMsg = true;
            }

        }
        // Unread counts are published once per batch, and each collected URI is notified
        // afterwards; the same group can appear in the list more than once.
        if (hasMsg) {
            notifyUnReadCount();
        }

        if (mUriList.size() > 0) {
            for (int i = 0; i < mUriList.size(); i++) {
                notifyChange(mUriList.get(i));
            }

        }

    }


    private void processTopChatMsg(XsyMessage message) {
        Logger.d(TAG, "收到topchatMsg:" + message.toString());
        // A top-chat message only posts EventMessage 25, and nothing is stored here.
        EventMessage event = new EventMessage(25);
        EventBus.getInstance().post(event);
    }


    private void notifyChange(Uri uri) {
        // The null observer means every registered observer of the URI is notified.
        mContext.getContentResolver().notifyChange(uri, null);
    }

    private void updateMessage(Observable<XsyMessage> observable) {
        // Each emitted message is saved in the SDK before the subscriber notifies its
        // conversation, under the sender id for single chats and the target id otherwise.
        observable.doOnNext(message -> AppInstance.getInstance().getChatManager().updateMessage(message))
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(kIMMessage -> {
                    if (XsyMessage.ChatType.Chat == kIMMessage.getChatType()) {
                        Uri id = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), kIMMessage.getFromId());
                        notifyChange(id);
                    } else {
                        Uri id = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), kIMMessage.getTargetId());
                        notifyChange(id);
                    }

                }, throwable -> {
                    Logger.i(TAG, Log.getStackTraceString(throwable));
                });

    }

    private void updateMessages(List<XsyMessage> list) {
        // The loop updates each message in the SDK and gathers the sender id for single chats, or
        // the target id otherwise, into a set. The subscriber turns each id in any set it receives
        // into one msg/id notice.
        Observable.create(new ObservableOnSubscribe<Set<String>>() {
            @Override
            public void subscribe(ObservableEmitter<Set<String>> observableEmitter) throws Exception {
                Set<String> set = new HashSet<>();
                XsyMessage im_message;
                for (int i = 0; i < list.size(); i++) {
                    im_message = list.get(i);
                    AppInstance.getInstance().getChatManager().updateMessage(im_message);
                    if (XsyMessage.ChatType.Chat == im_message.getChatType()) {
                        set.add(im_message.getFromId());
                    } else {
                        set.add(im_message.getTargetId());
                    }
                }
            }
        }).compose(RxUtils.applyAsyncSchedulers())
                .subscribe(set -> {
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        Uri id = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/id"), (String) it.next());
                        notifyChange(id);
                    }
                }, throwable -> {

                    Logger.i(TAG, Log.getStackTraceString(throwable));
                });
    }

    public void setForeground() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id 1 and channel "1" are used for the foreground notice. Any failure,
            // for example from startForeground, is logged and swallowed.
            Notification mNotification = NotificationUtils.getInstance().createNotification(getApplicationContext(), notificationManager, "系统运行中", "聊天服务", "1");
            // 设置为前台service
            startForeground(1, mNotification);
            // the helper goes foreground under the same id and stops, which takes the notice away
            startService(new Intent(this, AssistForgroundService.class));
        } catch (Exception e) {
            Logger.e(TAG, "setForeground failed", e);
        }
    }

    /**
     * Builds a summary from the message type only, never from the body, so a text message shows
     * the generic text label. Only LOCATION also depends on direction, and unknown types give "".
     */
    private String getMessageDigest(XsyMessage message) {
        String digest;
        XsyMessage.Type mMessageDigestType = message.getMsgType();
        switch (mMessageDigestType) {
            case FILE:
                digest = getString(StringIds.file);
                break;
            case LOCATION:
                if (message.getDirect() == XsyMessage.Direct.RECEIVE) {
                    String locationText = getString(StringIds.location_recv);
                    message.getFromId();
                    digest = locationText;
                } else {
                    digest = getString(StringIds.location_prefix);
                }
                break;
            case IMAGE:
                digest = getString(StringIds.picture);
                break;
            case TXT:
                digest = getString(StringIds.txt);
                break;
            case VIDEO:
                digest = getString(StringIds.video);
                break;
            case VOICE:
                digest = getString(StringIds.voice_msg);
                break;
            default:
                System.err.println("error, unknow type");
                digest = "";
                break;
        }

        return digest;
    }

    /**
     * Every bus object goes to success(). An error goes to fail(), and after it the RxJava
     * subscription terminates, so later bus events are no longer received.
     */
    public final Disposable subscribeEvents() {
        XsyChatService instance = this;
        return EventBus.getInstance()
                .observe()
                .subscribe(new Consumer<Object>() {
                    public final void accept(Object it) {
                        instance.success(it);
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable throwable) {
                        instance.fail(throwable);
                    }
                });
    }

    private void fail(Throwable throwable) {
        Logger.e(TAG, "", throwable);
    }

    /**
     * Created lazily by addSubscription and disposed in onDestroy.
     */
    public CompositeDisposable mDisposable;

    /**
     * Null disposables are ignored. The composite is created on the first add, so mDisposable
     * stays null until something is subscribed.
     */
    public final void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }


}
