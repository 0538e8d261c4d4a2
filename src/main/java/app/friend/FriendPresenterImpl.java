/*
 * Presenter for a friend's detail screen, backed by the ImDataRepository singleton. Each action
 * builds a ResultCallback, hands it to a repository method and adds it to one CompositeDisposable,
 * so destroy() cancels every pending request. start() registers a ContentObserver on the friends
 * content URI, and any change reloads the friend stored by setFriend. destroy() must run
 * unregisterObserver before nulling the view, because unregistering reads the view's context. The
 * busy flag serialises focus toggles: it is set in toggleFocus and cleared only in the focus and
 * unfocus callbacks.
 */
package app.friend;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import app.core2.AppContext;
import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;
import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.core2.widget.toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import im.app.StringIds;

import java.util.List;

import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.fragment.detial.single.DetailFragment;

public class FriendPresenterImpl implements FriendPresenter {
    public FriendView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;
    public Friends friend;
    /**
     * True while a focus or unfocus request is pending; toggleFocus ignores calls until a callback
     * clears it.
     */
    public boolean busy;
    public ContentObserver friendObserver;

    public FriendPresenterImpl(FriendView view) {
        this.repository = ImDataRepository.getInstance();
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
        busy = false;
        // Built on a Handler created in the constructor, so it is tied to the Looper of the thread
        // that builds the presenter.
        friendObserver = new ContentObserver(new Handler()) {
            @Override
            public boolean deliverSelfNotifications() {
                return super.deliverSelfNotifications();
            }

            @Override
            public void onChange(boolean selfChange) {

            }

            // Only the two-argument form does work; the one-argument override above is empty. A
            // change reloads local data for the friend given to setFriend and does nothing before
            // setFriend is called.
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (null != friend) {
                    ResultCallback<Friends> callback = new ResultCallback<Friends>() {
                        @Override
                        public void onSuccess(Friends object) {
                            // The view may have been nulled by destroy() before the callback runs.
                            if (null != view) {
                                view.showFriend(object);
                            }
                        }
                    };
                    repository.getUserInfo(friend.account, callback);
                    disposables.add(callback);
                }
            }
        };
    }

    @Override
    public void loadFriendInfo(String contact, String groupId) {
        ResultCallback<Friends> callback;
        // Offline: reads the stored user info only. Online: fetches fresh info and then also
        // refreshes the matching group-member record through syncGroupMember.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            Logger.debug("demo",contact+"========================"+groupId);
            callback = new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends object) {
                    view.showFriend( object);
                }
            };
            repository.getUserInfo( contact, callback );
        } else {
            callback = new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends object) {
                    view.showFriend( object);
                    syncGroupMember(object, groupId);
                }
            };
            repository.getOnlineUserInfo(contact, callback);
        }
        disposables.add(callback);
    }

    /**
     * Copies the friend's avatar and relation onto that friend's record in the given group, saves
     * it, and only after a successful save notifies the content URI with groupId appended so
     * observers of that group refresh. A null friend does nothing.
     */
    public final void syncGroupMember(Friends friend, String groupId) {
        if (null != friend) {
            repository.getGroupFriend(groupId, friend.account, new ResultCallback<GroupMember>() {
                @Override
                public void onSuccess(GroupMember object) {
                    object.avatar = friend.avatar;
                    object.relation = friend.relation;
                    repository.saveGroupMember(object, groupId, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean object) {
                            Uri uri = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/ico/id"), groupId);
                            notifyUri( uri );
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setMemberSpeak(final String groupId, final String account, final String memo) {
        ResultCallback<Boolean> callback;
        callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                if (object) {
                    if (null != view) {
                        view.onMemberSpeakChanged();
                    }
                    Account loginAccount = AppManager.getInstance().getAccount();
                    if (null != loginAccount) {
                        String innerAccount = loginAccount.innerAccount;
                        if (!TextUtils.isEmpty(innerAccount)) {
                            repository.sendSpeakText(1, groupId, account, loginAccount.innerAccount, memo, false, false);
                        }
                    }
                } else {
                    if (null != view) {
                        view.showMsg(StringIds.im_opreate_fail);
                    }
                }
            }
        };
        repository.memberSpeakSet(groupId, account, memo, "0", callback);
        disposables.add(callback);
    }

    @Override
    public void start() {
        registerObserver();
    }

    @Override
    public void setDoNotDisturb(Friends friend) {
        // A null friend returns before any request or resource lookup. The four shield and disturb
        // methods share this shape and differ only in the message and repository call.
        if (null == friend) {
            return;
        }
        String msg = view.getContext().getString(StringIds.do_disrturbs_loaing_tips);
        // The callback is given the view and the resource string, and it reports success or
        // failure through showMsg from a single Boolean.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, msg) {
            @Override
            public void onSuccess(Boolean object) {
                view.showMsg(object ? StringIds.operating_successful : StringIds.operating_failure);
            }
        };
        repository.doSingleDisturb(friend, callback);
        disposables.add(callback);
    }

    @Override
    public void setFriend(Friends friend) {
        this.friend = friend;
    }

    @Override
    public void cancelDoNotDisturb(Friends friend) {
        if (null == friend) {
            return;
        }
        String msg = view.getContext().getString(StringIds.undisrturbs_loaing_tips);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, msg) {
            @Override
            public void onSuccess(Boolean object) {
                view.showMsg(object ? StringIds.operating_successful : StringIds.operating_failure);
            }
        };
        repository.doSingleUnDisturb(friend, callback);
        disposables.add(callback);
    }

    @Override
    public void setShielded(Friends friend) {
        if (null == friend) {
            return;
        }
        String msg = view.getContext().getString(StringIds.do_shiled_loaing_tips);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, msg) {
            @Override
            public void onSuccess(Boolean object) {
                view.showMsg(object ? StringIds.operating_successful : StringIds.operating_failure);
            }
        };
        repository.doSingleShiled(friend, callback);
        disposables.add(callback);
    }

    @Override
    public void cancelShielded(Friends friend) {
        if (null == friend) {
            return;
        }
        String msg = view.getContext().getString(StringIds.unshiled_loaing_tips);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, msg) {
            @Override
            public void onSuccess(Boolean object) {
                view.showMsg(object ? StringIds.operating_successful : StringIds.operating_failure);
            }
        };
        repository.doSingleUnShiled(friend, callback);
        disposables.add(callback);
    }

    @Override
    public void loadFriend(final String contact) {
        ResultCallback<Friends> callback;
        // Same offline/online split as loadFriendInfo, with a null view treated as online. On the
        // online path the URI with the contact appended is notified before the view is updated.
        if (null != view && !NetworkUtils.isNetworkConnected(view.getContext())) {

            callback = new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends object) {
                    view.showFriend(object);
                }
            };
            repository.getUserInfo(contact, callback);
        } else {
            callback = new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends object) {
                    notifyUri(Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/msg/ico/id"), contact));
                    view.showFriend(object);
                }
            };
            repository.getOnlineUserInfo(contact, callback);
        }
        disposables.add(callback);
    }

    /**
     * Uses the application-wide ContentResolver, so notifying still works after the view is gone;
     * a null observer argument excludes no observer.
     */
    public final void notifyUri(Uri uri) {
        AppContext.getInstance().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public void destroy() {
        // Must come before the view is nulled: unregisterObserver needs view.getContext() and
        // skips unregistering when the view is null.
        unregisterObserver();
        if (null != disposables) {
            disposables.dispose();
        }
        this.view = null;
    }

    @Override
    public void checkMuted(final String groupId, final String account) {
        // The repository returns the group's muted member list. The account is muted only if it
        // appears in that list, and a null or empty list means not muted. For example, a list of
        // [a, b] with account b gives STATE_JINYAN, and with account c gives STATE_JINYAN_CLEARED.
        ResultCallback<List<GroupMember>> callback = new ResultCallback<List<GroupMember>>() {
            @Override
            public void onSuccess(List<GroupMember> object) {
                if (object != null && object.size() > 0) {
                    boolean containsMember = false;
                    for (int i = 0; i < object.size(); i++) {
                        GroupMember groupMember = object.get(i);
                        if (groupMember.account.equals(account)) {
                            containsMember = true;
                            break;
                        }
                    }
                    if (containsMember) {
                        view.showSpeakState(DetailFragment.STATE_JINYAN);
                    } else {
                        view.showSpeakState(DetailFragment.STATE_JINYAN_CLEARED);
                    }
                } else {
                    view.showSpeakState(DetailFragment.STATE_JINYAN_CLEARED);
                }
            }
        };
        repository.memberNotSpeakLists(groupId, callback);
        disposables.add(callback);
    }

    @Override
    public void updateRemark(final Friends friend, final String mark) {
        if (null == friend) {
            return;
        }
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                // On success the local entity's remarkName is changed in place and redisplayed, so
                // the caller's Friends object also gets the new remark.
                if (object) {
                    friend.remarkName = mark;
                    view.showFriend(friend);
                    view.showMsg(StringIds.update_nickName_sucess);
                } else {
                    view.showMsg(StringIds.update_nickName_fail);
                }
            }
        };
        repository.reMarkUserName(friend, mark, callback);
        disposables.add(callback);
    }

    @Override
    public void toggleFocus(Friends friend) {
        if (friend == null) {
            return;
        }
        // Drops repeat taps while a request is in flight. The choice between focus and unfocus is
        // made from isMyFriends() at the time of the call.
        if (busy) {
            //操作中
            return;
        } else {
            busy = true;
        }
        if (!friend.isMyFriends()) {
            focusFriend(friend);
        } else {
            unfocusFriend(friend);
        }
    }

    /**
     * Returns 2 for every friend; the argument is not read.
     */
    public final int getFocusType(Friends friends) {
        return 2;
    }

    public final void focusFriend(final Friends friend) {
        if (friend == null) {
            return;
        }
        String loadingTip = view.getActivity().getString(StringIds.hold_on);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, loadingTip) {
            @Override
            public void onSuccess(Boolean object) {
                // Cleared in both onSuccess and onError; if either path skipped this, every later
                // toggleFocus call would return early.
                busy = false;
                if (object) {
                    ToastUtils.show(StringIds.caozuo_success);
                    view.showFriend(friend);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                busy = false;
            }
        };
        repository.focusSomeOne(friend, getFocusType(friend), callback);
        disposables.add(callback);
    }

    public final void unfocusFriend(final Friends friend) {
        if (friend == null) {
            return;
        }
        String loadingTip = view.getActivity().getString(StringIds.hold_on);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>(view, loadingTip) {
            @Override
            public void onSuccess(Boolean object) {
                busy = false;
                if (object) {
                    ToastUtils.show(StringIds.caozuo_success);
                    view.showFriend(friend);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                busy = false;
            }
        };
        repository.unFocusSomeOne(friend, getUnfocusType(friend), callback);
        disposables.add(callback);
    }

    /**
     * Maps the relation to a repository argument: null friend or relation 2 gives 0, and any other
     * relation gives 3.
     */
    public final int getUnfocusType(Friends friend) {
        if (friend == null) {
            return 0;
        }
        if (friend.getRelation() == 2) {
            return 0;
        }
        return 3;
    }

    public final void registerObserver() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends");
        // Registered with notifyForDescendants true, so changes under any path below the friends
        // URI also trigger the observer.
        view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, friendObserver);
    }

    public final void unregisterObserver() {
        if (null != view && null != view.getContext()) {
            view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(friendObserver);
        }
    }

}
