/*
 * Keeps a searchable copy of search entries in a greenDAO table and matches typed text against it.
 * saveSearchEntity stamps each entry with the owner and with pinyin and first-letter strings
 * derived from its name, which lets searchEntity match by account, name, pinyin or first letters
 * for one owner. Both bodies run on subscription and end in one value and completion, or in an
 * error.
 */
package messager.app.im.model.local.im_search;

import common.app.im.exception.db.ImSearchEntityException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.SearchEntityDao;
import common.app.im.model.entity.SearchEntity;

import app.core.util.PinyinHelper;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import messager.app.im.model.local.ImLocalContract;

public class SearchEmtityImpl implements ImLocalContract.ISearchEntity {

    public DaoSession mDaoSession;

    public Database mDatabase;

    public SearchEntityDao mSearchEntityDao;

    public SearchEmtityImpl() {
        this.mDaoSession = DBHelper.getInstance();
        this.mDatabase = DBHelper.getDatabase();
        this.mSearchEntityDao = mDaoSession.getSearchEntityDao();
    }

    @Override
    public Observable<Boolean> saveSearchEntity(final List<SearchEntity> entities, final String rowOwner) {
        return Observable.create(emitter -> {

            // replaces all stored search entries inside one transaction
            mDatabase.beginTransaction();
            try {
                mSearchEntityDao.deleteAll();
                for (int i = 0; i < entities.size(); i++) {
                    SearchEntity entity = entities.get(i);
                    // Entries are changed in place, so the caller's list also ends up carrying the
                    // owner and pinyin values.
                    entity.rowOwner = rowOwner;
                    String pinyin = PinyinHelper.toPinyin(entity.name);
                    // The first letter is taken from the pinyin string, not from the raw name, so
                    // it follows toPinyin's output.
                    String pinyinFirst = PinyinHelper.getFirstLetter(pinyin);
                    entity.pinyin = pinyin;
                    entity.pinyinFirst = pinyinFirst;
                    mSearchEntityDao.insert(entity);
                }
                mDatabase.setTransactionSuccessful();
                emitter.onNext(true);
            } catch (Exception e) {
                // endTransaction then runs without the success mark, so the earlier deleteAll is
                // rolled back too and the previous entries stay.
                emitter.onError(new ImSearchEntityException(String.format("saveSearchEntity  error ,  msg: %s ", e.getMessage())));
            } finally {
                // Runs on success and failure alike; mDatabase.setTransactionSuccessful() is reached only when every
                // insert succeeded.
                mDatabase.endTransaction();
                // After onError the emitter is already disposed, so this onComplete is dropped and
                // subscribers see one terminal event.
                emitter.onComplete();
            }
        });

    }

    @Override
    public Observable<List<SearchEntity>> searchEntity(final String searchContent, final String dataOwner) {

        if (searchContent != null && dataOwner != null) {
            return Observable.create(emitter -> {
                try {
                    // Clears the DAO's cache of loaded entities so each result is built from the
                    // current rows.
                    mSearchEntityDao.detachAll();

                    // A row matches when any of the four columns contains the text and it belongs
                    // to dataOwner; for example, "li" finds rows whose name, account, pinyin or
                    // first letters contain "li". A % or _ in the text acts as a LIKE wildcard.
                    List<SearchEntity> searchEntities = mSearchEntityDao.queryBuilder()
                            .whereOr(SearchEntityDao.Properties.Account.like("%" + searchContent + "%"),
                                    SearchEntityDao.Properties.Name.like("%" + searchContent + "%"),
                                    SearchEntityDao.Properties.Pinyin.like("%" + searchContent + "%"),
                                    SearchEntityDao.Properties.PinyinFirst.like("%" + searchContent + "%"))
                            .where(SearchEntityDao.Properties.RowOwner.eq(dataOwner))
                            .build().forCurrentThread().list();

                    emitter.onNext(
                            searchEntities);

                } catch (Exception e) {
                    emitter.onError(new ImSearchEntityException(String.format("InquireFriends  error ,  content: %s owner: %s %s", searchContent, dataOwner, e.getMessage())));
                } finally {
                    emitter.onComplete();
                }
            });
        } else {
            // Null arguments are caught when the method is called, not on subscription, and yield
            // an Observable that only errors.
            return Observable.error(new IllegalArgumentException("searchEntity error ,searchContent or dataOwner should not be null"));
        }
    }
}
