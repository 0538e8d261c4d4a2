/*
 * Keeps a local database table of friend rows, each tagged with an owner account, and hands every
 * read or write to callers as an RxJava Observable. Argument null checks run when a method is
 * called, but the greenDAO work inside Observable.create runs only on subscribe, on the
 * subscriber's thread. Reads call detachAll first so queries build fresh entities instead of
 * cached ones. Writes replace rows by deleting them and then inserting, fill in pinyin when it is
 * missing, and then signal a content URI so observers reload. Relation 1, 2 and 3 select the
 * friends, focus and fans lists.
 */
package messager.app.im.model.local.im_friends;

import android.net.Uri;
import android.text.TextUtils;

import common.app.im.exception.db.ImFriendsException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.FriendsDao;
import common.app.im.model.entity.Friends;

import app.core2.AppContext;
import app.common.util.Logger;
import app.core.util.PinyinHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import messager.app.im.model.local.ImLocalContract;

/**
 * Every query and delete is also filtered by owner, so one table can hold lists for several
 * accounts without mixing them.
 */
public class ImFriendsImpl implements ImLocalContract.IFrineds {
    /**
     * The session, DAO and raw database are public and set once in the constructor; the database
     * handle is only used to open and close transactions around multi-step writes.
     */
    public DaoSession mDaoSession;
    public FriendsDao mFriendsDao;
    public Database mDatabase;

    public static final String TAG = "ImFriendsImpl";

    /**
     * Takes the session and database from DBHelper and gets the friends DAO from that session, so
     * the DAO and the transaction handle work on the same data.
     */
    public ImFriendsImpl() {
        mDaoSession = DBHelper.getInstance();
        mDatabase = DBHelper.getDatabase();
        mFriendsDao = mDaoSession.getFriendsDao();
    }

    /**
     * Finds the single row for uid and owner and stores onlinestate in its relation column, which
     * moves the user between the friends, focus and fans lists (1, 2, 3). It emits true and
     * signals the friends URI.
     */
    @Override
    public Observable<Boolean> doFocusChange(String uid, int onlinestate, String dataOwner) {
       if(dataOwner !=null &&  uid != null){
           return Observable.create(e ->{
               try {
                   // Clearing the identity scope makes the query below read the current row rather
                   // than an entity cached by an earlier load.
                   mFriendsDao.detachAll();
                   Friends friends = mFriendsDao.queryBuilder().where(FriendsDao.Properties.Account.eq(uid),
                           FriendsDao.Properties.Owner.eq(dataOwner))
                           .build().forCurrentThread()
                           .unique();
                   // unique() returns null when no row matches, and greenDAO throws when more than
                   // one matches; either case ends in onError through the catch below.
                   friends.setRelation(onlinestate);
                   mFriendsDao.update(friends);
                   notifyChange();
                   e.onNext(true);
               }catch (Exception exception){
                   e.onError(new ImFriendsException(String.format("doFocus  error ,   owner: %s "+exception.getMessage(),dataOwner)));
               }finally {
                   e.onComplete();
               }
           });
       }else {
           return Observable.error(new ImFriendsException("doFocusChange error ,dataOwner or uid should not be null"));
       }
    }

    /**
     * The fans, focus and friends getters differ only in the relation code they pass to
     * getShowList: 3, 2 and 1.
     */
    @Override
    public Observable<List<Friends>> getAllFans(String dataOwner) {
        if (dataOwner != null) {
            return getShowList(3, dataOwner);
        } else {
            return Observable.<List<Friends>>error(new ImFriendsException("getAllFans error ,dataOwner should not be null"));
        }

    }

    @Override
    public Observable<List<Friends>> getAllFocus(String dataOwner) {
        if (dataOwner != null) {
            return getShowList(2, dataOwner);
        } else {
            return Observable.<List<Friends>>error(new ImFriendsException("getAllFocus error ,dataOwner should not be null"));
        }

    }

