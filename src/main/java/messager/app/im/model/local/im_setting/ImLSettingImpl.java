/*
 * Stores each owner's blacklist and chat settings row in greenDAO tables and exposes them as
 * Observables. getBlackUser and searchBlackUser read blacklist rows filtered by owner, and search
 * matches the typed text against account, first letters, pinyin or nickname. saveBlackUser
 * replaces the owner's blacklist with the given list inside one transaction. getImSeeting and
 * updateImSeeting read and overwrite the single settings row per owner. Database work runs only
 * when an Observable is subscribed, and null owners are rejected up front everywhere except in
 * searchBlackUser.
 */
package messager.app.im.model.local.im_setting;

import android.text.TextUtils;

import common.app.im.exception.db.ImBlackUserException;
import common.app.im.exception.db.ImFriendsException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.BlackUserDao;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImSettingDao;
import common.app.im.model.entity.BlackUser;
import common.app.im.model.entity.ImSetting;

import app.common.util.Logger;
import app.core.util.PinyinHelper;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

public class ImLSettingImpl implements ImLocalContract.ISetting {

    public static final String TAG = "ImFriendsImpl";

    public DaoSession mDaoSession;
    public Database mDatabase;
    public BlackUserDao mBlackUserDao;
    public ImSettingDao mImSettingDao;

    public ImLSettingImpl() {
        this.mDaoSession = DBHelper.getInstance();
        this.mDatabase = DBHelper.getDatabase();

        this.mBlackUserDao = mDaoSession.getBlackUserDao();
        this.mImSettingDao = mDaoSession.getImSettingDao();
    }

