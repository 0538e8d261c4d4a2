/*
 * Keeps a local database table of IM groups, each tagged with an owner account, and offers reads,
 * searches, saves and deletes as RxJava Observables. One call, the online group search, goes to
 * the network through a Retrofit service instead of the table. Null arguments are rejected at call
 * time with IllegalArgumentException, while database failures arrive later, on subscribe, as
 * ImGroupException. Writes signal group content URIs afterwards so observers can reload.
 */
package messager.app.im.model.local.im_group;

import android.net.Uri;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.exception.db.ImGroupException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ImGroupDao;
import common.app.im.model.entity.ImGroup;

import app.core2.AppContext;
import app.common.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import messager.app.im.model.local.ImLocalContract;
import messager.app.im.model.net.service.SeachGroupService;

/**
 * Each query and delete is filtered by the rowOwner column, so groups stored for different
 * accounts never mix.
 */
public class ImGroupmpl implements ImLocalContract.IGroup {
    public DaoSession mDaoSession;
    public ImGroupDao mGroupDao;
    public Database mDatabase;
    public SeachGroupService mSettingService;
    public final static String TAG = "ImGroupmpl";

    /**
     * Besides the DAO and database, builds the group search service from the IM Retrofit instance
     * that HttpMethods provides.
     */
    public ImGroupmpl() {
        mDaoSession = DBHelper.getInstance();
        mDatabase = DBHelper.getDatabase();
        mGroupDao = mDaoSession.getImGroupDao();
        mSettingService = HttpMethods.getInstance().getIMRetrofit().create(SeachGroupService.class);
    }

    /**
     * Returns all group rows for the owner. detachAll runs first so the query builds fresh
     * entities instead of cached ones.
     */
    @Override
    public io.reactivex.Observable<List<ImGroup>> getAllGroup(String dataOwner) {
        if (dataOwner != null) {
            return io.reactivex.Observable.create(e ->{
                try {
                    mGroupDao.detachAll();
                    List<ImGroup> list = mGroupDao.queryBuilder().where(ImGroupDao.Properties.RowOwner.eq(dataOwner))
                            .build().forCurrentThread()
                            .list();
                   e.onNext(list);
                }catch (Exception exception){
                    e.onError(new ImGroupException(String.format("getAllGroup  error ,  owner: %s "+exception.getMessage(),dataOwner)));
                }finally {
                    e.onComplete();
                }
            });
        } else {
            return io.reactivex.Observable.<List<ImGroup>>error(new IllegalArgumentException("getAllGroup error ,dataOwner should not be null "+dataOwner));
        }
    }

    /**
     * Looks up one group by id for the owner. It reads a list and takes the first row, so
     * duplicate rows do not fail the way unique() would.
     */
    @Override
    public io.reactivex.Observable<ImGroup> getGroupById(String groupId, String dataOwner) {
        if(dataOwner != null && groupId != null){
            return io.reactivex.Observable.create(e ->{
                try {
                    mGroupDao.detachAll();
                   List<ImGroup> list = mGroupDao.queryBuilder().where(ImGroupDao.Properties.GroupId.eq(groupId), ImGroupDao.Properties.RowOwner.eq(dataOwner))
                            .build().forCurrentThread()
                            .list();
                   // When no row matches, a new empty ImGroup is emitted, so subscribers always
                   // receive a non-null object.
                   if(list != null && list.size() != 0){
                       e.onNext(list.get(0));
                   }else{
                       e.onNext(new ImGroup());
                   }

                }catch (Exception exception){
                    e.onError(new ImGroupException(String.format("getGroupByID  error ,groupId: %s  owner: %s "+exception.getMessage(),groupId,dataOwner)));
                }finally {
                    e.onComplete();
                }
            });
        }else {
            Logger.debug(TAG,"dataOwner="+dataOwner+", "+ groupId);
            return io.reactivex.Observable.error(new IllegalArgumentException("getGroupById error ,dataOwner or groupId should not be null "+dataOwner+" "+groupId));
        }
    }