    @Override
    public Observable<List<Friends>> getAllFriends( String dataOwner) {
        if (dataOwner != null) {
            return getShowList(1, dataOwner);
        } else {
            return Observable.<List<Friends>>error(new ImFriendsException("getAllFriends error ,dataOwner should not be null"));
        }
    }
    /**
     * ids is a parenthesised list such as "('a','b')". It is parsed into account strings and
     * matched with IN, so accounts with no stored row are left out of the result instead of
     * causing an error.
     */
    @Override
    public Observable<List<Friends>> getFriends(String ids, String dataOwner) {
        if (ids != null && dataOwner != null) {
            Logger.info(TAG,ids);
            return Observable.create(e ->{

                try {
                    // A malformed ids string makes parseIdList throw inside the try, so it arrives
                    // as onError rather than escaping from getFriends itself.
                    List<Friends> list = mFriendsDao.queryBuilder().where(FriendsDao.Properties.Account.in(parseIdList(ids)), FriendsDao.Properties.Owner.eq(dataOwner))
                            .build().forCurrentThread()
                            .list();
                    e.onNext(list);
                } catch (Exception exception) {
                    e.onError(new ImFriendsException(String.format("getFriends  error ,  msg: %s ", exception.getMessage())));
                } finally {
                    e.onComplete();
                }
            });

        }
        return Observable.error(new ImFriendsException("getFriends error ,ids or dataOwner should not be null"));
    }

    /**
     * Emits the stored row for the account, or a new empty Friends when there is none, so
     * subscribers always receive a non-null object.
     */
    @Override
    public Observable<Friends> getLUserInfo(String uid, String dataOwner) {
       if(uid != null && dataOwner != null){

           return Observable.create(e ->{
               try {
                   mFriendsDao.detachAll();
                   Friends friends = mFriendsDao.queryBuilder().where(FriendsDao.Properties.Account.eq(uid), FriendsDao.Properties.Owner.eq(dataOwner))
                           .build().forCurrentThread()
                           .unique();
                   if(friends != null){
                       e.onNext(friends);
                   }else {
                       e.onNext(new Friends());
                   }
               }catch (Exception exception){
                   e.onError(new ImFriendsException(String.format("getLUserInfo  error ,  account: %s owner: %s "+exception.getMessage(),uid,dataOwner)));
               }finally {
                   e.onComplete();
               }
           });
       }else {
           return Observable.error(new ImFriendsException("getLUserInfo error ,account or dataOwner should not be null"));
       }
    }

