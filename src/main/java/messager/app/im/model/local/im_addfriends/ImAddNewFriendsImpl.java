/*
 * Stores friend-request records in a database table, each row scoped to an owner and an account.
 * Each method wraps its work in Observable.create, so nothing touches the database until a
 * subscriber arrives, and it then runs on that subscriber's thread. Writes run inside a
 * transaction on the shared mDatabase and then call notifyChange, so content observers can reload.
 * Reads filter by owner and return lists, with getNewRequestFriends also dropping entries already
 * marked read.
 */
package messager.app.im.model.local.im_addfriends;

import android.net.Uri;
import android.text.TextUtils;

import common.app.im.exception.db.ImFriendsException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AddNewFriendsDao;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.entity.AddNewFriends;

import app.core.util.PinyinHelper;
import app.core2.AppContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

public class ImAddNewFriendsImpl implements ImLocalContract.IAddNewFrineds {

  public static final String TAG = "ImFriendsImpl";

  /**
   * The session, the raw database and the DAO all come from DBHelper when the object is built;
   * mDatabase is what makes several DAO calls commit or roll back together.
   */
  public DaoSession mDaoSession;
  public Database mDatabase;
  public AddNewFriendsDao mFriendsDao;

  public ImAddNewFriendsImpl() {
    mDaoSession = DBHelper.getInstance();
    mDatabase = DBHelper.getDatabase();
    mFriendsDao = mDaoSession.getAddNewFriendsDao();
  }

