/*
 * Stores, searches and deletes group members in the local greenDAO database, with rows scoped by
 * owner and group id. Each method checks its arguments first and returns an error Observable at
 * once on null. Otherwise the query is wrapped in Observable.create, so the database work runs
 * only when subscribed and on the subscribing thread. The session, database and DAO are resolved
 * once in the constructor and shared by all methods. Delete-then-insert writes run in a
 * transaction on mDatabase so both steps commit or roll back together.
 */
package messager.app.im.model.local.im_group_member;

import common.app.im.exception.db.ImGroupMemberException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.GroupMemberDao;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;

import app.common.util.Logger;
import app.core.util.PinyinHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

public class ImGroupMembermpl implements ImLocalContract.IGroupMember {

	public static final String TAG = "ImGroupMembermpl";

	/**
	 * mDaoSession and mGroupMemberDao build every query, while mDatabase is used only to open and
	 * close transactions around the save methods.
	 */
	public DaoSession mDaoSession;
	public Database mDatabase;
	public GroupMemberDao mGroupMemberDao;

	public ImGroupMembermpl() {
		mDaoSession = DBHelper.getInstance();
		mDatabase = DBHelper.getDatabase();
		mGroupMemberDao = mDaoSession.getGroupMemberDao();
	}


	@Override
	public Observable<Boolean> delAllMembers(String gid, String dataOwner) {
		if (dataOwner == null || gid == null) {
			return Observable.error(new IllegalArgumentException("delAllMembers error ,dataOwner  or gid  should not be null"));
		} else {
			// On success the emitter sends true and then completes; on failure it sends an
			// ImGroupMemberException, and RxJava 2 ignores the onComplete in finally that follows.
			return Observable.create(subscriber -> {
				try {
					// delete every member of the group stored for this owner
					mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Gid.eq(gid),
							GroupMemberDao.Properties.Owner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
					subscriber.onNext(true);
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("delAllMembers error"+e.getMessage()));
				} finally {
					subscriber.onComplete();
				}
			});
		}

	}

	@Override
	public Observable<Boolean> delMemberByIds(String gid,String dataOwner, String ids) {
		if (dataOwner == null || gid == null || ids == null) {
			return Observable.error(new IllegalArgumentException("delMemberByIds error ,dataOwner 、ids or gid  should not be null"));
		} else {
			return  Observable.create(subscriber -> {

				try {
					// detachAll empties the DAO identity scope so in-memory entities for rows
					// deleted without detaching are not handed out later. Arrays.asList on one
					// String gives a one-element list, so the IN clause matches only an account
					// equal to the whole ids value, e.g. "a,b" matches account "a,b" and not "a".
					mGroupMemberDao.detachAll();
					// delete the members whose account is in the given ids
					mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Gid.eq(gid),
							GroupMemberDao.Properties.Owner.eq(dataOwner),
							GroupMemberDao.Properties.Account.in(new ArrayList<>(Arrays.asList(ids)))).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
					subscriber.onNext(true);
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("delMemberByIds error" + e.getMessage()));
				} finally {
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<List<GroupMember>> getAllGroupMember(String gid,String dataOwner) {
		if (dataOwner == null || gid == null) {
			return Observable.error(new IllegalArgumentException("getAllGroupMember error ,dataOwner  or gid   should not be null"));
		} else {
			return  Observable.create(subscriber -> {
				try {
					// Clearing cached entities first makes the list reflect the rows now in the
					// table; no order is set and an empty group yields an empty list.
					mGroupMemberDao.detachAll();
					subscriber.onNext(mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Owner.eq(dataOwner),
							GroupMemberDao.Properties.Gid.eq(gid)).build().forCurrentThread().list());
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("getAllGroupMember error"+e.getMessage()));
				} finally {
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<GroupMember> getGroupMember(String gid,String accountId, String dataOwner) {
		// accountId is required as well, since it selects the single row.
		if (dataOwner == null || gid == null || accountId == null) {
			return Observable.error(new IllegalArgumentException("getGroupMember error ,dataOwner  or gid   should not be null"));
		} else {
			return  Observable.create(subscriber -> {
				try {
					mGroupMemberDao.detachAll();
					// unique() returns null when no row matches and throws when several match;
					// that exception is reported through onError.
					GroupMember member = mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Owner.eq(dataOwner),
							GroupMemberDao.Properties.Gid.eq(gid),GroupMemberDao.Properties.Account.eq(accountId)).
							build().forCurrentThread().unique();
					// an empty member is emitted when none is stored
					if (member == null) {
						subscriber.onNext(new GroupMember());
					} else {
						subscriber.onNext(member);
					}
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("getGroupMember error"+e.getMessage()));
				} finally {
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<List<GroupMember>> getTopGroupMembers(String gid, String dataOwner) {
		if (dataOwner == null || gid == null) {
			return Observable.error(new IllegalArgumentException("getTopGroupMembers error ,dataOwner  or gid   should not be null"));
		} else {
			return Observable.create(subscriber -> {

				try {
					mGroupMemberDao.detachAll();
					// limit(50) with no ordering returns at most 50 rows in database order, e.g. a
					// group of 120 stored members emits 50; the log records the count.
					List<GroupMember> list = mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Owner.eq(dataOwner),
							GroupMemberDao.Properties.Gid.eq(gid)).limit(50).build().forCurrentThread().list();
					Logger.log("GDetialPresenter",""+list.size());
					subscriber.onNext(
							list);
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("getAllGroupMember error"+e.getMessage()));
				} finally {
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<Boolean> saveGroupMember(GroupMember member, String gid,String dataOwner) {
		// member.account must be set because it is the key of the delete that removes the earlier
		// copy.
		if (dataOwner == null || gid == null || member == null||member.account==null) {
			return Observable.error(new IllegalArgumentException("saveGroupMember error ,dataOwner 、member or gid   should not be null"));
		} else {
			return  Observable.create(subscriber -> {

				// The transaction is opened before the try so the endTransaction in finally always
				// pairs with it; if the delete or insert throws, setTransactionSuccessful is
				// skipped and the old row survives the rollback.
				mDatabase.beginTransaction();
				try {
					// remove the stored copy before inserting the new one
					mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Owner.eq(dataOwner),
							GroupMemberDao.Properties.Gid.eq(gid),
							GroupMemberDao.Properties.Account.eq(member.account)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
					// pinyin comes from nickName and firstPinyin from that pinyin, giving
					// searchGroupmember its matching columns; gid and owner are overwritten so the
					// row lands under the same keys the delete used.
					member.pinyin = PinyinHelper.toPinyin(member.nickName);
					member.firstPinyin = PinyinHelper.getFirstLetter(member.pinyin);
					member.gid = gid;
					member.owner = dataOwner;
					Logger.log(TAG,member.toString());
					mGroupMemberDao.insert(member);
					mDatabase.setTransactionSuccessful();
					// true is emitted before endTransaction in finally commits the change.
					subscriber.onNext(true);
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException("saveGroupMember error  "+e.getMessage()));
				} finally {
					mDatabase.endTransaction();
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<Boolean> saveGroupMembers(List<GroupMember> members,String gid,String dataOwner) {
		// members is not checked; a null list throws inside the try after the delete, so the
		// rollback keeps the old rows and the error reaches onError.
		if (dataOwner == null ||  gid == null) {
			return Observable.error(new IllegalArgumentException("saveGroupMembers error ,dataOwner  or gid   should not be null"));
		} else {
			return Observable.create(s -> {

				// replace all members of the group inside one transaction
				mDatabase.beginTransaction();
					try {
				// The whole group is removed first and each given member is then inserted with its
				// gid, owner and pinyin fields overwritten, so an empty list leaves the group with
				// no members.
				mGroupMemberDao.queryBuilder().where(GroupMemberDao.Properties.Gid.eq(gid),GroupMemberDao.Properties.Owner.eq(dataOwner)) .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
						for (int i = 0; i < members.size(); i++) {
							GroupMember member = members.get(i);
							member.gid = gid;
							member.pinyin = PinyinHelper.toPinyin(member.nickName);
							member.firstPinyin = PinyinHelper.getFirstLetter(member.pinyin);
							member.owner = dataOwner;
							mGroupMemberDao.insert(member);
						}
						// No value is emitted on this path; subscribers learn of success only
						// through onComplete.
						mDatabase.setTransactionSuccessful();
					} catch (Exception e) {
						s.onError(new ImGroupMemberException(gid + "saveGroupMember error"+e.getMessage()));
					} finally {
						mDatabase.endTransaction();
						s.onComplete();
					}


			});
		}
	}

	@Override
	public Observable<List<GroupMember>> searchGroupmember(String searchContent, String gid, String dataOwner) {
		if (dataOwner == null || searchContent == null  || gid ==null) {
			return Observable.error(new IllegalArgumentException("searchGroupmember error ,dataOwner 、gid or searchContent should not be null"));
		} else {
			return Observable.create(subscriber -> {
				try {
					// whereOr and where combine as (account, firstPinyin, pinyin or nickName
					// contains the text) AND owner AND gid, e.g. "zh" finds a member whose pinyin
					// is "zhang". The text goes into LIKE as is, so % and _ act as wildcards and
					// an empty string matches every member of the group.
					mGroupMemberDao.detachAll();

					// match the content against account, pinyin or nick name
					subscriber.onNext(
							mGroupMemberDao.queryBuilder().
									whereOr(GroupMemberDao.Properties.Account.like("%"+searchContent+"%"),
											GroupMemberDao.Properties.FirstPinyin.like("%"+searchContent+"%"),
											GroupMemberDao.Properties.Pinyin.like("%"+searchContent+"%"),
											GroupMemberDao.Properties.NickName.like("%"+searchContent+"%")).
									where(GroupMemberDao.Properties.Owner.eq(dataOwner),
											GroupMemberDao.Properties.Gid.eq(gid)).
									build().forCurrentThread().list());
				} catch (Exception e) {
					subscriber.onError(new ImGroupMemberException(String.format("searchGroupmember  error ,  content: %s owner: %s " + e.getMessage(), searchContent, dataOwner)));
				} finally {
					subscriber.onComplete();
				}
			});
		}
	}

	@Override
	public Observable<Friends> getUserWalletAddress(String userId) {
		return null;
	}

}
