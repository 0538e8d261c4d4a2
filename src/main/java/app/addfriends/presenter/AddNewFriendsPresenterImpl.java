/*
 * Drives the new-friend request screen by loading stored requests for the logged-in inner account
 * on an io thread and handing them to the view on the main thread. On the first load it queues
 * requests from people who are not yet friends and fetches each one's online profile in turn, with
 * the content observer paused until that chain ends, after which it re-registers and reloads.
 * Accepting or rejecting calls the repository first, then updates or deletes the local record and
 * reloads. destroy unregisters the observer, disposes pending lookups and drops the view.
 */
package app.addfriends.presenter;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.Friends;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import im.app.StringIds;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.model.ImDataRepository;
import messager.app.im.model.local.ImLocalContract;
import messager.app.im.model.local.im_addfriends.ImAddNewFriendsImpl;

public class AddNewFriendsPresenterImpl implements AddNewFriendsPresenter {
  // 待处理的好友请求
  public boolean loaded = false;
  /**
   * Queue of requests whose online profile is still to be fetched; filled by filterPendingFriends
   * and drained one entry at a time by processFriend.
   */
  public List<AddNewFriends> pendingFriends = new ArrayList<>();
  public ImDataRepository repository;

  /**
   * Holds the profile lookup callbacks added by processFriend so destroy can dispose them.
   */
  public CompositeDisposable adapter;
  public AddNewFriendsView view;

  /**
   * Registers itself with the view right away; the request list is read later, in loadFriends.
   */
  public AddNewFriendsPresenterImpl(AddNewFriendsView view, List<AddNewFriends> friends) {
    this.view = view;
    view.setPresenter(this);

    repository = ImDataRepository.getInstance();
    adapter = new CompositeDisposable();
  }

  /**
   * Sets isRead to "1" on every entry in place, then writes the whole list back through the
   * repository, ignoring the result. A null or empty list skips the write entirely.
   */
  @Override public void markFriendsRead(List<AddNewFriends> friends) {
    if (friends != null && friends.size() > 0) {
      for (int i = 0; i < friends.size(); i++) {
        AddNewFriends friend = friends.get(i);
        friend.isRead = "1";
      }

      repository.updateNewFriendList(friends, new ResultCallback<Boolean>() {
        @Override public void onSuccess(Boolean aBoolean) {
        }
      });
    }
  }

  @Override public void start() {
    registerObserver();
    loadFriends();
  }

  @Override public void agreeFriend(final AddNewFriends friend) {
    String holdOn = view.getActivity().getString(StringIds.hold_on);
    // The local record gets relation 1 and is saved only after the server accepts; the reload then
    // refreshes the list, and errors from the local update are dropped.
    repository.agreeAddFriends(friend.account, new ResultCallback<Boolean>(view, holdOn) {
      @Override public void onSuccess(Boolean aBoolean) {
        Account user = AppManager.getInstance().getAccount();
        // Without a logged-in account that has a non-empty inner account, the local step is
        // skipped, so the list is not reloaded.
        if (user != null && !TextUtils.isEmpty(user.innerAccount)) {
          ImLocalContract.IAddNewFrineds model = new ImAddNewFriendsImpl();
          friend.setRelation(1);

          model.updateNewFriend(friend, user.innerAccount)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(addNewFriendses -> loadFriends(), throwable -> {
              });
        }
      }
    });
  }