  @Override
  public Observable<AddNewFriends> updateNewFriend(AddNewFriends friends, String dataOwner) {
    // Bad arguments produce an already-failed Observable instead of a thrown exception, so callers
    // always get errors through onError.
    if (friends == null || friends.account == null || dataOwner == null) {
      return Observable.error(new IllegalArgumentException(
              "updateUserInfo error ,friends 、 dataOwner or friends.account should not be null"));
    }
    return Observable.create((ObservableEmitter<AddNewFriends> e) -> {
        try {
          mDatabase.beginTransaction();
          // Clearing the DAO's identity scope makes the query below read current rows rather than
          // entities cached by earlier calls.
          mFriendsDao.detachAll();
          List<AddNewFriends> friendsList = mFriendsDao.queryBuilder().where(AddNewFriendsDao.Properties.Account.eq(friends.account),
                  AddNewFriendsDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().list();

          // An existing row is replaced, not updated: its timestamp and read flag are copied in
          // when the incoming record lacks them, and then every matching row is deleted. Example:
          // old timestamp 1000, incoming 0, so 1000 is stored.
          if (friendsList != null && friendsList.size() > 0) {

            AddNewFriends old = friendsList.get(0);
            if (friends.timestamp == 0 && old.timestamp > 0)
              friends.timestamp = old.timestamp;
            if(TextUtils.isEmpty(friends.isRead) && !TextUtils.isEmpty(old.isRead))
              friends.isRead = old.isRead;
            mFriendsDao.deleteInTx(friendsList);
          }
          // A record that is new and has no timestamp gets the current time, so getAllNewFriends,
          // which sorts newest first, lists it at the top.
          if (friends.timestamp == 0)
            friends.timestamp = System.currentTimeMillis();

          // Pinyin is derived from the remark name, falling back to the nickname, and only when
          // firstPinyin is unset, so a preset value is kept.
          if (friends.firstPinyin == null) {
            friends.pinyin = PinyinHelper.toPinyin(TextUtils.isEmpty(friends.remarkName) ? friends.nickName : friends.remarkName);
            friends.firstPinyin = PinyinHelper.getFirstLetter(friends.pinyin);
          }
          // The owner is forced to dataOwner, so the inserted row always matches the key that the
          // delete above used.
          friends.owner = dataOwner;
          mFriendsDao.insert(friends);
          mDatabase.setTransactionSuccessful();
          notifyChange();
          e.onNext(friends);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("updateUserInfo  error ,  account: %s owner: %s " + ex.getMessage(), friends.account, dataOwner)));
        } finally {
          e.onComplete();
          mDatabase.endTransaction();
        }
    });
  }

  @Override
  public Observable<Boolean> delNewFriend(AddNewFriends friends, String dataOwner) {
    if (dataOwner == null) {
      return Observable.error(new IllegalArgumentException(
              "saveOnlineFriends error ,dataOwner should not be null"));
    }
    return Observable.create((ObservableEmitter<Boolean> e) -> {
        try {
          mDatabase.beginTransaction();

          // Bulk-deletes every row for this account and owner without touching cached entities;
          // when nothing matches, true is still emitted.
          mFriendsDao.queryBuilder().where(AddNewFriendsDao.Properties.Account.eq(friends.account),
                  AddNewFriendsDao.Properties.Owner.eq(dataOwner))
                  .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
          mDatabase.setTransactionSuccessful();
          e.onNext(true);
        } catch (Exception ex) {
          e.onError(new ImFriendsException("saveOnlineFriends  error" + ex.getMessage()));
        } finally {
          mDatabase.endTransaction();
          // Observers are notified from finally, so they hear of a failed delete as well.
          notifyChange();
          e.onComplete();
        }
    });
  }

  @Override
  public Observable<List<AddNewFriends>> getAllNewFriends(String owner) {
    return Observable.create((ObservableEmitter<List<AddNewFriends>> e) -> {
        try {
          // Rows come back newest first by timestamp; an owner with no rows yields an empty list.
          List<AddNewFriends> friends = mFriendsDao.queryBuilder().where(AddNewFriendsDao.Properties.Owner.eq(owner))
                  .orderDesc(AddNewFriendsDao.Properties.Timestamp).build().forCurrentThread().list();
          e.onNext(friends);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("getFriends  error ,  msg: %s ", ex.getMessage())));
        } finally {
          e.onComplete();
        }
    });
  }

  @Override
  public Observable<List<AddNewFriends>> getNewFriends(String jid, String owner) {
    return Observable.create((ObservableEmitter<List<AddNewFriends>> e) -> {
        try {
          // The result may hold zero, one or several rows for the account.
          List<AddNewFriends> friends = mFriendsDao.queryBuilder().where(AddNewFriendsDao.Properties.Account.eq(jid),
                  AddNewFriendsDao.Properties.Owner.eq(owner)).build().forCurrentThread().list();
          e.onNext(friends);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("getFriends  error ,  msg: %s ", ex.getMessage())));
        } finally {
          e.onComplete();
        }
    });
  }

  @Override
  public Observable<List<AddNewFriends>> getNewRequestFriends(String owner) {
    return Observable.create((ObservableEmitter<List<AddNewFriends>> e) -> {
        try {
          // Only rows whose relation is not 1 are selected, newest first.
          List<AddNewFriends> friends = mFriendsDao.queryBuilder().where(AddNewFriendsDao.Properties.Relation.notEq(1),
                  AddNewFriendsDao.Properties.Owner.eq(owner))
                  .orderDesc(AddNewFriendsDao.Properties.Timestamp).build()
                  .forCurrentThread().list();
          List<AddNewFriends> readFriends = new ArrayList<>();
          if (friends != null && friends.size() > 0) {
            for (int i = 0; i < friends.size(); i++) {
              AddNewFriends myFriends = friends.get(i);
              // Rows with isRead "1" are removed in memory after the query, and the order of the
              // rest is kept. Example: A(isRead "1"), B(null) leaves only B.
              if ("1".equals(myFriends.isRead))
                readFriends.add(myFriends);
            }

            if (readFriends.size() > 0)
              friends.removeAll(readFriends);
          }

          e.onNext(friends);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("getFriends  error ,  msg: %s ", ex.getMessage())));
        } finally {
          e.onComplete();
        }
    });
  }

  @Override
  public Observable<Boolean> updateNewFriendList(List<AddNewFriends> friendsList, String dataOwner) {
    if (friendsList == null || friendsList.size() == 0 || dataOwner == null) {
      return Observable.error(new IllegalArgumentException(
              "updateNewFriendList error ,friends 、 dataOwner or friends.account should not be null"));
    }
    return Observable.create((ObservableEmitter<Boolean> e) -> {
        try {
          mDatabase.beginTransaction();
          // updateInTx writes each entity by its key and inserts nothing; dataOwner is only used
          // in the error text.
          mFriendsDao.updateInTx(friendsList);
          mDatabase.setTransactionSuccessful();
          notifyChange();
          e.onNext(true);
        } catch (Exception ex) {
          e.onError(new ImFriendsException(String.format("updateNewFriendList  error ,  count: %s owner: %s ", friendsList.size(), dataOwner) + ex.getMessage()));
        } finally {
          e.onComplete();
          mDatabase.endTransaction();
        }
    });
  }

  /**
   * Signals a fixed content URI with no specific observer, so every observer registered on that
   * URI is told of the change.
   */
  private void notifyChange(){
    Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends_focus");
    AppContext.getInstance().getContentResolver().notifyChange(uri, null);
  }
}
