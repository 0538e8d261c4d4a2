/*
 * Serves as the one data source that presenters call for instant-messaging features. It pairs
 * network-backed sources (chat sending, groups, friends, red packets, settings) with local stores
 * (groups, members, friends, contacts, pictures, searches, collects) and hides both behind
 * callback-style methods. Most methods take an RxJava observable from one source and chain
 * follow-up work, usually writing a successful server result into the local store. They then pass
 * it through io_main(), so work runs on the IO scheduler and results reach the Android main
 * thread, and subscribe the caller's observer. Message sends wrap a blocking dao call in
 * Observable.create and send any thrown error to fail(). Most local reads and writes are scoped by
 * the inner account from getAccount(), and the shared instance also keeps an in-memory map of
 * incoming messages with a show time, which pareseYhjfMsgMap() prunes.
 */
package messager.app.im.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import common.app.base.model.http.bean.Result;
import common.app.base.share.bean.ShareData;
import common.app.im.event.Chat;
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
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.pojo.ResultList;

import com.google.gson.Gson;

import app.core2.AppContext;
import app.core2.AppManager;
import app.core2.ErrorReporter;
import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.core.util.PinyinHelper;
import app.core2.support.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import messager.app.R;
import app.im.data.ImDataBooleanLoader;
import app.chat.message.util.MessageHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import im.client.core.AppInstance;
import app.chat.util.MessageUtils;

import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.model.local.ImLocalContract;
import messager.app.im.model.local.im_addfriends.ImAddNewFriendsImpl;
import messager.app.im.model.local.im_collects.ImCollectMsgsImpl;
import messager.app.im.model.local.im_collects.ImMyCollectsListImpl;
import messager.app.im.model.local.im_contact.ImContactImpl;
import messager.app.im.model.local.im_friends.ImFriendsImpl;
import messager.app.im.model.local.im_group.ImGroupmpl;
import messager.app.im.model.local.im_group_member.ImGroupMembermpl;
import messager.app.im.model.local.im_pic.ImPicImpl;
import messager.app.im.model.local.im_search.SearchEmtityImpl;
import messager.app.im.model.local.im_setting.ImLSettingImpl;
import messager.app.im.model.net.ImNetContract;
import messager.app.im.model.net.im_chat.ImChatDaoImpl;
import messager.app.im.model.net.im_chat.SendResultCallBack;
import messager.app.im.model.net.im_common.ImCommonImpl;
import messager.app.im.model.net.im_friends.ImChatFriendsImpl;
import messager.app.im.model.net.im_group.ImChatGroupImpl;
import messager.app.im.model.net.im_redpacket.ImRedPacketImpl;
import messager.app.im.model.net.im_setting.ImSettingImpl;
import messager.app.im.model.protocol.im_contact.PRContactList;
import messager.app.im.model.protocol.im_contact.PSContactList;
import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.pojo.GroupInvitateInfo;
import messager.app.im.pojo.UnNumBean;
import messager.app.im.pojo.YhjfMsgInfo;
import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;
import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.pojo.redpacket.TransferInfo;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;

/**
 * Implements every repository contract on one object, so a caller can use the same instance for
 * group, friend, chat, setting, picture, red packet, contact, search, new-friend and collect data.
 * Each field below is a concrete source that is created once per instance. getInstance() gives the
 * shared instance, but the implicit public constructor stays available, and any extra instance
 * gets its own sources and its own message map.
 */