  @Override public void rejectFriend(final AddNewFriends friend) {
    String holdOn = view.getActivity().getString(StringIds.hold_on);
    // 拒绝后删除本地的好友请求
    repository.disAgreeAddFriends(friend.account, new ResultCallback<Boolean>(view, holdOn) {
      @Override public void onSuccess(Boolean aBoolean) {
        Account user = AppManager.getInstance().getAccount();
        if (user != null && !TextUtils.isEmpty(user.innerAccount)) {
          ImAddNewFriendsImpl model = new ImAddNewFriendsImpl();
          // Deletion runs on an io thread, and the list reloads on the main thread once it
          // completes.
          model.delNewFriend(friend, user.innerAccount).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> loadFriends(), throwable -> {
              });
        }
      }
    });
  }

  /**
   * Order matters: unregisterObserver reads the view's context, so it has to run before view is
   * set to null.
   */
  @Override public void destroy() {
    unregisterObserver();
    adapter.dispose();
    view = null;
  }

  /**
   * Shows every load, but only the first one starts the profile chain through
   * filterPendingFriends, because loaded stays true afterwards. Errors are only logged, and with
   * no account nothing happens.
   */
  public void loadFriends() {
    Account user = AppManager.getInstance().getAccount();
    if (user != null && !TextUtils.isEmpty(user.innerAccount)) {
      Log.d("NewFriendsPresenter", "owner=" + user.innerAccount);
      ImAddNewFriendsImpl impl = new ImAddNewFriendsImpl();
      impl.getAllNewFriends(user.innerAccount)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<List<AddNewFriends>>() {
            @Override public void accept(List<AddNewFriends> friends) throws Exception {
              Log.d("NewFriendsPresenter", "getnewFriends=" + friends);
              view.showFriendList(friends);
              if (!loaded) {
                filterPendingFriends(friends);
              }
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
              Log.d("NewFriendsPresenter", "" + throwable);
            }
          });
    }
  }

  // 监听好友请求 存入数据库后 更新好友请求列表
  public ContentObserver friendsObserver = new ContentObserver(new Handler()) {
    @Override public boolean deliverSelfNotifications() {
      return super.deliverSelfNotifications();
    }

    @Override public void onChange(boolean selfChange) {

    }

    // Any change under the watched uri, including its descendants, triggers a full reload; the
    // one-argument onChange does nothing.
    @Override public void onChange(boolean selfChange, Uri uri) {
      loadFriends();
    }
  };

  /**
   * Watches the friends_focus uri and its descendants through the application context; called from
   * start and again when the profile chain ends.
   */
  public final void registerObserver() {
    Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends_focus");
    view.getContext().getApplicationContext().getContentResolver().registerContentObserver(uri, true, friendsObserver);
  }

  /**
   * Keeps non-null requests with a non-empty account that are not already friends. Example: three
   * requests, one from an existing friend and one with an empty account, leave one entry, which is
   * taken off the queue and processed. With nothing pending the list is shown again and the
   * observer stays registered.
   */
  public final void filterPendingFriends(List<AddNewFriends> friends) {
    loaded = true;
    pendingFriends.clear();
    // 筛选满足条件的新朋友
    for (int i = 0; i < friends.size(); i++) {
      AddNewFriends friend = friends.get(i);
      if (friend != null && !TextUtils.isEmpty(friend.getAccount())) {
        // 好朋友跳过
        if (friend.isMyFriends()) {
          continue;
        }
        pendingFriends.add(friend);
      }
    }

    if (pendingFriends.size() > 0) {
      // 有待处理的朋友 先取消监听 再开始处理
      unregisterObserver();
      // Pausing the observer here stops store notifications from triggering reloads while the
      // lookups run.
      processFriend(pendingFriends.remove(0));
    }
    else {
      view.showFriendList(friends);
    }
  }

  public final void unregisterObserver() {
    view.getContext().getApplicationContext().getContentResolver().unregisterContentObserver(friendsObserver);
  }

  /**
   * Success and error take the same path, so the chain moves on even when a lookup fails. When the
   * queue is empty it re-registers the observer and reloads.
   */
  public final void processFriend(final AddNewFriends friend) {
    unregisterObserver();
    // Also drops the entry if it is still queued, so a direct call does not process it a second
    // time.
    pendingFriends.remove(friend);
    ResultCallback<Friends> callback = new ResultCallback<Friends>() {
      @Override public void onSuccess(Friends friends) {
        if (pendingFriends.size() > 0) {
          AddNewFriends friend = pendingFriends.remove(0);
          processFriend(friend);
        }
        else {
          registerObserver();
          loadFriends();
        }
      }

      @Override public void onError(Throwable throwable) {
        if (pendingFriends.size() > 0) {
          AddNewFriends friend = pendingFriends.remove(0);
          processFriend(friend);
        }
        else {
          registerObserver();
          loadFriends();
        }
      }
    };
    repository.getOnlineUserInfo(friend.getAccount(), callback);
    // Added to the container so destroy can dispose a lookup still in flight.
    adapter.add(callback);
  }
}