    /**
     * Writes one friend for the owner, replacing any existing row with the same account. The
     * passed object is changed in place: owner is set, and pinyin is set when it was missing.
     */
    @Override
    public Observable<Boolean> saveFriend(Friends friends, String dataOwner) {
        if(friends != null &&  friends.account != null && dataOwner != null){
            return Observable.create(e ->{
                try {
                    // The delete and insert share one transaction. If the insert fails,
                    // setTransactionSuccessful is never reached and endTransaction rolls the
                    // delete back, so the old row stays.
                    mDatabase.beginTransaction();
                    mFriendsDao.detachAll();
                    // The delete runs as plain SQL and leaves the identity scope alone; the
                    // detachAll just before it already cleared any cached entity for this account.
                    mFriendsDao.queryBuilder().where(FriendsDao.Properties.Account.eq(friends.account),FriendsDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    if (friends.firstPinyin == null) {//如果没有拼音-》分析拼音
                        // A non-empty remark name takes priority over the nickname as the source
                        // for pinyin, so the list sorts by the name the owner sees.
                        friends.pinyin = PinyinHelper.toPinyin(TextUtils.isEmpty(friends.remarkName)?friends.nickName:friends.remarkName);
                        friends.firstPinyin = PinyinHelper.getFirstLetter(friends.pinyin);
                    }
                    friends.owner = dataOwner;
                    mFriendsDao.insert(friends);
                    e.onNext(true);
                    // Because onNext comes before setTransactionSuccessful, subscribers learn of
                    // success before the commit, which happens in endTransaction.
                    mDatabase.setTransactionSuccessful();
                }catch (Exception exception){
                    e.onError(new ImFriendsException(String.format("saveFriend  error ,  account: %s owner: %s "+exception.getMessage(),friends.account,dataOwner)));
                }finally {
                    // This sits in finally, so observers are signalled even when the write failed.
                    notifyChange();
                    mDatabase.endTransaction();
                    e.onComplete();
                }

            });
        }else {
            return Observable.error(new ImFriendsException("saveFriend error ,friends 、 dataOwner or friends.account should not be null"));
        }
    }

    /**
     * Replaces the owner's whole friend table with friendsList. For example, 3 stored rows and a
     * list of 2 leave exactly those 2 rows, with their owner and pinyin filled in.
     */
    @Override
    public Observable<Boolean> saveOnlineFriends(List<Friends> friendsList, String dataOwner) {
        if (dataOwner != null) {
            return Observable.create(e ->{
                // The transaction starts before the try. Any failed insert therefore rolls back
                // the bulk delete too, and the owner keeps the previous list.
                mDatabase.beginTransaction();
                try {
                    // Only this owner's rows are deleted; rows of other owners remain.
                    mFriendsDao.queryBuilder().where(FriendsDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    for (int i = 0; i < friendsList.size(); i++) {
                        Friends friends = friendsList.get(i);

                        if (friends.firstPinyin == null) {//如果没有拼音-》分析拼音
                            friends.pinyin = PinyinHelper.toPinyin(TextUtils.isEmpty(friends.remarkName)?friends.nickName:friends.remarkName);
                            friends.firstPinyin = PinyinHelper.getFirstLetter(friends.pinyin);
                        }
                        friends.owner = dataOwner;
                        mFriendsDao.insert(friends);
                    }
                    mDatabase.setTransactionSuccessful();
                    e.onNext(true);
                } catch (Exception exception) {
                    e.onError(new ImFriendsException("saveOnlineFriends  error" + exception.getMessage()));
                } finally {
                    mDatabase.endTransaction();
                    notifyChange();
                    e.onComplete();
                }
            });
        } else {
            return Observable.error(new ImFriendsException("saveOnlineFriends error ,dataOwner should not be null"));
        }
    }

    /**
     * The search methods for fans, focus and friends pass relation 3, 2 and 1 to
     * searchUserByRelation after checking both arguments for null.
     */
    @Override
    public Observable<List<Friends>> searchFans(String searchContent, String dataOwner) {
        if (searchContent == null || dataOwner == null) {
            return Observable.error(new ImFriendsException("searchFans error ,searchContent or dataOwner should not be null"));
        } else {
            return searchUserByRelation(searchContent, dataOwner, 3);
        }
    }

    @Override
    public Observable<List<Friends>> searchFocus(String searchContent, String dataOwner) {
        if (searchContent == null || dataOwner == null) {
            return Observable.error(new ImFriendsException("searchFocus error ,searchContent or dataOwner should not be null"));
        } else {
            return searchUserByRelation(searchContent, dataOwner, 2);
        }
    }

    @Override
    public Observable<List<Friends>> searchFriends(String searchContent, String dataOwner) {
        if (searchContent == null || dataOwner == null) {
            return Observable.error(new ImFriendsException("searchFriends error ,searchContent or dataOwner should not be null"));
        } else {
            return searchUserByRelation(searchContent, dataOwner, 1);
        }
    }

    /**
     * Matches the text as a substring of account, mobile, nickname or remark name across all
     * relations for the owner. Unlike searchUserByRelation, it does not look at the pinyin
     * columns.
     */
    @Override
    public Observable<List<Friends>> searchUser(String searchContent, String dataOwner) {
        if (searchContent == null || dataOwner == null) {
            return Observable.error(new ImFriendsException("searchUser error ,searchConternt or dataOwner should not be null"));
        } else {
            return Observable.create(e ->{
                try {
                    mFriendsDao.detachAll();
                    List<Friends> list = mFriendsDao.queryBuilder()
                            .whereOr(FriendsDao.Properties.Account.like("%" + searchContent + "%")
                                    , FriendsDao.Properties.Mobile.like("%" + searchContent + "%")
                                    , FriendsDao.Properties.NickName.like("%" + searchContent + "%")
                                    , FriendsDao.Properties.RemarkName.like("%" + searchContent + "%"))
                            .where(FriendsDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread()
                            .list();
                    e.onNext(list);
                }catch (Exception exception){
                    e.onError(new ImFriendsException(String.format("InquireFriends  error ,  content: %s owner: %s "+exception.getMessage(),searchContent,dataOwner)));
                }finally {
                    e.onComplete();
                }
            });
        }
    }

    /**
     * Uses the same replace-by-account steps as saveFriend, but here the signal is sent only after
     * a successful write, while the transaction is still open.
     */
    @Override
    public Observable<Boolean> updateUserInfo(Friends friends, String dataOwner) {
        if (friends == null || friends.account == null|| dataOwner == null) {
            return Observable.error(new ImFriendsException("updateUserInfo error ,friends 、 dataOwner or friends.account should not be null"));
        } else {
            return Observable.create(e ->{
                mDatabase.beginTransaction();
                try {
                    mFriendsDao.detachAll();
                    // The row is replaced by delete and insert; the passed object gets owner and
                    // pinyin filled in.
                    mFriendsDao.queryBuilder().where(FriendsDao.Properties.Account.eq(friends.account),
                            FriendsDao.Properties.Owner.eq(dataOwner))
                            .buildDelete()
                            .forCurrentThread()
                            .executeDeleteWithoutDetachingEntities();
                    if (friends.firstPinyin == null) {//如果没有拼音-》分析拼音
                        friends.pinyin = PinyinHelper.toPinyin(TextUtils.isEmpty(friends.remarkName)?friends.nickName:friends.remarkName);
                        friends.firstPinyin = PinyinHelper.getFirstLetter(friends.pinyin);
                    }
                    friends.owner = dataOwner;
                    mFriendsDao.insert(friends);
                    mDatabase.setTransactionSuccessful();
                    notifyChange();
                    e.onNext(true);
                }catch (Exception exception){
                    e.onError(new ImFriendsException(String.format("updateUserInfo  error ,  account: %s owner: %s "+exception.getMessage(),friends.account,dataOwner)));
                }finally {
                    mDatabase.endTransaction();
                    e.onComplete();
                }
            });
        }
    }
    /**
     * Combines a substring match on six columns (account, mobile, first pinyin, full pinyin,
     * nickname, remark name) with an owner filter and an optional relation filter. Values from -1
     * to 3 are allowed, and -1 turns the relation filter off.
     */
    private Observable<List<Friends>> searchUserByRelation(String searchContent, String dataOwner, int relation) {
        return Observable.create(e ->{
            try {
                // Out-of-range codes are reported through onError inside the Observable, not
                // thrown at call time; for example 4 or -2 reach this branch.
                if (relation < -1 || relation > 3) {
                    e.onError(new ImFriendsException(String.format("searchUserByRelation  relation error ,your relation is : %s ",  relation)));
                } else {
                    mFriendsDao.detachAll();
                    QueryBuilder<Friends> here = mFriendsDao.queryBuilder().whereOr(FriendsDao.Properties.Account.like("%" + searchContent + "%")
                            , FriendsDao.Properties.Mobile.like("%" + searchContent + "%")
                            , FriendsDao.Properties.FirstPinyin.like("%" + searchContent + "%")
                            , FriendsDao.Properties.Pinyin.like("%" + searchContent + "%")
                            , FriendsDao.Properties.NickName.like("%" + searchContent + "%")
                            , FriendsDao.Properties.RemarkName.like("%" + searchContent + "%"));
                    List<Friends> list;
                    // With relation -1 the query returns matches from every list the owner has.
                    // With relation 2, for example, it adds relation = 2 and returns only focus
                    // rows.
                    if (relation == -1){
                        list = here.where(FriendsDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread()
                                .list();
                    }else {
                        list = here.where(FriendsDao.Properties.Owner.eq(dataOwner),
                                FriendsDao.Properties.Relation.eq(relation)).build().forCurrentThread()
                                .list();
                    }
                    e.onNext(list);
                }
            }catch (Exception exception){
                e.onError(new ImFriendsException(String.format("InquireFriends  error ,  content: %s owner: %s "+exception.getMessage(),searchContent,dataOwner)));
            }finally {
                e.onComplete();
            }
        });
    }
    /**
     * Lists every row of one relation for the owner, without any text filter. The null check
     * repeats the callers' checks, so a direct call with a null owner also fails early.
     */
    private Observable<List<Friends>> getShowList(int type, String dataOwner) {

        if(dataOwner == null)
            return Observable.error(new ImFriendsException("getShowList error ,dataOwner  should not be null"));
        return  Observable.create(e ->{
            try {
                mFriendsDao.detachAll();
                List<Friends> list = mFriendsDao.queryBuilder().where(FriendsDao.Properties.Relation.eq(type), FriendsDao.Properties.Owner.eq(dataOwner))
                        .build().forCurrentThread()
                        .list();
               e.onNext(list);
            }catch (Exception exception){
                e.onError(new ImFriendsException(String.format("getFans  error ,   owner: %s "+exception.getMessage(),dataOwner)));
            }finally {
                e.onComplete();
            }
        });
    }

    /**
     * Turns a bracketed list into its values. Separators are commas and whitespace. A value quoted
     * with ' or " may contain separators, and a doubled quote inside it stands for one quote
     * character. For example "( 'a', \"b\"\"c\" ,d)" gives a, b"c and d, and "()" gives an empty
     * list.
     */
    private static List<String> parseIdList(String ids) {
        String s = ids.trim();
        // Input without both outer parentheses throws; the position end then marks the closing
        // parenthesis, which is never read as part of a value.
        if (!s.startsWith("(") || !s.endsWith(")")) {
            throw new IllegalArgumentException("invalid id list: " + ids);
        }
        List<String> values = new ArrayList<>();
        int i = 1;
        int end = s.length() - 1;
        while (i < end) {
            char c = s.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
                continue;
            }
            StringBuilder value = new StringBuilder();
            if (c == '\'' || c == '"') {
                i++;
                while (true) {
                    // A quote that is still open when the closing parenthesis is reached means the
                    // input is malformed, so parsing stops with an exception.
                    if (i >= end) {
                        throw new IllegalArgumentException("invalid id list: " + ids);
                    }
                    char ch = s.charAt(i++);
                    if (ch == c) {
                        // When the next character repeats the quote, as in 'it''s', one quote is
                        // kept and scanning continues; a single quote ends the value.
                        if (i < end && s.charAt(i) == c) {
                            value.append(c);
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        value.append(ch);
                    }
                }
            } else {
                // Unquoted values run until the next comma, whitespace or the closing parenthesis,
                // so a value like a'b keeps its inner quote as a normal character.
                while (i < end && s.charAt(i) != ',' && !Character.isWhitespace(s.charAt(i))) {
                    value.append(s.charAt(i++));
                }
            }
            values.add(value.toString());
        }
        return values;
    }

    /**
     * Signals the friends content URI with no observer to skip, so every observer registered on
     * that URI is told to reload.
     */
    private void notifyChange() {

        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/friends");
        AppContext.getInstance().getContentResolver().notifyChange(uri, null);
    }
}