    @Override
    public Observable<List<BlackUser>> getBlackUser(final String dataOwner) {
        if (dataOwner != null) {
            return Observable.create(emitter -> {
                try {
                    // Returns every row for the owner as a list, which is empty when the owner has
                    // none.
                    emitter.onNext(mBlackUserDao.queryBuilder().where(BlackUserDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().list());
                } catch (Exception e) {
                    emitter.onError(new ImBlackUserException("getBlackUser  error" + e.getMessage()));
                    e.printStackTrace();
                } finally {
                    emitter.onComplete();
                }
            });
        } else {
            return Observable.error(new IllegalArgumentException("getBlackUser error ,dataOwner should not be null"));
        }
    }

    @Override
    public Observable<Boolean> saveBlackUser(final List<BlackUser> list, final String dataOwner) {

        if (dataOwner != null) {
            return Observable.create(emitter -> {
                mDatabase.beginTransaction();
                // Clears the DAO's cache of loaded entities before the owner's rows are deleted
                // and rewritten below.
                mBlackUserDao.detachAll();


                try {
                    // the list is the whole blacklist: users taken off it since the last save go
                    mBlackUserDao.queryBuilder().where(BlackUserDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    for (int i = 0; i < list.size(); i++) {
                        BlackUser b = list.get(i);
                        // Entries without an account are skipped, so they are neither inserted nor
                        // treated as a failure.
                        if (b.account != null) {
                            // The owner's rows were deleted above, so this lookup only finds a row
                            // inserted earlier in this loop. If the list holds account "a" twice,
                            // the first is inserted and the second updates that row, leaving one
                            // row with the second entry's values.
                            BlackUser old = mBlackUserDao.queryBuilder().where(BlackUserDao.Properties.Account.eq(b.account),
                                    BlackUserDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().unique();

                            // Pinyin is filled only when firstPinYin is empty; an entry that
                            // arrives with firstPinYin already set keeps whatever pinyin it
                            // carries, even if its nickname differs.
                            if (TextUtils.isEmpty(b.firstPinYin)) {
                                String pinYin = PinyinHelper.toPinyin(b.nickName);
                                String first_pin_yin = PinyinHelper.getFirstLetter(pinYin);
                                b.pinyin = pinYin;
                                b.firstPinYin = first_pin_yin;
                            }
                            b.owner = dataOwner;

                            // update the stored row when one exists for this account, otherwise insert
                            if (old == null || old.account == null) {
                                mBlackUserDao.insert(b);
                            } else {
                                // Copying the stored id makes update overwrite that row instead of
                                // leaving two rows for one account.
                                b.setId(old.id);
                                mBlackUserDao.update(b);
                            }
                        }
                    }
                    mDatabase.setTransactionSuccessful();
                    emitter.onNext(true);
                } catch (Exception e) {
                    // The delete is rolled back as well, so the previously saved blacklist
                    // remains.
                    emitter.onError(new ImBlackUserException("saveBlackUser  error" + e.getMessage()));
                } finally {
                    // Runs whether the loop finished or threw; setTransactionSuccessful() is reached only when every
                    // entry was stored.
                    mDatabase.endTransaction();
                    emitter.onComplete();
                }
            });

        } else {
            return Observable.error(new IllegalArgumentException("saveBlackUser error ,dataOwner should not be null"));
        }
    }

    @Override
    public Observable<List<BlackUser>> searchBlackUser(final String searchContent, final String dataOwner) {
        // There is no null check here: a null searchContent is concatenated as the text "null",
        // which gives the pattern %null%.
        return Observable.create(emitter -> {
            try {
                mBlackUserDao.detachAll();

                List<BlackUser> blackUserList = mBlackUserDao.queryBuilder()
                        .whereOr(BlackUserDao.Properties.Account.like("%" + searchContent + "%"),
                                BlackUserDao.Properties.FirstPinYin.like("%" + searchContent + "%"),
                                BlackUserDao.Properties.Pinyin.like("%" + searchContent + "%"), BlackUserDao.Properties.NickName.like("%" + searchContent + "%"))
                        .where(BlackUserDao.Properties.Owner.eq(dataOwner))
                        .build()
                        .forCurrentThread().list();

                emitter.onNext(
                        blackUserList);

            } catch (Exception e) {
                // Failures here are reported as ImFriendsException, while the other methods in
                // this class use ImBlackUserException, so type-based handlers must cover both.
                emitter.onError(new ImFriendsException(String.format("searchBlackUser  error ,  content: %s owner: %s " + e.getMessage(), searchContent, dataOwner)));
            } finally {
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<ImSetting> getImSeeting(final String dataOwner) {
        if (dataOwner != null) {
            return Observable.create(emitter -> {
                try {
                    // unique() yields null when the owner has no settings row, and RxJava 2
                    // emitters reject null values, so subscribers then receive a
                    // NullPointerException error. More than one row makes unique() throw, which is
                    // reported as ImBlackUserException.
                    emitter.onNext(mImSettingDao.queryBuilder().where(ImSettingDao.Properties.Owner.eq(dataOwner)).build().forCurrentThread().unique());

                } catch (Exception e) {
                    emitter.onError(new ImBlackUserException("getImSeeting  error" + e.getMessage()));
                } finally {
                    emitter.onComplete();
                }
            });
        } else {
            return Observable.error(new IllegalArgumentException("getImSeeting error ,dataOwner should not be null"));
        }

    }

    @Override
    public Observable<Boolean> updateImSeeting(final ImSetting imSeeting, final String dataOwner) {
        if (dataOwner != null) {
            return Observable.create(emitter -> {
                // drop the owner's old settings, then store the new ones as a fresh row, in one
                // transaction: a save that overlaps waits for this one to finish
                mDatabase.beginTransaction();
                try {
                    mImSettingDao.queryBuilder().where(ImSettingDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    // Clearing the id lets the database assign a fresh key; the caller's object is
                    // changed in place, including its owner.
                    imSeeting.id = null;
                    imSeeting.owner = dataOwner;
                    Logger.log(TAG, imSeeting.toString());
                    mImSettingDao.insert(imSeeting);
                    mDatabase.setTransactionSuccessful();
                } finally {
                    mDatabase.endTransaction();
                }
                emitter.onNext(true);
                emitter.onComplete();
            });
        } else {
            return Observable.error(new IllegalArgumentException("updateImSeeting error ,dataOwner should not be null"));
        }
    }
}