    /**
     * ids has the same bracketed form that parseIdList accepts; a malformed string throws inside
     * the try and reaches subscribers as onError.
     */
    @Override
    public io.reactivex.Observable<List<ImGroup>> getGroups(String ids, String dataOwner) {
        if (ids != null && dataOwner != null) {

            return io.reactivex.Observable.create(e ->{
                try {
                     List<ImGroup> list = mGroupDao.queryBuilder().where(ImGroupDao.Properties.GroupId.in(parseIdList(ids)), ImGroupDao.Properties.RowOwner.eq(dataOwner))
                            .build().forCurrentThread()
                            .list();
                     e.onNext(list);
                }catch (Exception exception){
                    e.onError(new ImGroupException(String.format("getGroups  error ,  msg: %s ",exception.getMessage())));
                }finally {
                    e.onComplete();
                }
            });

        } else {
            return io.reactivex.Observable.<List<ImGroup>>error(new IllegalArgumentException("getGroups error ,dataOwner or searchContent should not be null "+dataOwner+" "+ids));
        }
    }

    /**
     * Replaces the owner's row for this groupId: it deletes the old row, sets rowOwner on the
     * passed object and inserts it. On failure, the log and error message show group.id, not
     * groupId.
     */
    @Override
    public io.reactivex.Observable<Boolean> saveGroup(ImGroup group, String dataOwner) {
       if(dataOwner != null && group != null && group.groupId != null){
           return io.reactivex.Observable.create(e ->{
               try {
                   mGroupDao.queryBuilder().where(ImGroupDao.Properties.RowOwner.eq(dataOwner), ImGroupDao.Properties.GroupId.eq(group.getGroupId())).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                   group.rowOwner = dataOwner;
                   mGroupDao.insert(group);
                   e.onNext(true);
                   notifyChange();
               }catch (Exception exception){
                   Logger.error(TAG,"save error "+group.id+exception);
                   e.onError(new ImGroupException(String.format("saveGroup  error ,  groupId: %s "+exception.getMessage(),group.id)));
               }finally {
                   e.onComplete();
               }
           });
       }else {
           return io.reactivex.Observable.error(new IllegalArgumentException("getGroupById error ,dataOwner 、 group or group.groupId should not be null "+dataOwner+" "+group));
       }
    }

