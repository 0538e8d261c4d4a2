/*
 * Keeps a local table of phone contacts, normalising numbers before storing them, and exposes each
 * read or write as an RxJava Observable that does its database work on subscription. A single save
 * replaces any row with the same normalised phone and then posts a content-change notification. A
 * bulk save runs in one transaction; for each contact it updates the first existing row with that
 * phone or inserts a new one, filling the pinyin sort keys. Reads clear the session cache first so
 * rows come fresh from the database, then sort or filter by registration, focus and first pinyin
 * letter.
 */
package messager.app.im.model.local.im_contact;

import android.net.Uri;
import android.text.TextUtils;

import common.app.im.exception.db.ImLocalContactException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.LocalContactDao;
import common.app.im.model.entity.LocalContact;

import app.core.util.PinyinHelper;
import app.core2.AppContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

import messager.app.im.model.local.ImLocalContract;

public class ImContactImpl implements ImLocalContract.IContact {

    public DaoSession mDaoSession;
    public LocalContactDao mContactDao;
    public Database mDatabase;
    public final static String TAG = "LContactDImpl";
    public ImContactImpl() {
        mDaoSession = DBHelper.getInstance();
        mContactDao = mDaoSession.getLocalContactDao();
        mDatabase = DBHelper.getDatabase();
    }
    @Override
    public Observable<Boolean> saveContact(LocalContact contact) {
        // Only a null phone is rejected; an empty phone passes through to the query and insert.
        if (contact == null || contact.phone == null) {
            return Observable.error(new IllegalArgumentException("saveContact error ,contact or contact.phone should not be null"));
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    // Removes whitespace, then "+86", then hyphens, mutating the caller's entity;
                    // "+86 138-0000" becomes "1380000", matching the normalisation used by
                    // saveContacts.
                    contact.phone = contact.phone.replaceAll("\\s+", "").replace("+86", "").replace("-", "");
                    // Deleting every row with the normalised phone before inserting keeps this
                    // path from adding a duplicate for that number.
                    mContactDao.queryBuilder()
                            .where(LocalContactDao.Properties.Phone.eq(contact.phone))
                            .buildDelete()
                            .forCurrentThread()
                            .executeDeleteWithoutDetachingEntities();
                    mContactDao.insert(contact);
                    // Runs only after the insert succeeds, so observers are told only about real
                    // writes.
                    notifyChange();
                    //发送成功 回调
                    e.onNext(true);
                } catch (Exception ex) {
                    e.onError(new ImLocalContactException("saveContact error!" + ex.getMessage()));
                }
            }
        });
    }

    @Override
    public Observable<Boolean> saveContacts(List<LocalContact> contacts) {
        return  Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    mDatabase.beginTransaction();
                    // Built once with "" as a placeholder and rebound per contact through
                    // setParameter(0, phone), so the loop reuses one compiled query.
                    Query<LocalContact> delParam = mContactDao.queryBuilder()
                            .where(LocalContactDao.Properties.Phone.eq(""))
                            .build()
                            .forCurrentThread();
                    // A null list counts as empty; null entries and empty phones are skipped, and
                    // a missing name becomes "Unknown" before pinyin is derived from it.
                    for (int i = 0; contacts != null && i < contacts.size(); i++) {
                        LocalContact myLocalContact = contacts.get(i);
                        if(myLocalContact == null || TextUtils.isEmpty(myLocalContact.phone)){
                            continue;
                        }
                        myLocalContact.phone = myLocalContact.phone.replaceAll("\\s+", "").replace("+86", "").replace("-", "");
                        if (TextUtils.isEmpty(myLocalContact.name)){
                            myLocalContact.name = "Unknown";
                        }
                        delParam.setParameter(0,myLocalContact.phone);
                        List<LocalContact> locals= delParam.list();
                        // Only the first matching row is updated; any further rows with the same
                        // phone are left as they are.
                        if (locals != null && locals.size() > 0) {
                            LocalContact tmp = locals.get(0);
                            // A value of 0 is kept and any other value is stored as 1, e.g. 2
                            // becomes 1.
                            tmp.isRegister = myLocalContact.isRegister == 0 ? myLocalContact.isRegister : 1 ;
                            tmp.isFocus = myLocalContact.isFocus;
                            tmp.account = myLocalContact.account;
                            tmp.avater = myLocalContact.avater;
                            tmp.name = myLocalContact.name;
                            tmp.pinyin = PinyinHelper.toPinyin(myLocalContact.name);
                            // An empty pinyin falls back to "*" so the first letter, and the sort
                            // in getAllContacts, always has a value; the same fallback guards
                            // firstPinyin.
                            if (TextUtils.isEmpty(tmp.pinyin)){
                                tmp.pinyin = "*";
                            }
                            tmp.firstPinyin = PinyinHelper.getFirstLetter(tmp.pinyin);
                            if (TextUtils.isEmpty(tmp.firstPinyin)){
                                tmp.firstPinyin = "*";
                            }
                            // The nickname is copied only for registered contacts; an unregistered
                            // update keeps the stored nickname.
                            if (myLocalContact.isRegister == 1){
                                tmp.nickName = myLocalContact.nickName;
                            }
                            mContactDao.update(tmp);
                        } else {
                            myLocalContact.pinyin = PinyinHelper.toPinyin(myLocalContact.name);
                            if (TextUtils.isEmpty(myLocalContact.pinyin)){
                                myLocalContact.pinyin = "*";
                            }
                            myLocalContact.firstPinyin = PinyinHelper.getFirstLetter(myLocalContact.pinyin);
                            if (TextUtils.isEmpty(myLocalContact.firstPinyin)){
                                myLocalContact.firstPinyin = "*";
                            }
                            mContactDao.insert(myLocalContact);
                        }
                    }
                    e.onNext(true);
                    // Reached only if every contact was processed; an exception skips it, and
                    // endTransaction then discards the whole batch.
                    mDatabase.setTransactionSuccessful();
                } catch (Exception ex) {
                    e.onError(new ImLocalContactException("saveContacts list error!" + ex.getMessage()));
                } finally {
                    mDatabase.endTransaction();
                    e.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<List<LocalContact>> getAllContacts() {
        return Observable.create(new ObservableOnSubscribe<List<LocalContact>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalContact>> e) throws Exception {
                try {
                    // Dropping cached entities makes the query return fresh database state rather
                    // than objects left over from earlier saves.
                    mDaoSession.clear();
                    // Registered contacts come first (isRegister descending), then contacts ascend
                    // by first pinyin letter, so "*" fallbacks group together.
                    List<LocalContact> contactList = mContactDao.queryBuilder()
                            .orderDesc(LocalContactDao.Properties.IsRegister)
                            .orderAsc(LocalContactDao.Properties.FirstPinyin)
                            .build()
                            .forCurrentThread()
                            .list();
                    //发送成功 回调
                    e.onNext(contactList);
                } catch (Exception ex) {
                    e.onError(new ImLocalContactException("getAllContacts fail！" + ex.getMessage()));
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<LocalContact> getContact(final String phoneNum) {
        if (phoneNum == null) {
            return Observable.error(new IllegalArgumentException("getContact error ,phone should not be null"));
        }
        return Observable.create(new ObservableOnSubscribe<LocalContact>() {
            @Override
            public void subscribe(ObservableEmitter<LocalContact> e) throws Exception {
                try {
                    mDaoSession.clear();
                    // unique() expects at most one row for the phone; no row is reported as an
                    // error rather than an empty result.
                    LocalContact localcontact = mContactDao.queryBuilder()
                            .where(LocalContactDao.Properties.Phone.eq(phoneNum))
                            .build()
                            .forCurrentThread()
                            .unique();
                    if (localcontact != null) {
                        //发送成功 回调
                        e.onNext(localcontact);
                    } else {
                        e.onError(new RuntimeException("getContact fail！"));
                    }
                } catch (Exception ex) {
                    e.onError(new ImLocalContactException("getContact fail ！" + ex.getMessage()));
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<List<LocalContact>> getRegisterContact() {
        return Observable.create(new ObservableOnSubscribe<List<LocalContact>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalContact>> e) throws Exception {
                try {
                    mDaoSession.clear();
                    // Returns registered contacts whose isFocus is 0, sorted by first pinyin
                    // letter descending.
                    List<LocalContact> contactList = mContactDao.queryBuilder()
                            .where(LocalContactDao.Properties.IsRegister.eq(1),
                                    LocalContactDao.Properties.IsFocus.eq(0))
                            .orderDesc(LocalContactDao.Properties.FirstPinyin)
                            .build()
                            .forCurrentThread()
                            .list();
                    //发送成功 回调
                    e.onNext(contactList);
                } catch (Exception ex) {
                    e.onError(new ImLocalContactException("getRegisterContact fail！" + ex.getMessage()));
                } finally {
                    e.onComplete();
                }
            }
        });
    }

    /**
     * 通知更新
     */
    private void notifyChange() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/localcontact");
        // Passing a null observer notifies every content observer registered on this URI.
        AppContext.getContext().getContentResolver().notifyChange(uri, null);
    }

    private void checkNullContact(){

    }
}
