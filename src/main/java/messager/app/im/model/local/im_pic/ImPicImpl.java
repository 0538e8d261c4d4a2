/*
 * Keeps chat pictures in the local greenDAO database per owner and chat, with listing, deleting
 * and saving one picture at a time. Each save removes any stored row with the same owner, chat id,
 * url and RDate before inserting, inside a transaction on the shared mDatabase, so repeating a
 * save leaves one row. delPics and getPics return an error Observable at once on null arguments.
 * All other work runs inside Observable.create at subscription, sending one value and completing,
 * or sending an ImPicException.
 */
package messager.app.im.model.local.im_pic;

import common.app.im.exception.db.ImPicException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImPicDao;
import common.app.im.model.entity.ImPic;

import app.common.util.Logger;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

public class ImPicImpl implements ImLocalContract.IPic {

	public DaoSession mDaoSession;
	public Database mDatabase;
	public ImPicDao mImPicDao;

	public ImPicImpl(){
		mDaoSession = DBHelper.getInstance();
		mDatabase = DBHelper.getDatabase();
		mImPicDao = mDaoSession.getImPicDao();
	}


	@Override
	public Observable<Boolean> delPics(String owner, String chatId) {
		if(chatId==null||owner==null){
			return Observable.error(new IllegalArgumentException("delPics error ,chatId or dataOwner should not be null"));
		}
		// The delete runs only when subscribed; true is sent after it, and the onComplete after an
		// onError is ignored by RxJava 2.
		return Observable.create(subscriber -> {
			try {
				// delete all pictures of the chat for this owner
				mImPicDao.queryBuilder().where(ImPicDao.Properties.Owner.eq(owner), ImPicDao.Properties.ChatId.eq(chatId)).
						buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
				subscriber.onNext(true);
			} catch (Exception e) {
				subscriber.onError(new ImPicException(String.format("delPics  error ,  msg: %s " ,e.getMessage())));
			} finally {
				subscriber.onComplete();
			}
		});
	}

	@Override
	public Observable<List<ImPic>> getPics(String owner,String chatId) {
		if(chatId==null||owner==null){
			return Observable.error(new IllegalArgumentException("getPics error ,chatId or dataOwner should not be null"));
		}
		return Observable.create(subscriber -> {
			try {
				// pictures of the chat, ordered by RDate
				subscriber.onNext(mImPicDao.queryBuilder().where(ImPicDao.Properties.Owner.eq(owner),ImPicDao.Properties.ChatId.eq(chatId)).orderAsc(ImPicDao.Properties.RDate).build().forCurrentThread().list());
			} catch (Exception e) {
				subscriber.onError(new ImPicException(String.format("getPics  error ,  msg: %s " ,e.getMessage())));
			} finally {
				subscriber.onComplete();
			}
		});
	}

	@Override
	public Observable<Boolean> savePic(ImPic pic) {
		// pic is not checked; a null pic throws inside the try and reaches onError.
		return Observable.create(subscriber -> {
			try {
				// The transaction opens inside the try, and endTransaction in finally rolls back
				// unless setTransactionSuccessful was reached after the insert.
				mDatabase.beginTransaction();
				// replace an identical stored picture inside one transaction
				mImPicDao.queryBuilder().where(ImPicDao.Properties.Owner.eq(pic.owner), ImPicDao.Properties.ChatId.eq(pic.chatId),
						ImPicDao.Properties.Url.eq(pic.url),
						ImPicDao.Properties.ChatId.eq(pic.chatId),
						ImPicDao.Properties.RDate.eq(pic.rDate)
				).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
				mImPicDao.insert(pic);
				// The value is sent before the transaction is marked successful and committed in
				// finally.
				subscriber.onNext(true);
				mDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				subscriber.onError(new ImPicException(String.format("savePic  error ,  msg: %s " ,e.getMessage())));
			} finally {
				mDatabase.endTransaction();
				subscriber.onComplete();
			}
		});
	}

	@Override
	public Observable<ImPic> savePicBackPack(ImPic pic) {
		// Works like savePic but emits the saved object itself, marked through mDealSuccess, so
		// the caller gets back the instance it passed.
		return Observable.create(subscriber -> {
			try {
				Logger.print("logImPicImpl",pic.toString());
				mDatabase.beginTransaction();
				mImPicDao.queryBuilder().where(ImPicDao.Properties.Owner.eq(pic.owner), ImPicDao.Properties.ChatId.eq(pic.chatId),
						ImPicDao.Properties.Url.eq(pic.url),
						ImPicDao.Properties.ChatId.eq(pic.chatId),
						ImPicDao.Properties.RDate.eq(pic.rDate)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
				mImPicDao.insert(pic);
				// The flag is set only after insert returns, so a failed save never emits a
				// flagged picture.
				pic.mDealSuccess = true;
				subscriber.onNext(pic);
				mDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				subscriber.onError(new ImPicException(String.format("savePic  error ,  msg: %s " ,e.getMessage())));
			} finally {
				mDatabase.endTransaction();
				subscriber.onComplete();
			}
		});
	}

}