    /**
     * Replaces every group row for the owner with the given list in one transaction, so a failed
     * insert rolls back the delete and the earlier rows remain.
     */
    @Override
    public io.reactivex.Observable<Boolean> saveOnlineGroups(List<ImGroup> groups, String dataOwner) {
        if (dataOwner != null) {
            return io.reactivex.Observable.create(e ->{
                // The transaction begins before the try so that endTransaction in finally always
                // pairs with it.
                mDatabase.beginTransaction();
                try {
                    mGroupDao.queryBuilder().where(ImGroupDao.Properties.RowOwner.eq(dataOwner)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    for (int i = 0; i < groups.size(); i++) {
                        ImGroup imGroup = groups.get(i);
                        imGroup.rowOwner = dataOwner;
                        mGroupDao.insert(imGroup);
                    }
                    mDatabase.setTransactionSuccessful();
                    e.onNext(true);
                    // The signal is sent before endTransaction commits, so an observer that
                    // reloads at once may still see the old rows.
                    notifyChange();
                } catch (Exception exception) {
                    e.onError(new ImGroupException(String.format("saveGroups  error ,  msg: %s ",exception.getMessage())));
                } finally {
                    mDatabase.endTransaction();
                    e.onComplete();
                }
            });

        } else {
            return io.reactivex.Observable.error(new IllegalArgumentException("getGroupById error ,dataOwner should not be null "+dataOwner));
        }
    }

    /**
     * Queries the server by group name rather than the local table. The name is placed in a sorted
     * map under "groupname", HttpMethods wraps it into a Request, and its map is sent by the
     * Retrofit service.
     */
    @Override
    public io.reactivex.Observable<Result<List<ImGroup>>> searchGroupOnLine(String searchContent, String dataOwner) {

        Map<String, Object> maps = new TreeMap<String, Object>();
        maps.put("groupname", searchContent);
        Request request = HttpMethods.getInstance().getRequest(maps);
        return mSettingService.searchGroupOnLine(request.map);
    }

    /**
     * Matches the text as a substring of the group name, among the owner's rows only.
     */
    @Override
    public io.reactivex.Observable<List<ImGroup>> searchImGroup(String searchConternt, String dataOwner) {
        if (dataOwner != null && searchConternt != null) {

            return io.reactivex.Observable.create(e ->{
                try {
                    mGroupDao.detachAll();
                   List<ImGroup> list = mGroupDao.queryBuilder().where(ImGroupDao.Properties.RowOwner.eq(dataOwner), ImGroupDao.Properties.GroupName.like("%" + searchConternt + "%"))
                            .build().forCurrentThread()
                            .list();
                   e.onNext(list);
                }catch (Exception exception){
                    e.onError(new ImGroupException(String.format("searchImGroup  error ,  content: %s owner: %s "+exception.getMessage(),searchConternt,dataOwner)));
                }finally {
                    e.onComplete();
                }
            });

        } else {
            return io.reactivex.Observable.<List<ImGroup>>error(new IllegalArgumentException("searchImGroup error ,dataOwner or searchContent should not be null "+dataOwner+" "+searchConternt));
        }
    }

    /**
     * Deletes the owner's row for the group and emits true even when no row matched, then signals
     * the deletion URI with the group id added.
     */
    @Override
    public io.reactivex.Observable<Boolean> delGroup(String groupId, String dataOwner) {
        if (dataOwner != null && groupId != null) {
            return io.reactivex.Observable.create(e ->{
                 try {
                     mGroupDao.queryBuilder().where(ImGroupDao.Properties.GroupId.eq(groupId), ImGroupDao.Properties.RowOwner.eq(dataOwner))
                             .buildDelete()
                             .forCurrentThread()
                             .executeDeleteWithoutDetachingEntities();
                     e.onNext(true);
                     // With groupId 42, observers receive the deletion URI with "/42" added as a
                     // last segment, so they can tell which group went away.
                     notifyDel(groupId);
                 }catch (Exception exception){
                     e.onError(new ImGroupException(String.format("delGroup  error ,groupId: %s  owner: %s "+exception.getMessage(),groupId,dataOwner)));
                 }finally {
                     e.onComplete();
                 }
            });
        } else {
            return io.reactivex.Observable.<Boolean>error(new IllegalArgumentException("delGroup error ,dataOwner or groupId should not be null "+dataOwner+" "+groupId));
        }

    }

    /**
     * Parses a bracketed list in the same way as the friends parser: values are split on commas
     * and whitespace, quoted values may hold separators, a doubled quote stands for one quote, and
     * an unclosed quote or missing parentheses throws.
     */
    private static List<String> parseIdList(String ids) {
        String s = ids.trim();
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
                    if (i >= end) {
                        throw new IllegalArgumentException("invalid id list: " + ids);
                    }
                    char ch = s.charAt(i++);
                    if (ch == c) {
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
                while (i < end && s.charAt(i) != ',' && !Character.isWhitespace(s.charAt(i))) {
                    value.append(s.charAt(i++));
                }
            }
            values.add(value.toString());
        }
        return values;
    }

    /**
     * Signals the group URI so observers of the group list reload.
     */
    private void notifyChange() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/imgroup");
        AppContext.getInstance().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Signals the deletion URI without a group id, so observers cannot tell which group was
     * removed.
     */
    private void notifyDel() {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/imgroup/del");
        AppContext.getInstance().getContentResolver().notifyChange(uri, null);
    }
    /**
     * Adds the group id as a last path segment of the deletion URI before signalling it.
     */
    private void notifyDel(String gorupId) {
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/imgroup/del");
        AppContext.getInstance().getContentResolver().notifyChange(Uri.withAppendedPath(uri,gorupId), null);
    }
}