public class ImDataRepository
        implements ImDataContract.IGroupMember,
        ImDataContract.ChatDao,
        ImDataContract.ImChatGroup, ImDataContract.ImChatFriends,
        ImDataContract.LContactD,
        ImDataContract.ImCommon,
        ImDataContract.ISearchEntity,
        ImDataContract.ISetting,
        ImDataContract.IPic,ImDataContract.IRedPacket, ImDataContract.ImAddNewFriends ,ImDataContract.ImCollects{
    /**
     * Used as the log tag for the Log and Logger calls in this class that do not pass their own
     * literal tag.
     */
    public static final String TAG = "ImDataRepository";

    /**
     * Network chat dao behind every send* method. The wrappers call it synchronously inside
     * Observable.create, so with io_main() it runs on an IO thread; only sendVoiceMsg,
     * refershGroupUser and sendRelationChange call it directly on the caller's thread.
     */
    public ImNetContract.ImChatDao mChatDao = new ImChatDaoImpl();
    /**
     * Network group API. Its results are usually followed by a write into mIGroup or
     * mGroupMembermpl, so the local copy tracks the server after each change.
     */
    public ImNetContract.ImChatGroup mChatGroup = new ImChatGroupImpl();
    /**
     * Local group store. Every call passes getAccount() as the owner, so groups cached for one
     * login are not returned for another.
     */
    public ImLocalContract.IGroup mIGroup = new ImGroupmpl();
    /**
     * Local member store used by every member read and write except searchGroupmember, which goes
     * through mIGroupMember, a second, separate ImGroupMembermpl instance.
     */
    public ImLocalContract.IGroupMember mGroupMembermpl = new ImGroupMembermpl();
    /**
     * Network friend API, covering the follow calls, user info and the per-friend disturb and
     * shield switches.
     */
    public ImNetContract.ImChatFriends mChatFriends = new ImChatFriendsImpl();
    /**
     * Local friend store. updateUserInfo and saveFriend both receive the owner account from
     * getAccount().
     */
    public ImLocalContract.IFrineds mIFrineds = new ImFriendsImpl();

    /**
     * Local store of incoming friend requests, read by getNewRequestFriends and updated from
     * getOnlineUserInfo and updateNewFriendList.
     */
    public ImLocalContract.IAddNewFrineds mIAddNewFrineds  = new ImAddNewFriendsImpl();

    /**
     * Local phone-contact store. Unlike most local stores here, its calls take no owner account.
     */
    public ImLocalContract.IContact mIContact = new ImContactImpl();
    /**
     * Network calls that fit no other group: SMS share data, a validity check on the current id,
     * and adding a group manager.
     */
    public ImNetContract.ImCommon mImCommon = new ImCommonImpl();
    public ImLocalContract.ISearchEntity mSearchEntity = new SearchEmtityImpl();

    /**
     * A second member store instance; only searchGroupmember uses it.
     */
    public ImLocalContract.IGroupMember mIGroupMember = new ImGroupMembermpl();
    /**
     * Local settings store. It is written by updateLocal only after the matching network setting
     * call reports true.
     */
    public ImLocalContract.ISetting mLSetting = new ImLSettingImpl();
    /**
     * Network settings API. Each setting has an open and a close call, and the boolean field on
     * ImSetting chooses between them.
     */
    public ImNetContract.ISetting mNSetting = new ImSettingImpl();
    /**
     * Local picture store. Its get and delete calls take the owner account first and the other
     * account second.
     */
    public ImLocalContract.IPic mIPic = new ImPicImpl();
    public ImNetContract.IRedPacket mRedPacket = new ImRedPacketImpl();
    /**
     * Local list of collect entries, filled by insertCollects only after the messages themselves
     * are saved through mICollectMsgs.
     */
    public ImLocalContract.IMyCollectList mIMyCollectList =new ImMyCollectsListImpl();
    /**
     * Local store of collected messages, read back by collect id in getMesseges.
     */
    public ImLocalContract.ICollectMsgs mICollectMsgs = new ImCollectMsgsImpl();

    /**
     * Shared instance, set lazily by getInstance(). It is public and not final, so any code can
     * read or replace it directly.
     */
    public static ImDataRepository mDataRepository;
    @Override
    public void getAllGroupMembers(String gid, DisposableObserver<List<GroupMember>> next) {
        // Reads the cached members for the group first, then decides in flatMap whether to follow
        // them with a server refresh.
        mGroupMembermpl.getAllGroupMember(gid,getAccount()).flatMap(new Function<List<GroupMember>, ObservableSource<List<GroupMember>>>() {
            @Override
            public ObservableSource<List<GroupMember>> apply(List<GroupMember> groupMembers) throws Exception {
                // The connection check is made when the cached list arrives, not when the method
                // is called.
                if (NetworkUtils.isConnected(AppContext.getInstance())) {
                    Logger.debug("GDetialPresenter", "============online");
                    // When online, concat makes the observer get two onNext calls in order: the
                    // cached list at once, then the server list. The server list is also written
                    // into the local store, and an error in that write is only logged, so it never
                    // reaches the observer. A server failure, however, reaches the observer's
                    // onError after it has already seen the cached list.
                    return Observable.concat(
                            Observable.just(groupMembers),
                            mChatGroup.getAllGroupMembers(gid)
                                    .doOnNext(new Consumer<List<GroupMember>>() {
                                        @Override
                                        public void accept(List<GroupMember> groupMembers) throws Exception {
                                            mGroupMembermpl.saveGroupMembers(groupMembers,gid,getAccount())
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Logger.error(TAG, "" + throwable);
                                                        }
                                                    });
                                        }
                                    }));
                } else {
                    // When offline, only the cached list is emitted, so an empty cache gives the
                    // observer an empty list with no later update.
                    Logger.debug("GDetialPresenter", "============offline" + groupMembers.toString());
                    return Observable.just(groupMembers);
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void getGroups(String key, DisposableObserver<List<ImGroup>> next) {
        // Searches only the locally cached groups of the current account by key; no server call is
        // made.
        mIGroup.getGroups(key,getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void getAllContacts(DisposableObserver<List<LocalContact>> next) {
        // Reads every stored phone contact; the result does not depend on the logged-in account.
        mIContact.getAllContacts().compose(io_main()).subscribe(next);
    }
    @Override
    public void getRegisterContact(DisposableObserver<List<LocalContact>> next) {
        // Reads only the stored contacts that the contact store treats as registered.
        mIContact.getRegisterContact().compose(io_main()).subscribe(next);
    }

    @Override
    public void getSmsShare(DisposableObserver<ShareData> next) {
        // Fetches the share content for SMS invitations from the server.
        mImCommon.getSmsShare().compose(io_main()).subscribe(next);
    }

    @Override
    public void searchFriends(String key, DisposableObserver<List<Friends>> next) {
        // Local search over the current account's cached friends.
        mIFrineds.searchFriends(key,getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void getFriends(String id, DisposableObserver<List<Friends>> next) {
        // Local friend lookup by id, scoped to the current account.
        mIFrineds.getFriends(id,getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void synLocalContact(PSContactList contactList, DisposableObserver<PRContactList> next) {
        // Uploads the phone contact list and emits the server's matching reply; nothing is cached
        // here.
        mChatFriends.synLocalContact(contactList).compose(io_main()).subscribe(next);
    }

    @Override
    public void groupfreeInvitate(String gid, final ResultCallback<Boolean> callback) {

        // Sends the free-invitation setting for the group. The callback receives the server's
        // boolean, while a true result also starts a detached refresh of the group.
        mChatGroup.groupfreeInvitate(gid)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean booleanResult) throws Exception {
                           // Only a true reply refreshes the group. The refresh is subscribed
                           // separately with no scheduler, so the callback does not wait for it,
                           // and its errors go only to fail().
                           if(booleanResult){
                               // Fetches the group's current info and, as a side effect, writes it
                               // into the local store; the subscribe below only logs each step.
                               mChatGroup.getSingleGroupInfo(gid).doOnNext(new Consumer<ImGroup>() {
                                   @Override
                                   public void accept(ImGroup imGroup) throws Exception {
                                       mIGroup.saveGroup(imGroup,getAccount())
                                               .subscribe(new Consumer<Boolean>() {
                                                   @Override
                                                   public void accept(Boolean aBoolean) throws Exception {
                                                       success(aBoolean);
                                                   }
                                               }, new Consumer<Throwable>() {
                                                   @Override
                                                   public void accept(Throwable throwable) throws Exception {
                                                       fail(throwable);
                                                   }
                                               });
                                   }
                               }).subscribe(new Consumer<ImGroup>() {
                                   @Override
                                   public void accept(ImGroup imGroup) throws Exception {
                                        success(imGroup);
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       fail(throwable);
                                   }
                               });
                           }
                    }
                }).compose(io_main()).subscribe(callback);
    }

    @Override
    public void groupMemberInvitate(String gid, final ResultCallback<Boolean> callback) {
        // Same flow as groupfreeInvitate for the member-invitation setting: the callback gets the
        // server boolean, and true triggers a detached fetch and local save of the group.
        mChatGroup.groupMemberInvitate(gid)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                               // A false reply leaves the local group untouched.
                               if(aBoolean){
                                   mChatGroup.getSingleGroupInfo(gid).doOnNext(new Consumer<ImGroup>() {
                                       @Override
                                       public void accept(ImGroup imGroup) throws Exception {
                                           mIGroup.saveGroup(imGroup,getAccount())
                                                   .subscribe(new Consumer<Boolean>() {
                                                       @Override
                                                       public void accept(Boolean aBoolean) throws Exception {
                                                           success(aBoolean);
                                                       }
                                                   }, new Consumer<Throwable>() {
                                                       @Override
                                                       public void accept(Throwable throwable) throws Exception {
                                                            fail(throwable);
                                                       }
                                                   });

                                       }
                                   }).subscribe(new Consumer<ImGroup>() {
                                       @Override
                                       public void accept(ImGroup imGroup) throws Exception {
                                               success(imGroup);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                                 fail(throwable);
                                       }
                                   });
                               }
                    }
                }).compose(io_main()).subscribe(callback);
    }

    @Override
    public void groupInvitateOwner(String gid, final ResultCallback<Boolean> callback) {
        // Same flow again for the owner-invitation setting; on true the group info is fetched and
        // saved locally without the callback waiting for it.
        mChatGroup.groupInvitateOwner(gid)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                mChatGroup.getSingleGroupInfo(gid).doOnNext(new Consumer<ImGroup>() {
                                    @Override
                                    public void accept(ImGroup imGroup) throws Exception {
                                        mIGroup.saveGroup(imGroup,getAccount())
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean aBoolean) throws Exception {
                                                              // The save's success handler logs the group object
                                                              // instead of the Boolean; the log call ignores its
                                                              // argument anyway.
                                                              success(imGroup);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                          fail(throwable);
                                                    }
                                                });
                                    }

                                }).subscribe(new Consumer<ImGroup>() {
                                    @Override
                                    public void accept(ImGroup imGroup) throws Exception {
                                            success(imGroup);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                            fail(throwable);
                                    }
                                });

                            }
                    }
                }).compose(io_main()).subscribe(callback);
    }

    @Override
    public void checkGuidValid(ResultCallback<Boolean> callback) {
        // Asks the server whether the current id is still valid and forwards the Boolean.
        mImCommon.checkGuidValid().compose(io_main()).subscribe(callback);
    }

    @Override
    public void addGroupManager(Map<String, String> map, ResultCallback<Boolean> callback) {
        // Sends the given field map as-is to the server to add a group manager; the map keys are
        // not checked here.
        mImCommon.addGroupManager(map).compose(io_main()).subscribe(callback);
    }

    @Override
    public void getDetialGroupInfo(String gid, DisposableObserver<ImGroup> next) {
        // Reads the group from the local store and attaches its top members before passing it on.
        mIGroup.getGroupById(gid,getAccount())
                .doOnNext(new Consumer<ImGroup>() {
                    @Override
                    public void accept(final ImGroup group) throws Exception {
                        //保存群成员id
                        mGroupMembermpl.getTopGroupMembers(gid,getAccount()).subscribe(new Consumer<List<GroupMember>>() {
                            @Override
                            public void accept(List<GroupMember> mUserList) throws Exception {
                                // The list is set inside a nested subscription with no scheduler.
                                // It is filled before the group reaches next only if
                                // getTopGroupMembers emits synchronously; otherwise the group may
                                // arrive with the earlier value of mUserList.
                                group.mUserList = mUserList;
                            }
                        });
                    }
                })
                .compose(io_main()).subscribe(next);
    }

    @Override
    public void getSingleGroupInfo(String gid, DisposableObserver<ImGroup> next) {
        // Serves the group from the local store when present, otherwise from the server.
        mIGroup.getGroupById(gid,getAccount())
                .flatMap(new Function<ImGroup, ObservableSource<ImGroup>>() {
                    @Override
                    public ObservableSource<ImGroup> apply(ImGroup mGroup) throws Exception {
                        // A local result whose groupId is null counts as a cache miss, so the
                        // local store must emit a placeholder instead of completing empty for this
                        // to fall through.
                        if (mGroup.groupId != null) {
                            return Observable.just(mGroup);
                        } else {
                            // On a miss, the server result goes to the observer, and a copy is
                            // saved in the background.
                            return mChatGroup.getSingleGroupInfo(gid)
                                    .doOnNext(new Consumer<ImGroup>() {
                                        @Override
                                        public void accept(ImGroup imGroup) throws Exception {
                                            // Only a server group with a non-empty id is cached;
                                            // any other reply is still passed to the observer but
                                            // not stored.
                                            if (imGroup != null && !TextUtils.isEmpty(imGroup.groupId)) {
                                                // The save runs on its own IO subscription with no
                                                // callbacks, so a failed save is neither reported
                                                // nor retried.
                                                mIGroup.saveGroup(imGroup, getAccount())
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .subscribe();
                                            }
                                        }
                                    });
                        }
                    }
                })
                .compose(io_main()).subscribe(next);
    }
    @Override
    public void getUnNum(DisposableObserver<UnNumBean> next) {
        // Fetches the unread counts from the server and forwards them unchanged.
        mChatGroup.getUnNum().compose(io_main()).subscribe(next);
    }

    @Override
    public void createGroup(Map<String, String> map, final DisposableObserver<ImGroup> next) {
        // Creates the group on the server. The observer gets the new group as soon as doOnNext
        // returns, while the local save of the group and then of its members runs detached.
        mChatGroup.createGroup(map).doOnNext(new Consumer<ImGroup>() {
            @Override
            public void accept(final ImGroup group) throws Exception {
                // Members are fetched only after the group save reports success, because the fetch
                // is nested in the save's onNext.
                mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // An error in the group save has no error consumer at this level, so
                        // RxJava treats it as an undeliverable error rather than passing it to
                        // fail().
                        mChatGroup.getAllGroupMembers(group.groupId)
                                .doOnNext(new Consumer<List<GroupMember>>() {
                                    @Override
                                    public void accept(List<GroupMember> groupMembers) throws Exception {
                                        // The server member list replaces what is stored for this
                                        // group under the current account.
                                        mGroupMembermpl.saveGroupMembers(groupMembers,group.groupId,getAccount())
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean aBoolean) throws Exception {
                                                              success(aBoolean);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        fail(throwable);
                                                    }
                                                });
                                    }
                                })
                                .subscribe(new Consumer<List<GroupMember>>() {
                                    @Override
                                    public void accept(List<GroupMember> aBoolean) throws Exception {
                                            success(aBoolean);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                          fail(throwable);
                                    }
                                });
                    }
                });
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void getJionedGroup(DisposableObserver<List<ImGroup>> next) {
        // The no-key overload lists the joined groups from the local store.
        mIGroup.getAllGroup(getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void getJionedGroup(String key, DisposableObserver<List<ImGroup>> next) {
        // The keyed overload asks the server instead, filtering by key; its result is not cached.
        mChatGroup.getJionedGroup(key).compose(io_main()).subscribe(next);
    }

    @Override
    public void getGroupIds(String key, ResultCallback<List<String>> callback) {
        // Fetches only the group ids that match the key from the server.
        mChatGroup.getGroupIds(key).compose(io_main()).subscribe(callback);
    }
    @Override
    public void getGroupManager(String gid, DisposableObserver<List<Friends>> next) {
        // Fetches the group's managers from the server as Friends entries.
        mChatGroup.getGroupManager(gid).compose(io_main()).subscribe(next);
    }
    @Override
    public void focusSomeOne(String account, DisposableObserver<Boolean> next) {
        // Follows the account on the server, then, on success, fetches the user's profile and
        // stores it locally. The observer gets the result of the local save, not the server's
        // follow result.
        mChatFriends.focusSomeOne(account).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(final Boolean aBoolean) throws Exception {
                // For example, a true follow followed by a failed profile fetch reaches the
                // observer as onError, even though the follow itself succeeded.
                if (aBoolean) {
                    return mChatFriends.getUserInfo(account)
                            .flatMap(new Function<Friends, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Friends friends) throws Exception {
                                    return mIFrineds.saveFriend(friends,getAccount());
                                }
                            });
                }
                // A false follow result is emitted as-is, with no profile fetch.
                return Observable.just(aBoolean);//失败直接返回
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void focusSomeOne(final Friends friends, final int action2ImRelation, final DisposableObserver<Boolean> next) {
        // Variant that updates the given Friends object instead of refetching the profile. The
        // observer gets the server's follow result, and the local work runs detached.
        mChatFriends.focusSomeOne(friends.account)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Mutates the caller's object, so the new relation is visible to the
                            // caller even if the local update later fails.
                            friends.setRelation(action2ImRelation);
                            // The account is used without a null check, so this path needs a
                            // logged-in user; otherwise the exception goes to the observer's
                            // onError.
                            Account account = AppManager.getInstance().getAccount();
                            String name = "";
                            // The nickname is used when it is non-empty; otherwise the user name
                            // is used. For example, a null nickname with user name "alice" gives
                            // the name "alice".
                            if (TextUtils.isEmpty(account.getNickName())) {
                                name = account.getUserName();
                            } else {
                                name = account.getNickName();
                            }
                            // The name fills the format slot of the addnewfriends_some_one
                            // resource.
                            String content = String.format(AppContext.getInstance().getString(R.string.addnewfriends_some_one), name);
                            // Chat type 0 is passed, the same value sendMessage uses for
                            // one-to-one chats, and the follow notice goes out fire-and-forget.
                            sendFocus(0, friends.account, content);
                            mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                      success(aBoolean);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    fail(throwable);
                                }
                            });
                        }
                    }
                }).compose(io_main()).subscribe(next);
    }
    @Override
    public void unFocusSomeOne(String account, DisposableObserver<Boolean> next) {
        // Mirrors focusSomeOne(account): unfollow on the server, then on success refetch and store
        // the profile, so the observer sees the local save result or a plain false.
        mChatFriends.unFocusSomeOne(account).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(final Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    return mChatFriends.getUserInfo(account)
                            .flatMap(new Function<Friends, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Friends friends) throws Exception {
                                    return mIFrineds.saveFriend(friends,getAccount());
                                }
                            });
                }
                return Observable.just(aBoolean);
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void unFocusSomeOne(Friends friends, final int action2ImRelation, final DisposableObserver<Boolean> next) {
        // Variant for a known Friends object: the observer gets the server's unfollow result, and
        // the local side effects run only on true.
        mChatFriends.unFocusSomeOne(friends.account)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The contact is removed from the chat manager before the local
                            // relation is updated, using the friend's nickName as the display
                            // name.
                            AppInstance.getInstance().getChatManager().removeFriend(friends.account, friends.nickName);
                            friends.setRelation(action2ImRelation);
                            mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                      success(aBoolean);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    fail(throwable);
                                }
                            });
                        }
                    }
                }).compose(io_main()).subscribe(next);
    }

    @Override
    public void sendFile(int chatType, String aUser, String fid) {
        // Runs the blocking dao call on an IO thread. The source only completes and never calls
        // onNext, so the success consumer below never runs; a throw from the dao becomes onError
        // and goes to fail(). The same pattern is used by every sendXxx wrapper below.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendFile(chatType, aUser, fid);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void localFocus(LocalContact mLocalContact, final DisposableObserver<Boolean> next) {
        // Follows a phone contact on the server. On success it sends a follow notice, marks the
        // contact as followed locally, and stores the user's profile as a friend. The observer
        // gets the profile save result, or false if the follow failed.
        mChatFriends.focusSomeOne(mLocalContact.account)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                             int type = 0;
                            Account account = AppManager.getInstance().getAccount();
                            String name = "";
                            if (TextUtils.isEmpty(account.getNickName())) {
                                name = account.getUserName();
                            } else {
                                name = account.getNickName();
                            }
                            // The notice is sent before the contact save and the profile fetch, so
                            // it goes out even if those later steps fail.
                            sendFocus(type, mLocalContact.account, String.format(AppContext.getInstance().getString(R.string.addnewfriends_some_one), name));//发送关注消息
                               //保存到数据库
                            mLocalContact.isFocus = 1;
                            saveContact(mLocalContact, new ImDataBooleanLoader(ImDataRepository.this));
                            // The value emitted downstream comes from this profile fetch and
                            // friend save.
                            return mChatFriends.getUserInfo(mLocalContact.account)
                                    .flatMap(new Function<Friends, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Friends friends) throws Exception {
                                            return mIFrineds.saveFriend(friends,getAccount());
                                        }
                                    });
                        }
                        return Observable.just(aBoolean);//失败直接返回
                    }
                })
        .compose(io_main()).subscribe(next);
    }
    @Override
    public void packet(final String tag, final String account, DisposableObserver<Boolean> next) {
        // Forwards the tag and account to the red-packet API and relays its Boolean.
        mRedPacket.packet(tag,account).compose(io_main()).subscribe(next);
    }
    @Override
    public void delPics(final String account, DisposableObserver<Boolean> next) {
        // The owner account goes first and the other account second, the same order getPics uses.
        mIPic.delPics(getAccount(),account)
                .compose(io_main()).subscribe(next);
    }

    @Override
    public void saveGroupMember(final GroupMember member, final String gid, final ResultCallback<Boolean> callback) {
        // Fills in the group id and owner on the caller's object before saving it, so the stored
        // row always has both set to this group and the current account.
        member.gid = gid;
        member.owner = getAccount();
        mGroupMembermpl.saveGroupMember(member,gid,getAccount()).compose(io_main()).subscribe(callback);
    }
    @Override
    public void refershGroupUser(String user, String gid) {
        // Called directly on the caller's thread with no scheduler or error handling, so it must
        // not be called from the main thread if the dao blocks.
        mChatDao.refershGroupUser(user, gid);
    }
    @Override
    public void sendFocus(int chatType, String aUser, String msg) {
           // Sends a follow notice text through the chat dao. Callers pass 0 as the chat type, and
           // the success consumer never fires because the source only completes.
           Observable.<Boolean>create(e -> {
               mChatDao.sendFocus(chatType, aUser, msg);
               e.onComplete();
           }).compose(io_main()).subscribe(new Consumer<Boolean>() {
               @Override
               public void accept(Boolean booleanResult) throws Exception {
                   success(booleanResult);
               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   fail(throwable);
               }
           });
    }
    @Override
    public void sendLocalNotice(int chatType, String aUser, String msg) {
       // Hands a notice to the chat dao using the same complete-only wrapper, so only failures are
       // seen, through fail().
       Observable.<Boolean>create(emitter -> {
           mChatDao.sendLocalNotice(chatType, aUser, msg);
           emitter.onComplete();
       }).compose(io_main()).subscribe(new Consumer<Boolean>() {
           @Override
           public void accept(Boolean being) throws Exception {
                  success(being);
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
                 fail(throwable);
           }
       });
    }
    @Override
    public void sendSingelRedPacket(final String receiverAccount, final float amount, final String cnContent, DisposableObserver<RedPaketSBack> next) {
        // The amount is passed as a float to the red-packet API, and the reply object reaches the
        // observer unchanged.
        mRedPacket.sendSingelRedPacket(receiverAccount, amount, cnContent)
                .compose(io_main()).subscribe(next);
    }
    @Override
    public void sendGroupRedPacket(final String cnContent, final float amount, final String owner, final String phone, DisposableObserver<RedPaketSBack> next) {
        // Group red packet; note the argument order here is content, amount, owner, phone.
        mRedPacket.sendGroupRedPacket(cnContent, amount, owner, phone)
                .compose(io_main()).subscribe(next);
    }
    @Override
    public void sendGroupRandomRedPacket(final String receiverAccount, final float amount, final String cnContent, final String owner, DisposableObserver<RedPaketSBack> next) {
        // Random-amount group red packet; the receiver account, amount, content and owner are
        // forwarded in that order.
        mRedPacket.sendGroupRandomRedPacket(receiverAccount, amount, cnContent, owner).compose(io_main()).subscribe(next);
    }

    @Override
    public void sendTransfer(String receiverAccount, String amount, String tag, DisposableObserver<RedPaketSBack> next) {
        // Unlike the red-packet calls, the transfer amount is passed as a String.
        mRedPacket.sendTransfer(receiverAccount, amount, tag).compose(io_main()).subscribe(next);
    }
    @Override
    public void transferReject(final String account, final String id, final String nickName, final String cid, DisposableObserver<Boolean> next) {
        // Rejects the transfer on the server and, when that succeeds, posts a reject message into
        // the chat. The observer gets the server's Boolean.
        mRedPacket.transferReject(account)//发送拒绝请求
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                             // The arguments are placed by position: id becomes the chat user, cid
                             // becomes the message id, account becomes the content, and nickName
                             // becomes the extra.
                             sendTransferReject(0, id, cid, account, nickName);
                        }
                    }
                }).compose(io_main()).subscribe(next);
    }
    @Override
    public void getRedPacketInfo(final String tag, DisposableObserver<RedPacketInfo> next) {
        // Fetches red-packet details by tag from the server.
        mRedPacket.getRedPacketInfo(tag).compose(io_main()).subscribe(next);
    }

    @Override
    public void drawSingleRedPacket(final String tag, DisposableObserver<Boolean> next) {
        // Claims a single red packet by tag and relays the server's Boolean.
        mRedPacket.drawSingleRedPacket(tag).compose(io_main()).subscribe(next);
    }
    @Override
    public void getReceiveRedPacketList(final String cid, final int page, DisposableObserver<RedPactetRList> next) {
        // Fetches one page of received red packets; the page number is passed through unchanged.
        mRedPacket.getReceiveRedPacketList(cid, page).compose(io_main()).subscribe(next);
    }
    @Override
    public void getSendRedPacketList(final String cid, final int page, DisposableObserver<RedPactetSList> next) {
        // Fetches one page of sent red packets for the given id.
        mRedPacket.getSendRedPacketList(cid, page).compose(io_main()).subscribe(next);
    }

    @Override
    public void drawRedPacket(final String tag, DisposableObserver<Boolean> next) {
        // Claims a red packet and, on success, moves the balance to the wallet in a detached call.
        // The observer gets the claim result without waiting for the move.
        mRedPacket.drawRedPacket(tag).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The wallet move has no scheduler of its own and its result is only logged; a
                    // failure goes to fail(), not to the observer.
                    mRedPacket.letBalance2Wallet()
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                        success(aBoolean);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                      fail(throwable);
                                }
                            });
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void agreeAddFriends(final String account, DisposableObserver<Boolean> next) {
        // Accepts a friend request with flag "1". Because compose(io_main()) comes before
        // doOnNext, the follow-up block runs on the main thread, and next gets the server's
        // Boolean.
        mChatFriends.dealFriendsFocus(account, "1")//用户加好友
                .compose(io_main()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Log.d(TAG, "update local friends()");
                    // The local friend lookup is moved back onto an IO thread, so the main thread
                    // only starts it; errors from this lookup are swallowed by the empty error
                    // consumer.
                    mIFrineds.getLUserInfo(account,getAccount())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<Friends>() {
                                @Override
                                public void accept(Friends mFriends) throws Exception {
                                    // Only a friend already present locally is promoted; an empty
                                    // local entry skips all further steps.
                                    if (mFriends != null && !TextUtils.isEmpty(mFriends.account)) {
                                        Log.d(TAG, "friends" + mFriends.account + ", " + mFriends.relation);
                                        // The chat manager's contact list is updated before the
                                        // stored relation changes.
                                        AppInstance.getInstance().getChatManager().addFriend(mFriends.account, mFriends.getNickName());
                                        // Relation 1 is the value this method stores for an
                                        // accepted request.
                                        mFriends.setRelation(1);
                                        Account myAccount = AppManager.getInstance().getAccount();
                                        // If the user has logged out meanwhile, the friend stays
                                        // in the chat manager, but no notice is sent and the
                                        // stored relation stays as it was.
                                        if (myAccount == null) {
                                            return;
                                        }
                                        String name = "";
                                        if (TextUtils.isEmpty(myAccount.getNickName())) {
                                            name = myAccount.getUserName();
                                        } else {
                                            name = myAccount.getNickName();
                                        }
                                        // Uses the focus_some_one text rather than
                                        // addnewfriends_some_one, with the same
                                        // nickname-then-user-name choice as the follow methods.
                                        String content = String.format(AppContext.getInstance().getString(R.string.focus_some_one), name);
                                        sendFocus(0, mFriends.account, content);
                                        // The caller's observer has already got its value; this
                                        // update's outcome is only logged.
                                        mIFrineds.updateUserInfo(mFriends,getAccount()).subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                  success(aBoolean);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                  fail(throwable);
                                            }
                                        });
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                }
            }
        }).subscribe(next);
    }
    @Override
    public void disAgreeAddFriends(final String account, DisposableObserver<Boolean> next) {
        // Declines a friend request with flag "0". As in agreeAddFriends, doOnNext runs on the
        // main thread because it follows compose.
        mChatFriends.dealFriendsFocus(account, "0")//拒绝加好友
                .compose(io_main())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean booleanResult) throws Exception {
                             // Removes the contact regardless of the server's Boolean, passing the
                             // account as both the id and the display name.
                             AppInstance.getInstance().getChatManager().removeFriend(account, account);
                    }
                }).subscribe(next);

    }
    /**
     * Subscribes to the given profile stream on its own and saves each emitted friend locally.
     * This subscription is separate from any other subscriber of the same observable, and both its
     * result and its errors are discarded.
     */
    private void saveFriends(Observable<Friends> userInfo) {
        userInfo.doOnNext(new Consumer<Friends>() {
            @Override
            public void accept(Friends friends) throws Exception {
                mIFrineds.saveFriend(friends,getAccount()).subscribe();
            }
        }).subscribe(new Consumer<Friends>() {
            @Override
            public void accept(Friends friends) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
    @Override
    public void setGroupBg(final ImGroup group, final String imgUrl, final DisposableObserver<Boolean> next) {
        // Builds the server update map with the keys "id" and "background"; only these two fields
        // change.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", group.groupId);
        map.put("background", imgUrl);
        // doOnNext is placed after compose(io_main()), so the local save below is started on the
        // main thread.
        mChatGroup.updateGroupSet(map)
                .compose(io_main()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean booleanResult) throws Exception {
                if (booleanResult) {
                    // The caller's group object is changed only after the server confirms, so a
                    // failure leaves it untouched.
                    group.background = imgUrl;
                    Logger.info(TAG, "saveGroupBg()");
                    mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                               success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                              fail(throwable);
                        }
                    });
                }
            }
        }).subscribe(next);
    }
    @Override
    public void setGroupAuthSee(final ImGroup group, final int auth_see, final DisposableObserver<Boolean> next) {
        // Same flow as setGroupBg for the auth_see field.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", group.groupId);
        // The int is sent as its decimal text; for example, 1 becomes "1".
        map.put("auth_see", "" + auth_see);
        mChatGroup.updateGroupSet(map)
                .compose(io_main()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The group is updated in memory and then saved locally; the observer receives
                    // the server's Boolean, not the save result.
                    group.auth_see = auth_see;
                    Logger.info(TAG, "saveAuthSee()");
                    mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean booleanResult) throws Exception {
                             success(booleanResult);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                             fail(throwable);
                        }
                    });
                }
            }
        }).subscribe(next);
    }
    @Override
    public void delGroupArticle(Map map, DisposableObserver<Boolean> next) {
        // Deletes a group article on the server, using the raw map from the caller as the request
        // parameters.
        mChatGroup.delGroupArticle(map).compose(io_main()).subscribe(next);
    }
    @Override
    public void doTopGroupArticle(Map map, DisposableObserver<Boolean> next) {
        // Pins a group article on the server with the caller's raw map.
        mChatGroup.doTopGroupArticle(map).compose(io_main()).subscribe(next);
    }
    @Override
    public void getGroupArticles(Map map, DisposableObserver<ResultList<GroupArticleBean>> next) {
        // Fetches a page of group articles; the paging keys come from the caller's map.
        mChatGroup.getGroupArticles(map).compose(io_main()).subscribe(next);
    }
    @Override
    public void getMyGroupArticles(Map map, DisposableObserver<ResultList<GroupArticleBean>> next) {
        // Fetches the current user's own group articles with the caller's map.
        mChatGroup.getMyGroupArticles(map).compose(io_main()).subscribe(next);
    }
    @Override
    public void sendDelMember(int chatType, String aUser, String msg) {
        // Posts a member-removal notice through the chat dao on an IO thread; only a thrown error
        // is observed.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendDelMember(chatType, aUser, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendInvateMember(int chatType, String aUser, String msg) {
        // Posts a member-invite notice through the chat dao; this complete-only wrapper never
        // calls success.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendInvateMember(chatType, aUser, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    /**
     * Receives the value from the nested local writes and only writes a fixed debug line; the
     * value itself is not used.
     */
    private void success(Object aBoolean) {
        Logger.debug("Packet", "GDetialPresenter=====================");
    }

    /**
     * Reports the throwable's full stack trace through ErrorReporter with the fixed fields shown,
     * then logs the same trace under a fixed tag.
     */
    private void fail(Throwable throwable) {
        ErrorReporter.reportError(AppContext.getInstance().getApplicationContext(), 1, "Im", "imdatarep","100","200","","",""+ Log.getStackTraceString(throwable));
        Logger.debug("ImGroupMembermpl",Log.getStackTraceString(throwable));
    }

    @Override
    public void sendCreateGroup(int chatType, String aUser, String msg) {
        // Posts a group-created notice through the chat dao; only a thrown error is observed,
        // through fail().
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendCreateGroup(chatType, aUser, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendGroupNameChange(int chatType, String aUser, String msg) {
        // Posts a group-name-change notice through the chat dao on an IO thread.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendGroupNameChange(chatType, aUser, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendSpeakText(final int chatType, final String aUser, final String aMsgId, final String msg, final String account, final boolean iMentionAll, final boolean iMentionMe) {
        // Sends a text with mention flags; iMentionAll and iMentionMe are passed unchanged to the
        // dao together with the account.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendSpeakText(chatType, aUser, aMsgId, msg,account,iMentionAll,iMentionMe);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendSelectGroupMemberText(final int chatType, final String aUser, final String aMsgId, final String msg) {
        // Sends text aimed at selected group members; the dao receives the message id the caller
        // chose.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendSelectGroupMemberText(chatType, aUser, aMsgId, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLiveProductZhiDing(int chatType, String aUser, String aMsgId, String msg, String aAvatar) {
        // Forwards the product message and avatar to the dao on an IO thread; the two debug lines
        // show whether the dao call returned.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendLiveProductZhiDing(chatType, aUser, aMsgId, msg,aAvatar);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendSystemMsg(int chatType, String aUser, String mNoticeJson, String aContent) {
        // Sends a system message whose notice JSON and display content are passed as two separate
        // strings.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendSystemMsg(chatType, aUser, mNoticeJson, aContent);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendEnterRoom(int chatType, String aUser, String aMsgId, String aContent) {
        // Sends a room-entry message, wrapped the same way so that only failures are seen.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendEnterRoom(chatType, aUser, aMsgId, aContent);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendBuyMsg(int chatType, String aUser, String aMsgId, String aContent) {
        // Sends a purchase message to the chat, with the caller's id and content forwarded
        // unchanged.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendBuyMsg(chatType, aUser, aMsgId, aContent);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLiveGift(int chatType, String aUser, String aMsgId, int aContent, String aAnchor_id, String aNick_name, String aAvatar) {
        // Sends a live gift message; the int content and the anchor id, nick name and avatar are
        // forwarded unchanged.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendLiveGift(chatType, aUser, aMsgId, aContent,aAnchor_id, aNick_name,aAvatar);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLiveRewardSend(int chatType, String aUser, String aMsgId, String msg) {
        // Sends a live reward message through the chat dao on an IO thread.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendLiveRewardSend(chatType, aUser, aMsgId, msg);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLiveCandySend(int chatType, String aUser, String aMsgId, final String msg, String mCid) {
        // Picks between two dao calls by whether mCid is empty; mCid itself is never passed to the
        // dao.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc"+chatType+"--"+aUser+"---"+msg);
            // An empty or null mCid uses the direct send; any other value uses the delayed variant
            // with the same arguments.
            if (TextUtils.isEmpty(mCid)){
                mChatDao.sendLiveCandySend(chatType, aUser, aMsgId, msg);
            }else {
                mChatDao.sendLiveCandyDelaySend(chatType, aUser, aMsgId, msg);
            }
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLiveCandyBack(int chatType, String aUser, String aMsgId, String msg) {
        // Sends the return message for a live candy through the chat dao.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendLiveCandyBack(chatType, aUser, aMsgId, msg);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendLikeMsg(int chatType, String aUser, String aMsgId, String aContent) {
        // Sends a like message through the chat dao; like the other wrappers, only a thrown error
        // is observed.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendLikeMsg(chatType, aUser, aMsgId, aContent);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    /**
     * Sends a collect message through the chat dao. It is not an interface override, so callers
     * must hold the concrete ImDataRepository type.
     */
    public void sendCollectMsg(final int chatType, final String aUser, final String aMsgId, final String aContent) {
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendCollectMsg(chatType, aUser, aMsgId, aContent);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    /**
     * Sends a screenshot notice through the chat dao. It is not an interface override, only a
     * public method of this class.
     */
    public void sendScreenShotMsg(final int chatType, final String aUser, final String aMsgId, final String aContent) {
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendScreenShotMsg(chatType, aUser, aMsgId, aContent);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    /**
     * Forwards a message through the chat dao; it is a public method here and not part of the
     * implemented contracts.
     */
    public void sendZhuanFaMsg(final int chatType, final String aUser, final String aMsgId, final String aContent) {
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendZhuanFaMsg(chatType, aUser, aMsgId, aContent);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendGroupReadPacketReceive(int chatType, String aUser, String aMsgId, String msg,String msgBeanJson) {
        // Sends a group red-packet receive notice. The message bean is passed as a JSON string
        // alongside the plain text.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendGroupReadPacketReceive(chatType, aUser, aMsgId, msg,msgBeanJson);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendReadPacket(int chatType, String aUser, String aMsgId, String msg) {
        // Sends a red-packet message through the chat dao on an IO thread.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendReadPacket(chatType, aUser, aMsgId, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendReadPacketReceive(int chatType, String aUser, String aMsgId, String msg) {
        // Sends a one-to-one red-packet receive notice, without the JSON bean that the group
        // variant takes.
        Observable.<Boolean>create(emitter -> {
            Logger.debug("hah","================ccccccccccccccc");
            mChatDao.sendReadPacketReceive(chatType, aUser, aMsgId, msg);
            Logger.debug("hah","================1");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendInvitateGroupConfim(String aMsg, String aResult, String gGid, String aContent) {
        // Sends the reply to a group invitation; the result and group id are forwarded as strings.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendInvitateGroupConfim(aMsg, aResult, gGid, aContent);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
               success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               fail(throwable);
            }
        });
    }
    @Override
    public void sendShare(int chatType, String aUser, Share2Con share) {
        // Sends a Share2Con share card to a chat; the object goes to the dao without changes.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendShare(chatType, aUser, share);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
               success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               fail(throwable);
            }
        });
    }
    @Override
    public void sendTransfer(int chatType, String aUser, String aMsgId, String aContent, String aExtra) {
        // Sends the transfer message into the chat; this overload differs from the red-packet
        // sendTransfer by its int chat type and message id.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendTransfer(chatType, aUser, aMsgId, aContent, aExtra);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
               success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               fail(throwable);
            }
        });
    }
    @Override
    public void sendTransferCollect(int chatType, String aUser, String aMsgId, String aContent, String aExtra) {
        // Sends the transfer-collected message through the chat dao.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendTransferCollect(chatType, aUser, aMsgId, aContent, aExtra);
            Logger.debug("hah","===============");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
               success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               fail(throwable);
            }
        });
    }
    @Override
    public void sendTransferReject(int chatType, String aUser, String aMsgId, String aContent, String aExtra) {
        // Posts the transfer-rejected message. transferReject calls this after a successful server
        // rejection.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendTransferReject(chatType, aUser, aMsgId, aContent, aExtra);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
               success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               fail(throwable);
            }
        });
    }
    @Override
    @Deprecated
    public void doShiled(String account, DisposableObserver<Boolean> next) {
        // Deprecated group-side shield call; it forwards the account to the group API and changes
        // no local data.
        mChatGroup.doShiled(account).compose(io_main()).subscribe(next);
    }
    @Override
    @Deprecated
    public void doUnShiled(String account, DisposableObserver<Boolean> next) {
        // Deprecated counterpart of doShiled, also network-only.
        mChatGroup.doUnShiled(account).compose(io_main()).subscribe(next);
    }
    @Override
    public void doSingleDisturb(final Friends friends, DisposableObserver<Boolean> next) {
        // Turns on do-not-disturb for one friend on the server; on success the local copy is set
        // to 1 and saved in the background.
        mChatFriends.doSingleDisturb(friends.account).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Stored value 1 means disturb is on; doSingleUnDisturb stores 0.
                    friends.setIsBother(1);
                    mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void doSingleUnDisturb(final Friends friends, DisposableObserver<Boolean> next) {
        // Turns off do-not-disturb on the server, then stores 0 locally; the observer gets the
        // server's Boolean.
        mChatFriends.doSingleUnDisturb(friends.account).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    friends.setIsBother(0);
                    mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void doSingleShiled(final Friends friends, DisposableObserver<Boolean> next) {
        // Shields a friend on the server; on success it updates the local flag and notifies the
        // peer.
        mChatFriends.doSingleShiled(friends.account).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    friends.setIsShield(1);
                    mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                    // Called directly, with no scheduler, right after the local update is started,
                    // so it does not wait for that update; chat type 0 is passed.
                    mChatDao.sendRelationChange(0, friends.account);
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void doSingleUnShiled(final Friends friends, DisposableObserver<Boolean> next) {
        // Unshields a friend: the local flag goes back to 0 and the same relation-change notice is
        // sent.
        mChatFriends.doSingleUnShiled(friends.account).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    friends.setIsShield(0);
                    mIFrineds.updateUserInfo(friends,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                    mChatDao.sendRelationChange(0, friends.account);
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void delGroupMembers(String gid, String membersId, final DisposableObserver<ImGroup> next) {
        // Removes the listed members on the server. The returned group is saved, then the full
        // member list is refetched and saved, so the local copy matches the server instead of
        // removing members one by one.
        mChatGroup.delGroupMembers(gid, membersId).doOnNext(new Consumer<ImGroup>() {
            @Override
            public void accept(final ImGroup group) throws Exception {
                Logger.debug("Packet", "delGroupMembers" + group.toString());
                // The refetch starts only after the group save emits, because it is nested in that
                // onNext.
                mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.debug("Packet", "delGroupMembers" + aBoolean);
                        mChatGroup.getAllGroupMembers(gid).doOnNext(new Consumer<List<GroupMember>>() {
                            @Override
                            public void accept(List<GroupMember> groupMembers) throws Exception {
                                 mGroupMembermpl.saveGroupMembers(groupMembers,gid,getAccount())
                                         .subscribe(new Consumer<Boolean>() {
                                             @Override
                                             public void accept(Boolean booleanResult) throws Exception {
                                                     success(booleanResult);
                                             }
                                         }, new Consumer<Throwable>() {
                                             @Override
                                             public void accept(Throwable throwable) throws Exception {
                                                      fail(throwable);
                                             }
                                         });
                            }
                        }).subscribe(new Consumer<List<GroupMember>>() {
                            @Override
                            public void accept(List<GroupMember> booleanResult) throws Exception {
                                    success(booleanResult);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                  fail(throwable);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        fail(throwable);
                    }
                });
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void groupAudit(final String inviteId, final int auditState, final DisposableObserver<ImGroup> next) {
        // Sends an audit decision for an invitation. On a group with an id it marks the matching
        // invite messages in that group's conversation, saves the group, and refetches its
        // members, all on the IO thread before the observer gets the group.
        mChatGroup.groupAudit(inviteId, auditState).doOnNext(new Consumer<ImGroup>() {
            @Override
            public void accept(final ImGroup group) throws Exception {
                // A null group or a group without an id skips every local step, but is still
                // passed to the observer.
                if (group != null && group.getGroupId() != null) {
                    // Without an invite id there is no message to match, so the message scan is
                    // skipped and only the group and members are refreshed.
                    if (!TextUtils.isEmpty(inviteId)) {
                        Log.d(TAG, "groupAudit() set invitedState" + Thread.currentThread());
                        // The conversation is looked up by the id that Chat derives from the group
                        // id.
                        XsyImConversation conversation = AppInstance.getInstance().getChatManager()
                                .getConversation(Chat.getGroupConversationId(group.getGroupId()));
                        if (conversation != null) {
                            // Every message in the conversation is checked, so an invite id shared
                            // by several invite messages marks all of them.
                            List<XsyMessage> messages = conversation.getAllMessages();
                            if (messages != null && messages.size() > 0) {
                                for (int i = 0; i < messages.size(); i++) {
                                    XsyMessage message = messages.get(i);
                                    // mark the matching group invitation as confirmed
                                    if (MessageHelper.isGroupInvite(message)
                                            && !TextUtils.isEmpty(message.getAttribute("GROUP_INVITE_ID"))
                                            && inviteId.equals(message.getAttribute("GROUP_INVITE_ID"))) {
                                        message.setAttribute("MSG_TYPE", "GROUP_INVITE_CONFIRM");
                                        AppInstance.getInstance().getChatManager().updateMessage(message);
                                    }
                                }
                            }
                        }
                    }
                    // The member refresh runs only when the save reports true, so a false save
                    // leaves the stored member list as it was.
                    mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mChatGroup.getAllGroupMembers(group.groupId).doOnNext(new Consumer<List<GroupMember>>() {
                                    @Override
                                    public void accept(List<GroupMember> groupMembers) throws Exception {
                                        mGroupMembermpl.saveGroupMembers(groupMembers,group.groupId,getAccount())
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean booleanResult) throws Exception {
                                                        success(booleanResult);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        fail(throwable);
                                                    }
                                                });
                                    }
                                }).subscribe(new Consumer<List<GroupMember>>() {
                                    @Override
                                    public void accept(List<GroupMember> groupMembers) throws Exception {
                                        success(groupMembers);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        fail(throwable);
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                }
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void groupInfo(String gid, DisposableObserver<ImGroupUnDao> next) {
        // Fetches group info for display from the server; the ImGroupUnDao result is not cached.
        mChatGroup.groupInfo(gid).compose(io_main()).subscribe(next);
    }
    @Override
    public void groupQrInfo(String qrcinfo, DisposableObserver<ImGroup> next) {
        // Resolves a group from scanned QR content on the server.
        mChatGroup.groupQrInfo(qrcinfo).compose(io_main()).subscribe(next);
    }

    @Override
    public void updateNewFriendList(List<AddNewFriends> list, DisposableObserver<Boolean> next) {
        // Writes the given request list into the local store for the current account.
        mIAddNewFrineds.updateNewFriendList(list,getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void doDisturb(ImGroup group, DisposableObserver<Boolean> next) {
        // Turns on group do-not-disturb on the server. On true the in-memory group is set to 1 and
        // saved, and the observer gets the save result; on false it gets false.
        mChatGroup.doDisturb(group.groupId).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    group.setIsBother(1);
                    return mIGroup.saveGroup(group,getAccount());
                } else {
                    return Observable.just(aBoolean);
                }
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void doUnDisturb(ImGroup group, final DisposableObserver<Boolean> next) {
        // Turns off group do-not-disturb: on true it stores 0 and emits the local save result.
        mChatGroup.doUnDisturb(group.groupId)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            group.setIsBother(0);
                            return mIGroup.saveGroup(group,getAccount());
                        } else {
                            return Observable.just(aBoolean);
                        }
                    }
                })
                .compose(io_main())
                .subscribe(next);
    }

    @Override
    public void getOnlineUserInfo(String account, DisposableObserver<Friends> next) {
        // Always fetches the profile from the server and passes it on, caching it locally and
        // syncing pending requests from this user as side effects.
        mChatFriends.getUserInfo(account)
                .doOnNext(new Consumer<Friends>() {
                    @Override
                    public void accept(Friends friends) throws Exception {
                        //保存到本地数据库
                        mIFrineds.saveFriend(friends,getAccount()).subscribe();
                        // Only users who are already friends can clear a pending request, so
                        // others skip the request check.
                        if(friends!=null && !TextUtils.isEmpty(friends.account) && friends.isMyFriends()){

                            // Requests from this account are read on an IO thread; lookup errors
                            // are ignored.
                            mIAddNewFrineds.getNewFriends(friends.account,getAccount())
                                    .subscribeOn(Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<List<AddNewFriends>>() {
                                                   @Override
                                                   public void accept(List<AddNewFriends> addNewFriends) throws Exception {
                                                       // When any stored request exists, it is replaced by
                                                       // the request data built from the fresh profile via
                                                       // getNewFriends().
                                                       if (addNewFriends != null && addNewFriends.size() > 0) {
                                                           mIAddNewFrineds.updateNewFriend(friends.getNewFriends(),getAccount()).subscribe();
                                                       }
                                                   }
                                               },
                                            new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });

                        }
                    }
                })
                .compose(io_main()).subscribe(next);
    }

    @Override
    public void getUserInfo(String account, DisposableObserver<Friends> next) {
        // The account is normalised by MessageHelper.formatAccount before both the local and the
        // server lookup, so both use the same key.
        mIFrineds.getLUserInfo(MessageHelper.formatAccount(account), getAccount())
                .flatMap(new Function<Friends, ObservableSource<Friends>>() {
                    @Override
                    public ObservableSource<Friends> apply(Friends friends) throws Exception {
                        // A local result without an account is treated as missing and falls back
                        // to the server.
                        if (friends.account == null) {
                            // The same server observable is handed to saveFriends and also
                            // returned, so it has two subscribers: one saves the friend and the
                            // other delivers it.
                            Observable<Friends> userInfo = mChatFriends.getUserInfo(MessageHelper.formatAccount(account));
                            saveFriends(userInfo);
                            return userInfo;
                        }
                        Logger.info("zzz", "\u597d\u53cb\u4fe1\u606f" + new Gson().toJson(friends));
                        // A local hit is returned without touching the server.
                        return Observable.just(friends);
                    }
                })
                .compose(io_main()).subscribe(next);
    }

    @Override
    public void addGroupMembers(Map<String, String> ops, final int kind, final DisposableObserver<ImGroup> next) {

        // Adds members on the server; the observer gets the returned group right away, and only
        // kind 2 triggers a local refresh.
        mChatGroup.addGroupMembers(ops).doOnNext(new Consumer<ImGroup>() {
            @Override
            public void accept(final ImGroup imGroup) throws Exception {
                // For kind 2 the group is saved first, and then the member list is refetched and
                // saved; any other kind leaves local data as it was.
                if (kind == 2) {
                    mIGroup.saveGroup(imGroup,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(final Boolean aBoolean) throws Exception {
                            // Refetches the members even when the group save returned false, since
                            // the Boolean is not checked here.
                            mChatGroup.getAllGroupMembers(imGroup.groupId).subscribe(new Consumer<List<GroupMember>>() {
                                @Override
                                public void accept(List<GroupMember> booleanResult) throws Exception {
                                    mGroupMembermpl.saveGroupMembers(booleanResult,imGroup.groupId,getAccount())
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean booleanResult) throws Exception {
                                                    success(booleanResult);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    fail(throwable);
                                                }
                                            });
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    fail(throwable);
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                }
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void changeGroupIco(final ImGroup group, final DisposableObserver<Boolean> next) {
        // after the upload, store the returned logo url on the server and locally
        final Consumer<Result> uploadConsumer = new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result != null && result.isSuccess()) {
                    // The upload result's data is cast to String and becomes the new logo URL; a
                    // non-String value throws a ClassCastException inside the consumer.
                    group.groupLogo = (String) result.getData();
                } else {
                    // A failed upload sends one false to the observer and stops, so it never
                    // reaches the server update.
                    Observable.just(false).compose(io_main()).subscribe(next);
                    return;
                }
                // After a successful upload, the server is told the new URL. Only a true reply
                // saves the group locally, and the observer gets that save result or false.
                mChatGroup.updateIco(group.groupId, group.groupLogo)
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    return mIGroup.saveGroup(group,getAccount());
                                } else {
                                    return Observable.just(aBoolean);
                                }
                            }
                        })
                        .compose(io_main())
                        .subscribe(next);
            }
        };
        // Starts the upload on an IO thread. getGroupLogo() must return a non-null local path
        // here, because Observable.just rejects null.
        Observable.just(group.getGroupLogo()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String logo) throws Exception {
                // Uploads the current logo under the "avatar" type; the consumer above then
                // handles the upload result.
                CommonDataRepository.getInstance().uploadImFile("avatar", group.getGroupLogo(), uploadConsumer);
            }
        }).compose(io_main()).subscribe();
    }

    @Override
    public void invitateInfo(String rid, DisposableObserver<GroupInvitateInfo> next) {
        // Fetches an invitation's details by its id from the server.
        mChatGroup.invitateInfo(rid).compose(io_main()).subscribe(next);
    }
    @Override
    public void updateGroupInfo(String gid, String groupInfo, DisposableObserver<Boolean> next) {
        // Updates the group description on the server only; the local group is not changed.
        mChatGroup.updateGroupInfo(gid, groupInfo).compose(io_main()).subscribe(next);
    }
    @Override
    public void updateMemberGroup(String gid, String groupName, final DisposableObserver<GroupMember> next) {
        // Renames the member's group entry on the server, then stores the returned member locally
        // with the current owner; the observer gets the server's member object.
        mChatGroup.updateMemberGroup(gid, groupName).doOnNext(new Consumer<GroupMember>() {
            @Override
            public void accept(GroupMember groupMember) throws Exception {
                // Sets the owner before saving so that the row stays under the current account.
                groupMember.owner = getAccount();
                mGroupMembermpl.saveGroupMember(groupMember,gid,getAccount())
                        .compose(io_main())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean booleanResult) throws Exception {
                                success(booleanResult);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                      fail(throwable);
                            }
                        });
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void updateNickName4Group(String gid, String nickName, DisposableObserver<Boolean> next) {
        // Changes the current user's nickname in the group on the server only; nothing is cached.
        mChatGroup.updateNickName4Group(gid, nickName).compose(io_main()).subscribe(next);
    }
    @Override
    public void updateGroupName(final ImGroup group, final String nickName, final DisposableObserver<Boolean> next) {
        // Renames the group on the server; only on true does it change the caller's object and
        // save it, and the observer then gets the save result.
        mChatGroup.updateGroupName(group.groupId, nickName)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            group.groupName = nickName;
                            return mIGroup.saveGroup(group,getAccount());
                        } else {
                            return Observable.just(aBoolean);
                        }
                    }
                })
                .compose(io_main())
                .subscribe(next);
    }

    @Override
    public void updateMaster4Group(final String gid, final String newAdmin, DisposableObserver<Boolean> next) {
        // Transfers group ownership on the server. doOnNext follows compose(io_main()), so the
        // chat-side update below runs on the main thread.
        mChatGroup.updateMaster4Group(gid, newAdmin)
                .compose(io_main())
                .doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A false reply leaves the chat-side group untouched, and false still reaches the
                // observer.
                if (!aBoolean) {
                    return;
                }
                try {
                    Log.d("logXsyGroupManager", "setNewGroupOwner()" + gid + ",ids=" + newAdmin);
                    // The owner is changed first and the member list refreshed second, so the
                    // refresh sees the new owner.
                    AppInstance.getInstance().getGroupManager().setGroupOwner(gid, newAdmin);
                    AppInstance.getInstance().getGroupManager().refreshGroupMember(gid, getAccount());
                } catch (JaxmppException e) {
                    Log.e("logXsyGroupManager", "" + e);
                }
            }
        })
                .subscribe(next);
    }

    @Override
    public void updateOnlineGroupInfo(String gid, DisposableObserver<ImGroup> next) {
        // Fetches full group info from the server and saves it locally only while the user is
        // still in the group.
        mChatGroup.getDetialGroupInfo(gid).doOnNext(new Consumer<ImGroup>() {
            @Override
            public void accept(ImGroup group) throws Exception {
                // mInGroup equal to 1 is the only value that causes a save; a group the user has
                // left is still emitted but not cached.
                if (group.mInGroup == 1) {
                    mIGroup.saveGroup(group,getAccount()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                        }
                    });
                }
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void getGroupFriend(final String gid, String userId, DisposableObserver<GroupMember> next) {
        // Reads one member from the local store and never calls the server.
        mGroupMembermpl.getGroupMember(gid,userId,getAccount())
                .flatMap(new Function<GroupMember, ObservableSource<GroupMember>>() {
                    @Override
                    public ObservableSource<GroupMember> apply(GroupMember member) throws Exception {
                        // A stored member with a null id is replaced by a fresh empty GroupMember,
                        // so the observer gets a new object rather than the partial one.
                        if (member.getId() == null) {
                            return Observable.just(new GroupMember());
                        } else {
                            return Observable.just(member);
                        }
                    }
                })
                .compose(io_main())
                .subscribe(next);
    }
    @Override
    public void getTransferInfo(String tranfer_id, DisposableObserver<TransferInfo> next) {
        // Fetches transfer details by id from the server.
        mRedPacket.getTransferInfo(tranfer_id).compose(io_main()).subscribe(next);
    }
    @Override
    public void destoryGroup(final String gid, final DisposableObserver<Boolean> next) {
        // Dissolves the group on the server, then deletes the local group and its members whatever
        // Boolean the server returned.
        mChatGroup.destoryGroup(gid).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The two deletions run independently and are not ordered against each other; the
                // observer does not wait for either.
                mIGroup.delGroup(gid,getAccount()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        success(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       fail(throwable);
                    }
                });
                mGroupMembermpl.delAllMembers(gid,getAccount()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                            success(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                            fail(throwable);
                    }
                });
            }
        }).compose(io_main()).subscribe(next);
    }
    @Override
    public void leaveGroup(final String gid, DisposableObserver<Boolean> next) {
        // Leaves the group on the server, then uses the returned group to decide what to report.
        mChatGroup.leaveGroup(gid,getAccount())
                .flatMap(new Function<ImGroup, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ImGroup group) throws Exception {
                        // A returned group with an id counts as success: the local group and its
                        // members are deleted in the background and true is emitted at once.
                        if (group.groupId != null) {
                            mIGroup.delGroup(gid,getAccount()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean booleanResult) throws Exception {
                                        success(booleanResult);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                     fail(throwable);
                                }
                            });
                            mGroupMembermpl.delAllMembers(gid,getAccount()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean booleanResult) throws Exception {
                                     success(booleanResult);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                      fail(throwable);
                                }
                            });
                            return Observable.just(true);
                        }
                        // A returned group without an id leaves local data untouched and reports
                        // false.
                        return Observable.just(false);
                    }
                }).compose(io_main()).subscribe(next);
    }

    public void memberNotSpeakLists(String gid, DisposableObserver<List<GroupMember>> next) {
        // Fetches from the server the members who may not speak in the group; this is not an
        // interface method.
        mChatGroup.memberNotSpeakLists(gid).compose(io_main()).subscribe(next);
    }

    @Override
    public void memberSpeakSet(String gid, String userId, String state, DisposableObserver<Boolean> next) {
        // Sets a member's speaking state on the server, with no time argument.
        mChatGroup.memberSpeakSet(gid, userId, state).compose(io_main()).subscribe(next);
    }

    public void memberSpeakSet(String gid, String userId, String state, String time, DisposableObserver<Boolean> next) {
        // Overload with a time argument, forwarded to the group API unchanged; this is not an
        // interface override.
        mChatGroup.memberSpeakSet(gid, userId, state, time).compose(io_main()).subscribe(next);
    }

    @Override
    public void memberroleset(String gid, String userId, String role, DisposableObserver<Boolean> next) {
        // Sets a member's role on the server; the role is passed as a String.
        mChatGroup.memberroleset(gid, userId, role).compose(io_main()).subscribe(next);
    }

    @Override
    public void reMarkUserName(final Friends mFriends, final String remarkName, final DisposableObserver<Boolean> next) {
        // A null friend returns at once without calling the observer, so the caller gets no
        // onNext, onError or onComplete.
        if (mFriends == null) {
            return;
        }
        // Sets the remark on the server. On true the friend's remark and its pinyin sort keys are
        // refreshed and saved locally, and the observer gets the server's Boolean.
        mChatFriends.reMarkUserName(mFriends.account, remarkName)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mFriends.setRemarkName(remarkName);
                            //更新查询条件
                            String py = PinyinHelper.toPinyin(remarkName);
                            // The pinyin is built from the remark, so later searches and sorting
                            // use the remark and not the nickname.
                            mFriends.pinyin = py;

                            // The first letter is taken from the pinyin string, not from the
                            // original remark text.
                            String firstLetter = PinyinHelper.getFirstLetter(py);
                            mFriends.firstPinyin = firstLetter;

                            Logger.debug("NewFriendsPresenter",mFriends.toString());
                            mIFrineds.updateUserInfo(mFriends,getAccount())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                                success(aBoolean);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                                fail(throwable);
                                        }
                                    });
                        }

                    }
                })
                .compose(io_main())
                .subscribe(next);
    }
    @Override
    public void receiveConfirm(String tag, DisposableObserver<Boolean> next) {
        // Confirms receipt by tag on the red-packet API and relays the Boolean.
        mRedPacket.receiveConfirm(tag).compose(io_main()).subscribe(next);
    }
    @Override
    public void getImSeeting(DisposableObserver<ImSetting> next) {
        // Reads the current account's stored settings; nothing is fetched from the server.
        mLSetting.getImSeeting(getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void sendRevokeMessage(int chatType, String aUser, String aMsgId, String msg, final Consumer<XsyMessage> consumer) {
        // Emits the revoke message built by the dao. A null message emits nothing, and the stream
        // never completes, so the consumer runs at most once on the main thread.
        Observable.<XsyMessage>create(emitter -> {
            XsyMessage message = mChatDao.sendRevokeMessage(chatType, aUser, aMsgId, msg);
            if(emitter!=null && message!=null){
                emitter.onNext(message);
            }
        }).compose(io_main()).subscribe(consumer);
    }
    @Override
    public void setVoiceAvailable(final ImSetting setting, final DisposableObserver<Boolean> next) {
         // The value 1 chooses the open call and any other value chooses the close call, and only
         // the chosen call is made. updateLocal saves the setting locally only if the server
         // agrees.
         updateLocal(setting,next,(1 == setting.voiceAvailable ?  mNSetting.setVoiceAvailableOpen() :  mNSetting.setVoiceAvailableClose()));
    }
    @Override
    public void setVibrateAvailable(final ImSetting setting, DisposableObserver<Boolean> next) {
        // Same pattern for vibrate: 1 opens it, and any other value closes it.
        updateLocal(setting,next,(1 == setting.vibrateAvailable ? mNSetting.setVibrateAvailableOpen() :mNSetting.setVibrateAvailableClose()));
    }
    @Override
    public void setReceiver2Voice(final ImSetting setting, DisposableObserver<Boolean> next) {
        // Receiver-to-voice setting: 1 chooses open, and anything else chooses close.
        updateLocal(setting,next,(1 == setting.receiver2Voice ?mNSetting.setReceiver2VoiceOpen() :mNSetting.setReceiver2VoiceClose()));
    }
    @Override
    public void setRNotice(final ImSetting setting, DisposableObserver<Boolean> next) {
        // Chooses the open or close notice call from rNotice.
        updateLocal(setting,next,(1 == setting.rNotice ? mNSetting.setRNoticeOpen() :mNSetting.setRNoticeClose()));
    }
    @Override
    public void setEnter4SendMsg(final ImSetting setting, DisposableObserver<Boolean> next) {
        // Switches enter-to-send on the server by the enter4SendMsg flag, then saves locally on
        // success.
        updateLocal(setting,next,(1 == setting.enter4SendMsg ?mNSetting.setEnter4SendMsgOpen() :mNSetting.setEnter4SendMsgClose()));
    }
    @Override
    public void setDisturbPattern(final ImSetting setting, DisposableObserver<Boolean> next) {
        // When disturbPattern is 1, the begin and end times go to the server; otherwise the
        // no-argument call is used.
        updateLocal(setting,next,(1 == setting.disturbPattern ?mNSetting.disturbPattern(setting.beginTime, setting.endTime) :mNSetting.disturbPattern()));
    }

    @Override
    public void setSNotice(ImSetting setting, DisposableObserver<Boolean> next) {
        // Chooses the open or close call for sNotice in the same way.
        updateLocal(setting,next,(1 == setting.sNotice ? mNSetting.setSNoticeOpen() :mNSetting.setSNoticeClose()));
    }

    @Override
    public void getBlackUser(DisposableObserver<List<BlackUser>> next) {
        // The local source is built every time, but it is subscribed only on the offline path.
        Observable blackUser = mLSetting.getBlackUser(getAccount());
        Observable blackUser1 = mNSetting.getBlackUser();
        // Online, the server list goes to the observer and is also saved locally as a side effect;
        // offline, only the stored list is emitted.
        if(NetworkUtils.isConnected(AppContext.getInstance())){
            // The save in doOnNext is detached, so the observer gets the server list even if the
            // save fails.
            blackUser1.doOnNext(new Consumer<List<BlackUser>>() {
                @Override
                public void accept(List<BlackUser> blackUsers) throws Exception {
                    mLSetting.saveBlackUser(blackUsers,getAccount())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean booleanResult) throws Exception {
                                    success(booleanResult);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                      fail(throwable);
                                }
                            });
                }
            }).compose(io_main()).subscribe(next);
        }else{
            blackUser.compose(io_main()).subscribe(next);
        }
    }
    @Override
    public void searchBlackUser(String key, DisposableObserver<List<BlackUser>> next) {
        // Searches the current account's locally stored blacklist by key.
        mLSetting.searchBlackUser(key,getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void searchGroupmember(String gid, String key, DisposableObserver<List<GroupMember>> next) {
        // Searches stored members of one group by key, through the second member store instance.
        mIGroupMember.searchGroupmember(key,gid,getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void getChatFriends(DisposableObserver<List<Friends>> next) {
        // Lists the current account's stored friends.
        mIFrineds.getAllFriends(getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void getChatFllowers(DisposableObserver<List<Friends>> next) {
        // Lists the current account's stored follows from the local store.
        mIFrineds.getAllFocus(getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void getChatFans(DisposableObserver<List<Friends>> next) {
        // Lists the current account's stored fans.
        mIFrineds.getAllFans(getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void searchFans(String key, DisposableObserver<List<Friends>> next) {
        // Searches the stored fans by key.
        mIFrineds.searchFans(key, getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void searchFocus(String key, DisposableObserver<List<Friends>> next) {
        // Searches the stored follows by key.
        mIFrineds.searchFocus(key, getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void search(String key, DisposableObserver<List<Friends>> next) {
        // Searches users on the server, not in the local store.
        mChatFriends.search(key).compose(io_main()).subscribe(next);
    }

    @Override
    public void searchGroupOnLine(String q, DisposableObserver<Result<List<ImGroup>>> next) {
        // Although it goes through the local group store, this returns a server-style Result
        // wrapper; the current account is passed along.
        mIGroup.searchGroupOnLine(q,getAccount())
                .compose(io_main()).subscribe(next);
    }

    @Override
    public void searchImGroup(String key, DisposableObserver<List<ImGroup>> next) {
        // Searches the current account's cached groups by key.
        mIGroup.searchImGroup(key, getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void getGroupAvatar(String gId, DisposableObserver<String> next) {
        // Fetches the group's avatar URL string from the server.
        mChatGroup.getGroupAvatar(gId).compose(io_main()).subscribe(next);
    }

    @Override
    public void searchLocalFriends(String key, DisposableObserver<List<Friends>> next) {
        // Searches all locally stored users of the current account by key.
        mIFrineds.searchUser(key, getAccount())
                .compose(io_main())
                .subscribe(next);
    }

    @Override
    public void getNewRequestFriends(DisposableObserver<List<AddNewFriends>> next) {
        // Lists stored friend requests for the current account.
        mIAddNewFrineds.getNewRequestFriends(getAccount())
                .compose(io_main())
                .subscribe(next);
    }


    @Override
    public void getAllGroup(int sort, DisposableObserver<BaseImGroup> next) {
        // Fetches all groups from the server with the given sort value and forwards the
        // BaseImGroup result.
        mChatGroup.getAllGroupOnLine(sort)
                .compose(io_main())
                .subscribe(next);
    }

    @Override
    public void getContact(String q, DisposableObserver<LocalContact> next) {
        // Looks up one stored contact by query; there is no account scope.
        mIContact.getContact(q).compose(io_main()).subscribe(next);
    }

    @Override
    public void saveContact(LocalContact contact, DisposableObserver<Boolean> next) {
        // Saves one contact. localFocus calls this with an ImDataBooleanLoader to save a contact
        // after following it.
        mIContact.saveContact(contact).compose(io_main()).subscribe(next);
    }

    @Override
    public void saveContact(List<LocalContact> contacts, DisposableObserver<Boolean> next) {
        // Saves a batch of contacts in one call to the contact store.
        mIContact.saveContacts(contacts).compose(io_main()).subscribe(next);
    }

    @Override
    public void saveSearchEntity(List<SearchEntity> entities, DisposableObserver<Boolean> next) {
        // Stores search entries under the current account.
        mSearchEntity.saveSearchEntity(entities, getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void searchEntity(String key, DisposableObserver<List<SearchEntity>> next) {
        // Searches the stored search entries by key for the current account.
        mSearchEntity.searchEntity(key, getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void getTenVideoSign(String id,DisposableObserver<TencentSignBean> next) {
        // Fetches a video signature by id; the call goes through the red-packet API object.
        mRedPacket.getTenVideoSign(id).compose(io_main()).subscribe(next);
    }

    /**
     * Runs the given network setting call. Only a true reply saves the setting locally, and the
     * observer then gets the save result; false is passed on without touching the local store.
     */
    private void updateLocal(final ImSetting setting, final DisposableObserver<Boolean> next, Observable<Boolean> booleanObservable) {
        booleanObservable.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    return mLSetting.updateImSeeting(setting,getAccount());
                } else {
                    return Observable.just(aBoolean);
                }
            }
        }).compose(io_main()).subscribe(next);
    }

    @Override
    public void getPics(String account, DisposableObserver<List<ImPic>> next) {
        // Lists the pictures stored for the given account under the current owner.
        mIPic.getPics(getAccount(),account).compose(io_main()).subscribe(next);
    }
    @Override
    public void savePic(final ImPic pic, DisposableObserver<Boolean> next) {
        // The owner is overwritten on the caller's object before saving, so a picture can only be
        // stored under the current login.
        pic.owner = getAccount();
        mIPic.savePic(pic).compose(io_main()).subscribe(next);
    }
    @Override
    public void savePicBackPack(final ImPic pic, DisposableObserver<ImPic> next) {
        pic.owner = getAccount();
        // Like savePic, but the observer gets the stored ImPic back instead of a Boolean.
        mIPic.savePicBackPack(pic).compose(io_main()).subscribe(next);
    }

    @Override
    public void searchMyCollects(String key, String select_keys, DisposableObserver<List<ImCollectList>> next) {
        // Searches stored collects by key and selection keys for the current account.
        mIMyCollectList.searchMyCollects(key,select_keys,getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void getMyCollects(DisposableObserver<List<ImCollectList>> next) {
        // Lists all stored collects of the current account.
        mIMyCollectList.getMyCollects(getAccount()).compose(io_main()).subscribe(next);
    }
    @Override
    public void deleteCollect(ImCollectList collectList, DisposableObserver<Boolean> next) {
        // Deletes one collect entry under the current account.
        mIMyCollectList.deleteMyCollects(collectList,getAccount()).compose(io_main()).subscribe(next);
    }

    /**
     * Double-checked lazy creation: the class lock is taken only while the field is still null,
     * and the second check stops a second instance being created when two threads race past the
     * first check.
     */
    public static ImDataRepository getInstance() {
        if (mDataRepository == null) {
            synchronized (ImDataRepository.class) {
                if (mDataRepository == null) {
                    mDataRepository = new ImDataRepository();
                }
            }
        }
        return mDataRepository;
    }

    @Override
    public void saveMessages(List<XsyMessage> messages, DisposableObserver<Boolean> next) {
        // Stores the messages for collecting under the current account.
        mICollectMsgs.saveMessages(messages,getAccount()).compose(io_main()).subscribe(next);
    }

    @Override
    public void insertCollects(final List<XsyMessage> messages,final String nickname,final String type,final String cid, final DisposableObserver<Boolean> next) {
        // Saves the messages first; the collect entries are inserted only when the save reports
        // true.
        saveMessages(messages, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A false save never calls next, so the caller gets no result in that case.
                if(result){
                    mIMyCollectList.insertMyCollects(messages,getAccount(),nickname,type,cid)
                            .compose(io_main())
                            .subscribe(next);
                }
            }
        });
    }

    @Override
    public void getMesseges(String collectId, DisposableObserver<List<XsyMessage>> next) {
        // Reads back the messages stored for a collect id.
        mICollectMsgs.getMesseges(collectId,getAccount()).compose(io_main())
                .subscribe(next);
    }

    /**
     * Gives the login's inner account used to scope every local query. With no account it returns
     * an empty string, so reads then search an empty owner key instead of failing.
     */
    private String getAccount() {
        if (AppManager.getInstance().getAccount() != null) {
            return AppManager.getInstance().getAccount().innerAccount;
        } else {
            return "";
        }
    }

    /**
     * Unlike getAccount, this has no fallback: it needs a logged-in account, or it throws a
     * NullPointerException.
     */
    private String getNickName() {
        return AppManager.getInstance().getAccount().nickName;
    }
    /**
     * Shared scheduler transformer. Subscription work runs on Schedulers.io() and results are
     * delivered on the Android main thread. Any operator chained after compose(io_main())
     * therefore runs on the main thread, while operators chained before it run on the subscribe
     * side.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * Map from stanza id to the timing details of incoming messages that need a show-time limit.
     * It is created lazily by addYhjiMsg and pruned by pareseYhjfMsgMap.
     */
    public ConcurrentHashMap<String, YhjfMsgInfo> mYhjiMsgMap;

    /**
     * Records an incoming message for show-time tracking, if it qualifies and is not already
     * recorded.
     */
    public void addYhjiMsg(XsyMessage message) {
        // Without a stanza id there is no key, so the message is ignored.
        if (message == null || TextUtils.isEmpty(message.getStanzaId())) {
            return;
        }
        String stanzaId = message.getStanzaId();
        // The map is created on first use. The unsynchronised null check means two threads that
        // both see null can each create a map, and entries put into the discarded map are lost.
        if (this.mYhjiMsgMap == null) {
            this.mYhjiMsgMap = new ConcurrentHashMap<>();
        } else {
            // A stanza id already in the map is kept as it was, so a repeated add does not reset
            // its timing.
            if (this.mYhjiMsgMap.containsKey(stanzaId)) {
                return;
            }
        }
        // Only incoming messages that MessageHelper.isBurnAfterReading accepts are recorded;
        // outgoing or ordinary messages are skipped.
        if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message)) {
            long startTime = message.getTimestamp();
            int readTimeLong = MessageHelper.getShowTime(message);
            long firstReadTime = MessageHelper.getBurnFirstReadTime(message);
            String conversionId = message.getConversationId();
            String msgDbId = message.getMsgId();
            // Keeps the send timestamp, first read time and show time, along with the ids needed
            // later to delete the message locally and notify the sender.
            YhjfMsgInfo info = new YhjfMsgInfo(startTime, firstReadTime, readTimeLong, msgDbId, stanzaId, conversionId);
            this.mYhjiMsgMap.put(stanzaId, info);
        }
    }

    /**
     * Gives the remaining show time for a stanza id, or 0 when there is no map or no entry for it.
     */
    public long getRemainShowTime(String msgId) {
        long time = 0L;
        if (mYhjiMsgMap == null || mYhjiMsgMap.size() == 0 || !mYhjiMsgMap.containsKey(msgId)) {
            return time;
        }
        YhjfMsgInfo info = mYhjiMsgMap.get(msgId);
        if (info != null) {
            // The remaining time is computed inside YhjfMsgInfo, from the timing values stored by
            // addYhjiMsg.
            time = info.getRemainShowTime();
        }
        return time;
    }

    /**
     * Sweeps the map once. Each entry whose show time has run out is deleted from its local
     * conversation, reported as read to the sender, announced through a content URI, and then
     * removed from the map.
     */
    public void pareseYhjfMsgMap() {
        if (mYhjiMsgMap == null || mYhjiMsgMap.size() == 0) {
            return;
        }
        // The key set is a live view of the ConcurrentHashMap, so its iterator does not throw
        // ConcurrentModificationException if entries are added while the sweep runs.
        Set<String> msgIds = mYhjiMsgMap.keySet();
        Iterator<String> iterator = msgIds.iterator();
        while (iterator.hasNext()) {
            String msgId = iterator.next();
            YhjfMsgInfo info = mYhjiMsgMap.get(msgId);
            if (info == null) {
                continue;
            }
            // Entries still inside their show time stay in the map for a later sweep.
            if (info.isShowTimeOut()) {
                // delete 1- local db
                String conversionId = info.conversionId;
                String msgDbId = info.msgDbId;
                // Deleting and notifying the sender both need the conversation and database ids;
                // if either is missing, those steps are skipped, but the UI notice and the removal
                // still happen.
                if (!TextUtils.isEmpty(conversionId) && !TextUtils.isEmpty(msgDbId)) {
                    // If the conversation cannot be found, the local delete is skipped, but the
                    // read message is still sent.
                    XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(conversionId);
                    if (conversation != null) {
                        conversation.removeMessage(msgDbId);
                    }
                    // 2- tell remote
                    sendYhjfReadMessage(0, conversionId, msgDbId, info.statneId, new Consumer<XsyMessage>() {
                        @Override
                        public void accept(XsyMessage message) throws Exception {
                        }
                    });
                }
                // The local part of the conversation id becomes the last path segment of the
                // notified URI.
                String from = MessageUtils.toLocalPart(conversionId);

                // 3- update ui
                Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/msg/id");
                uri = Uri.withAppendedPath(uri, from);
                // Observers registered on this URI through the application's content resolver get
                // a change callback.
                notifyChange(uri);
                // Removing through the iterator removes the entry from the map itself, so each
                // expired message is handled only once.
                iterator.remove();
            }
        }
    }

    /**
     * Uses the application context, so the notice does not depend on any Activity being alive.
     */
    private void notifyChange(Uri uri) {
        Context context = AppContext.getInstance().getApplicationContext();
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Wraps the send parameters in a callback that the chat dao calls on success; failures are
     * ignored.
     */
    private SendResultCallBack newSendCallBack(final int chatType, final String toUser, final String fromUser) {
        return new SendResultCallBack() {
            @Override
            public void onSuccess(XsyMessage message) {
                // Forwards to the public onSendSucess together with the captured chat type and
                // users.
                onSendSucess(chatType, toUser, fromUser, message);
            }

            @Override
            public void onFail() {
            }
        };
    }

    /**
     * Public hook for a successful send from sendMessage. As written, its body has no effect for
     * any input.
     */
    public void onSendSucess(int chatType, String toUser, String fromUser, XsyMessage message) {
        if (TextUtils.isEmpty(toUser)) {
        }
    }

    /**
     * Sends an already built message. The chat type is derived from the message, and the dao gets
     * a callback bound to the message's recipient and sender.
     */
    @Override
    public void sendMessage(final XsyMessage message) {
        Observable.<Boolean>create(emitter -> {
            int chatType;
            // ChatType.Chat maps to 0, and every other chat type maps to 1.
            if (message.getChatType() == XsyMessage.ChatType.Chat) {
                chatType = 0;
            } else {
                chatType = 1;
            }
            String toUser = message.getTo();
            String fromUser = message.getFromJid();
            // The to and fromJid values are read on the IO thread when the send runs, not when the
            // method is called.
            mChatDao.sendMessage(message, chatType, newSendCallBack(chatType, toUser, fromUser));
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendText(int chatType, String aUser, String msg) {

        // Sends plain text through the chat dao on an IO thread; only a thrown error is observed.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendText(chatType, aUser, msg);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendVoiceMsg(String to, String voiceMsgPath, boolean isEncrypt, String voiceExt) {
        // Calls the dao directly on the caller's thread, with no scheduler and no error handling.
        mChatDao.sendVoiceMsg(to, voiceMsgPath, isEncrypt, voiceExt);
    }
    @Override
    public void sendVoiceMsg(String aUser, String audio, boolean aHasFile, boolean encrypt) {
        // This overload also runs on the caller's thread; the file flag and encrypt flag are
        // forwarded unchanged.
        mChatDao.sendVoiceMsg(aUser, audio, aHasFile, encrypt);
    }
    @Override
    public void sendProduct(String aUser, GoodsSend aGoods, boolean isFlea, final DisposableObserver<XsyMessage> next) {
        // The dao's observable is subscribed with no io_main(), so the thread that next runs on is
        // decided entirely by the dao.
        mChatDao.sendProduct(aUser, aGoods, isFlea).subscribe(next);
    }
    @Override
    public void sendImages(int chatType, String aUser, List<String> paths, boolean isEncrypt) {
        // Sends several images in one dao call on an IO thread.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendImages(chatType, aUser, paths, isEncrypt);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendImage(int chatType, String aUser, String file, boolean encrypt) {
        // Sends one image file, with the encrypt flag forwarded unchanged.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendImage(chatType, aUser, file, encrypt);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendVideo(int chatType, String aUser, String path, String thumb, int videoDuration) {
        // Sends a video with its thumbnail and duration through the chat dao.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendVideo(chatType, aUser, path, thumb, videoDuration);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendVoice(int chatType, String aUser, String audio, int duration) {
        // Sends a voice clip. The dao's extra fifth argument is fixed here rather than taken from
        // the caller.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendVoice(chatType, aUser, audio, duration, "");
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendLocation(int chatType, String aUser, float latitude, float longitude, String msg) {

        // Sends a location. The latitude and longitude are floats, and msg goes along as the text.
        Observable.<Boolean>create(e -> {
            mChatDao.sendLocation(chatType, aUser, latitude, longitude, msg);
            e.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean booleanResult) throws Exception {
                success(booleanResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    @Override
    public void sendYhjfText(final int chatType,
                             final String aUser,
                             final String msg,
                             final int time) {
        // Sends a text with a show-time limit; time is forwarded to the dao unchanged.
        Observable.<Boolean>create(e -> {
            mChatDao.sendYhjfText(chatType, aUser, msg, time);
            e.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean booleanResult) throws Exception {
                    success(booleanResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                   fail(throwable);
            }
        });
    }
    @Override
    public void sendYhjfImage(int chatType,
                              String aUser,
                              String file,
                              boolean encrypt,
                              int time) {
        // Sends one image with a show-time limit and the encrypt flag.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendYhjfImage(chatType, aUser, file, encrypt, time);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendYhjfImages(int chatType,
                               String aUser,
                               List<String> paths,
                               boolean isEncrypt,
                               int time) {
        // Sends several images with a shared show-time limit in one dao call.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendYhjfImages(chatType, aUser, paths, isEncrypt, time);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }
    @Override
    public void sendYhjfVoice(int chatType,
                              String aUser,
                              String audio,
                              int duration,
                              String secretKey,
                              int time) {

        // Sends a voice clip with a show-time limit; the secret key is passed to the dao
        // unchanged.
        Observable.<Boolean>create(emitter -> {
            mChatDao.sendYhjfVoice(chatType, aUser, audio, duration, secretKey, time);
            emitter.onComplete();
        }).compose(io_main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean being) throws Exception {
                success(being);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fail(throwable);
            }
        });
    }

    /**
     * Sends the read message for a timed message and emits the dao's result to the consumer on the
     * main thread. pareseYhjfMsgMap passes the stored stanza id as state.
     */
    public void sendYhjfReadMessage(int chatType,
                                    String user,
                                    String msgId,
                                    String state,
                                    final Consumer<XsyMessage> consumer) {
        Observable.<XsyMessage>create(emitter -> {
            XsyMessage message = mChatDao.sendYhjfReadMessage(chatType, user, msgId, state);
            // A null message emits nothing; the stream never completes in either case.
            if (emitter == null || message == null) {
                return;
            }
            emitter.onNext(message);
        }).compose(io_main()).subscribe(consumer);
    }
}
